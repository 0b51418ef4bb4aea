/*
 * Compares old and new BaseItem lists for DiffUtil: rows match by id, and content equality is
 * delegated to per-kind checks on the wrapped items.
 */
package ru.velvobex.android.ui.screens.posts.list

import androidx.recyclerview.widget.DiffUtil
import ru.velvobex.android.components.appraisal.recycler.AppraisalListItem
import ru.velvobex.android.components.multyRecyclerAdapter.BaseItem
import ru.velvobex.android.components.smartFeed.SmartFeedListItem

class PostsDiffUtil(
    private val oldList: List<BaseItem>,
    private val newList: List<BaseItem>
) : DiffUtil.Callback() {

    /**
     * Matches by id alone, so items of different kinds that share an id are treated as the same
     * row and are then compared by content.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition].item
        val newItem = newList[newItemPosition].item
        // The Post check gives false for any pair that is not two Posts, so smart feed and
        // appraisal pairs are decided by the other checks; the content counts as unchanged if any
        // check returns true.
        return (PostListItem.areContentsTheSame(oldItem, newItem)) ||
                (SmartFeedListItem.areContentsTheSame(oldItem, newItem)) ||
                (AppraisalListItem.areContentsTheSame(oldItem, newItem))
    }
}
