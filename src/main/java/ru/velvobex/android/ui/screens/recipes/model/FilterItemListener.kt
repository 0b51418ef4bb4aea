/*
 * Callbacks a filter adapter uses to report changes and restart the debounce.
 */
package ru.velvobex.android.ui.screens.recipes.model

import ru.velvobex.logic.network.model.recipes.filters.FilterItem

interface FilterItemListener {
    fun checkTimer()

    fun addToFiltersRequest(
        filter: FilterItem,
        type: String
    )
}
