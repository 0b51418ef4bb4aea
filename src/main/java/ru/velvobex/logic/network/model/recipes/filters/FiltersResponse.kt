/*
 * Holds five lists of filter options, one for each filter group, and lets callers reset every
 * selection or check that each group has options.
 */
package ru.velvobex.logic.network.model.recipes.filters

data class FiltersResponse(
    val menus: List<DefaultFilterItem>,
    val dishes: List<DefaultFilterItem>,
    val cuisines: List<DefaultFilterItem>,
    val cookingMethods: List<DefaultFilterItem>,
    val time: List<TimerFilterItem>
) {
    /**
     * Sets selected to false on each item in place, so any other reference to these same item
     * objects also sees them cleared.
     */
    fun setDefaultAll() {
        menus.forEach { it.selected = false }
        dishes.forEach { it.selected = false }
        cuisines.forEach { it.selected = false }
        cookingMethods.forEach { it.selected = false }
        time.forEach { it.selected = false }
    }

    /**
     * True only when all five lists have at least one item; if any single list is empty, such as
     * time, the result is false.
     */
    fun checkNotEmpty() =
            menus.isNotEmpty() && dishes.isNotEmpty() && cuisines.isNotEmpty() &&
                    cookingMethods.isNotEmpty() && time.isNotEmpty()
}
