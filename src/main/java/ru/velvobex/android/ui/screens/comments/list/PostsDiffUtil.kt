/*
 * DiffUtil callback for mixed BaseItem lists. Rows are matched by id. Contents match when any one
 * of four item types' areContentsTheSame checks accepts the two wrapped items.
 */
package ru.velvobex.android.ui.screens.comments.list

import androidx.recyclerview.widget.DiffUtil
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.posts.adapter.data.AppraisalListItem
import ru.velvobex.android.ui.screens.posts.adapter.data.FoldersOnboardingListItem
import ru.velvobex.android.ui.screens.posts.adapter.data.PostListItem
import ru.velvobex.android.ui.screens.posts.adapter.data.SmartFeedListItem

class PostsDiffUtil(
    private val oldList: List<BaseItem>,
    private val newList: List<BaseItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Ids are nullable, and in Kotlin null == null is true, so two rows without ids count as
        // the same item.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldI: Int, newI: Int): Boolean {
        // The checks are joined with ||, so evaluation stops at the first one that returns true.
        // If a wrapped item is null, !! throws NullPointerException.
        return PostListItem.areContentsTheSame(
            oldList[oldI].item!!,
            newList[newI].item!!
        ) || SmartFeedListItem.areContentsTheSame(
            oldList[oldI].item!!,
            newList[newI].item!!
        ) || AppraisalListItem.areContentsTheSame(
            oldList[oldI].item!!,
            newList[newI].item!!
        ) || FoldersOnboardingListItem.areContentsTheSame(
            oldList[oldI].item!!,
            newList[newI].item!!
        )
    }
}
