/*
 * Coordinates the recipe filter sheet. Each filter change reported through the listener updates
 * the view model's per-type slug lists and its selected-ingredient lists. It then rebuilds the
 * slug path and either requests a result count or resets it to zero. Adapters are registered by
 * type so that clear() and the debounce timer can reach all of them. clear() resets the view model
 * state, the adapters and the three search fields together, and needs the fragment's view to
 * exist.
 */
package ru.velvobex.android.ui.screens.recipes.filters

import android.os.CountDownTimer
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.recipes.RecipeViewModel
import ru.velvobex.android.ui.screens.recipes.model.FilterItemListener
import ru.velvobex.android.utils.toEvent
import ru.velvobex.logic.network.model.recipes.filters.FilterItem

class RecipeFiltersViewController(
    private val fragment: RecipeFiltersBottomSheet,
    private val viewModel: RecipeViewModel
) : FilterItemListener {

    /**
     * Keyed by filter type. Calling getAdapter again for the same type replaces the earlier
     * adapter, so only the latest one is synced or unselected.
     */
    private val adapters = mutableMapOf<String, RecipeFiltersAdapter>()

    // Restarted on every change; adapters are synced once changes pause
    private val timer = object : CountDownTimer(MULTIPLY_PAUSE, 250) {
        // Ticks do nothing; only onFinish matters.
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            adapters.forEach {
                it.value.syncTranslation()
            }
        }
    }

    /**
     * Uses requireView, so calling it once the fragment has no view throws.
     */
    fun clear() {
        adapters.forEach {
            it.value.unselect()
        }
        viewModel.typeToList.forEach {
            it.value.clear()
        }
        viewModel.selectedAdd.clear()
        viewModel.selectedRemove.clear()
        viewModel.findIngredientsAddError.postValue(false.toEvent())
        viewModel.findIngredientsRemoveError.postValue(false.toEvent())
        viewModel.ingredientsAdd.postValue(arrayListOf<FilterItem>().toEvent())
        viewModel.ingredientsRemove.postValue(arrayListOf<FilterItem>().toEvent())
        fragment.requireView().findViewById<EditText>(R.id.search_cuisine).text?.clear()
        fragment.requireView().findViewById<EditText>(R.id.search_add_ingredients).text?.clear()
        fragment.requireView().findViewById<EditText>(R.id.search_remove_ingredients).text?.clear()
        viewModel.countUI = 0
        viewModel.slugString = ""
        viewModel.isCleared = true
        viewModel.count.postValue(0.toEvent())
        viewModel.clearVisibility.postValue(false)
    }

    init {
        // The pick-up style comes from the view model's current countUI, which clear() sets back
        // to 0.
        fragment.setPickUpStyle(viewModel.countUI)
    }

    fun getAdapter(type: String, filters: List<FilterItem>, recyclerView: RecyclerView): RecipeFiltersAdapter {
        // The adapter gets a callback that scrolls this recycler back to its first item.
        val adapter = RecipeFiltersAdapter(type, filters, this) { recyclerView.scrollToPosition(0) }
        adapters[type] = adapter
        return adapter
    }

    fun setIngredientRecyclers() {
        listOf(
            Pair("TYPE_ADD_INGREDIENTS", viewModel.selectedAdd),
            Pair("TYPE_REMOVE_INGREDIENTS", viewModel.selectedRemove)
        ).forEach {
            // Each ingredient type passes whether its selection is empty, the opposite flag, and
            // the selection itself.
            fragment.manageIngredientStatus(it.first, it.second.isEmpty(), !it.second.isEmpty(), it.second)
        }
    }


    /**
     * Restarting on every call means the adapter sync in onFinish waits until calls stop.
     */
    override fun checkTimer() {
        timer.cancel()
        timer.start()
    }

    override fun addToFiltersRequest(
        filter: FilterItem,
        type: String
    ) {
        // Only the two ingredient types change a selected list; other types pass through
        // unchanged.
        addIngredientsToSelected(type, filter, filter.selected)
        viewModel.typeToList[type]?.apply {
            // Time is single-choice. Its list is emptied first, so a new time replaces the old
            // one, and deselecting leaves it empty.
            if (type == "TYPE_TIME") {
                this.clear()
            }
            // The filter's selected flag decides whether its slug is added or removed. Only
            // additions are logged.
            if (filter.selected) {
                this.add(filter.slug)
                viewModel.logFilterUsing()
            } else {
                this.remove(filter.slug)
            }
        }


        // An empty slug means nothing is chosen in any type. The count is then zeroed and the
        // clear control hidden instead of sending a request.
        val slugRequest = getSlugRequest()
        if (slugRequest.isNotEmpty()) {
            viewModel.getFiltersCount(slugRequest)
            viewModel.clearVisibility.postValue(true)
        } else {
            viewModel.count.postValue(0.toEvent())
            viewModel.clearVisibility.postValue(false)
        }
    }


    private fun addIngredientsToSelected(type: String, filter: FilterItem, add: Boolean) {
        // Every type except add ingredients maps to selectedRemove, but the check below stops
        // non-ingredient types from changing it.
        val ingredients: MutableList<FilterItem> = if (type == "TYPE_ADD_INGREDIENTS") viewModel.selectedAdd
        else viewModel.selectedRemove
        if (type == "TYPE_ADD_INGREDIENTS" || type == "TYPE_REMOVE_INGREDIENTS") {
            if (add) ingredients.add(filter) else ingredients.remove(filter)
        }
    }


    /**
     * Puts the chosen ingredients first, sorted by title, then the rest. For example, selected
     * [Salt] and list [Egg, Salt, Milk] give [Salt, Egg, Milk]. The sort changes the view model's
     * list in place.
     */
    fun getList(type: String, list: List<FilterItem>): List<FilterItem> {
        val ingredients: MutableList<FilterItem> = if (type == "TYPE_ADD_INGREDIENTS") viewModel.selectedAdd
        else viewModel.selectedRemove
        val subtract = list.filter { !ingredients.contains(it) }.toMutableList()
        if (ingredients.size > 1) ingredients.sortBy { it.title }
        val items: List<FilterItem> = ingredients + subtract
        // distinctBy keeps the first item for each title, so a selected item wins over an
        // unselected one with the same title.
        return items.distinctBy { it.title }
    }

    /**
     * Each slug is followed by "/" and follows typeToList's iteration order. For example, add
     * ingredients [a] then time [b] give TYPE_WITH + "a/b/".
     */
    fun getSlugRequest(): String {
        val slugBuilder = StringBuilder()
        viewModel.typeToList.forEach {
            when (it.key) {
                "TYPE_ADD_INGREDIENTS" -> {
                    // The prefix is written only when the group has slugs, so an empty group adds
                    // nothing.
                    if (it.value.isNotEmpty()) slugBuilder.append(TYPE_WITH)
                    it.value.forEach { slugBuilder.append("$it/") }
                }
                "TYPE_REMOVE_INGREDIENTS" -> {
                    if (it.value.isNotEmpty()) slugBuilder.append(TYPE_WITHOUT)
                    it.value.forEach { slugBuilder.append("$it/") }
                }
                else -> {
                    it.value.forEach { slugBuilder.append("$it/") }
                }
            }
        }
        return slugBuilder.toString()
    }

    private companion object {
        /**
         * Debounce delay for the timer, in milliseconds.
         */
        const val MULTIPLY_PAUSE = 750L
        const val TYPE_WITH = "s-ingredientom/"
        const val TYPE_WITHOUT = "bez-ingredienta/"
    }
}
