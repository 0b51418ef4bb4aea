/*
 * Treats filter items with equal ids as the same entry, and rebinds them only when
 * FilterItem.equals reports a difference.
 */
package ru.velvobex.android.ui.screens.recipes.filters

import androidx.recyclerview.widget.DiffUtil
import ru.velvobex.logic.network.model.recipes.filters.FilterItem

class FiltersDiffUtil : DiffUtil.ItemCallback<FilterItem>() {

    override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem == newItem
}
