/*
 * Shows one list of recipe filters as tappable rows and keeps the selection state on the
 * FilterItem objects themselves. Each tap changes the flag, repaints the row and reports the
 * filter and type to FilterItemListener. Time filters act as a range: a tap selects every timer up
 * to the tapped span. Other types queue new selections until syncTranslation moves them next to
 * the selected items. A deselected item is moved at once into the title-sorted unselected part.
 * After reorders, and after unselect, the scroll callback runs, except for "TYPE_TIME" reorders.
 */
package ru.velvobex.android.ui.screens.recipes.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.recipes.model.FilterItemListener
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.logic.network.model.recipes.filters.FilterItem
import ru.velvobex.logic.network.model.recipes.filters.TimerFilterItem

class RecipeFiltersAdapter(
    private val type: String,
    private val filters: List<FilterItem>,
    private val listener: FilterItemListener,
    val scroll: () -> Unit
) :
    ListAdapter<FilterItem, RecipeFiltersAdapter.RecipeFiltersViewHolder>(FiltersDiffUtil()) {

    /**
     * Ids selected since the last sync or unselect. A tap on an unselected item whose id is
     * already here is ignored.
     */
    private var clickedIds = mutableSetOf<String>()
    /**
     * Items selected since the last syncTranslation that are waiting to be moved by changeOrder.
     */
    private val selectedItems = mutableSetOf<FilterItem>()
    /**
     * Set only by unselect, so that the next list change scrolls once.
     */
    private var isAfterUnselect = false

    init {
        // False sorts before true, so selected items come first and the stable sort keeps the
        // order inside each group, e.g. [A, B sel, C] becomes [B, A, C].
        submitList(filters.sortedBy { !it.selected })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeFiltersViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_filter_name, parent, false)
        return RecipeFiltersViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecipeFiltersViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    fun syncTranslation() {
        changeOrder(selectedItems)
        selectedItems.clear()
        clickedIds.clear()
    }

    fun unselect() {
        isAfterUnselect = true
        selectedItems.clear()
        clickedIds.clear()
        submitList(filters)
        // Flags are cleared on the shared items and a full rebind repaints rows that the diff may
        // see as unchanged.
        currentList.forEach { it.selected = false }
        notifyDataSetChanged()
    }

    fun setPreviousTimeSelected(filter: TimerFilterItem) {
        val isSelected = filter.selected
        currentList.filterIsInstance<TimerFilterItem>().forEach {
            // Tapping span 15 selects spans 5, 10 and 15 and clears every longer span.
            it.selected = it.span <= filter.span
        }
        // Only a tap on an already selected span-5 item clears it again, after the loop has just
        // set it.
        if (filter.span == 5 && isSelected) filter.selected = false
        notifyDataSetChanged()
    }

    // Moves the given items right after the last selected item in the list
    private fun changeOrder(items: Set<FilterItem>) {
        // Example: with [X sel, Y, Z sel, W] and items {Y}, all is [X, Z, W], the last selected Z
        // gives index 2, and the result is [X, Z, Y, W]. With none selected, items go to the
        // front.
        val all = currentList.filterNot { items.contains(it) }.toMutableList()
        var indexToInsert = 0
        all.forEachIndexed { index: Int, listener: FilterItem ->
            if (listener.selected) indexToInsert = index + 1
        }
        all.addAll(indexToInsert, items)
        // The callback runs once the new list is applied.
        submitList(all) {
            if (type != "TYPE_TIME") {
                scroll.invoke()
            }
        }
    }

    fun changeOrder(filter: FilterItem) {
        val list = currentList
        // Matching by id drops the old entry, so the item is not listed twice.
        val all = list.filterNot { it.id == filter.id }.toMutableList()
        val selected = all.filter { it.selected }
        val allSorted = all.filterNot { it.selected }.toMutableList()
        allSorted.add(filter)
        if (allSorted.size > 1) {
            allSorted.sortBy {
                it.title
            }
        }
        submitList(selected + allSorted) {
            if (type != "TYPE_TIME") {
                scroll.invoke()
            }
        }
    }

    override fun onCurrentListChanged(
        previousList: MutableList<FilterItem>,
        currentList: MutableList<FilterItem>
    ) {
        // This runs for every list change, but it scrolls only after unselect.
        if (isAfterUnselect) {
            scroll.invoke()
            isAfterUnselect = false
        }
    }

    inner class RecipeFiltersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(filter: FilterItem) {

            val text = itemView.findViewById<TextView>(R.id.filter_text_title)
            setBackground(itemView, text, filter.selected)
            itemView.findViewById<TextView>(R.id.filter_text_title).text = filter.title


            itemView.setOnClickListener {
                if (type == "TYPE_TIME") {
                    setPreviousTimeSelected(filter as TimerFilterItem)
                } else {
                    // Holds the state before the tap, so true means this tap deselects and
                    // releases the id.
                    val isNonSelected = filter.selected
                    if (isNonSelected) {
                        clickedIds.remove(filter.id)
                    } else {
                        if (clickedIds.contains(filter.id)) return@setOnClickListener
                        else clickedIds.add(filter.id)
                    }
                    val isSelected = !filter.selected
                    filter.selected = isSelected
                    // The flag has already flipped, so checkTimer sees the new state.
                    checkTimer(filter)
                }
                listener.addToFiltersRequest(filter, type)
                setBackground(itemView, text, filter.selected)
            }

        }

        private fun checkTimer(filter: FilterItem) {
            // A new selection is queued for syncTranslation, while a deselection is reordered
            // immediately.
            if (filter.selected) {
                selectedItems.add(filter)
                listener.checkTimer()
            } else {
                selectedItems.remove(filter)
                changeOrder(filter)
            }
        }

        private fun setBackground(view: View, textView: TextView, isSelected: Boolean) {
            if (isSelected) {
                textView.setTextColor(textView.context.resources.getColor(R.color.colorWhite))
                view.setBackgroundColor(view.context.getAttributeColor(R.attr.lh_recipe_item_background_selected))
            } else {
                textView.setTextColor(textView.context.getAttributeColor(R.attr.lh_black_white_color))
                view.setBackgroundColor(view.context.getAttributeColor(R.attr.lh_recipe_item_background))
            }

        }

    }

}
