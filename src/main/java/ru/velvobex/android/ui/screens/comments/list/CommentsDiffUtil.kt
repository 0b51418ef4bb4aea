/*
 * Tells DiffUtil how a list of BaseItem rows changed, matching rows by id and comparing the items
 * they wrap.
 */
package ru.velvobex.android.ui.screens.comments.list

import androidx.recyclerview.widget.DiffUtil

import ru.velvobex.android.components.appraisal.recycler.AppraisalListItem
import ru.velvobex.android.components.multyRecyclerAdapter.BaseItem
import ru.velvobex.android.components.smartFeed.SmartFeedListItem
import ru.velvobex.android.ui.screens.posts.list.PostListItem

class CommentsDiffUtil(
    private val oldList: List<BaseItem>,
    private val newList: List<BaseItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Contents count as unchanged when any one of the post, smart feed or appraisal comparisons
     * reports the two items equal, tried in that order; oldI indexes oldList and newI indexes
     * newList.
     */
    override fun areContentsTheSame(oldI: Int, newI: Int): Boolean {
        val oldItem = oldList[oldI].item
        val newItem = newList[newI].item

        return PostListItem.areContentsTheSame(oldItem, newItem)
                || SmartFeedListItem.areContentsTheSame(oldItem, newItem)
                || AppraisalListItem.areContentsTheSame(oldItem, newItem)
    }
}
