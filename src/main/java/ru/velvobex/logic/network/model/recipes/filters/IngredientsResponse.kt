/*
 * Pairs a totalFound count with a list of items; the count is stored separately, so nothing here
 * ties it to items.size.
 */
package ru.velvobex.logic.network.model.recipes.filters

data class IngredientsResponse(
        val totalFound: Int,
        val items: List<DefaultFilterItem>
)
