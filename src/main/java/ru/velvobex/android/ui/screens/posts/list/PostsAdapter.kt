/*
 * Drives the posts RecyclerView: it shows posts, smart feed and appraisal items from dataList,
 * plus one loading row after them while the status is BOTTOM_LOAD. Each row's view type is a
 * layout id from PostItemTypes, chosen in getItemViewType and inflated directly in
 * onCreateViewHolder. List changes go through PostsDiffUtil so that only the affected rows are
 * redrawn, while setStatus adds or removes the loading row with its own notify calls. Binding the
 * last data item asks the listener for more.
 */
package ru.velvobex.android.ui.screens.posts.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.components.appraisal.Appraisal
import ru.velvobex.android.components.appraisal.AppraisalListener
import ru.velvobex.android.components.appraisal.recycler.AppraisalHolder
import ru.velvobex.android.components.multyRecyclerAdapter.BaseItem
import ru.velvobex.android.components.smartFeed.SmartFeedHolder
import ru.velvobex.android.ui.screens.posts.PostsCardViewHolder
import ru.velvobex.android.ui.screens.posts.PostsSmallViewHolder
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.SmartFeed
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.model.Post

class PostsAdapter(
    private val postsListener: PostsAdapterListener,
    private val newPostsListener: AppraisalListener?,
    private val logger: ILogger,
    private val fontScale: Float,
    private val isFromFavorite: Boolean = false,
    private val localStorageDao: LocalStorageDao
):
RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Holds only real items; the loading row is never stored here, so its position is always
     * dataList.size.
     */
    private var dataList: List<BaseItem> = emptyList()
    /**
     * Only BOTTOM_LOAD shows the extra loading row, so the list starts without one.
     */
    private var listStatus = ListStatus.INIT

    /**
     * The diff is computed against the old list before the swap, and dataList must be replaced
     * before dispatching so that rebound rows read the new items.
     */
    fun submitDataList(newDataList: List<BaseItem>) {
        val diffResult = DiffUtil.calculateDiff(PostsDiffUtil(dataList, newDataList))
        dataList = newDataList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // viewType is itself a layout id, so it is passed straight to inflate.
        return when (viewType) {
            PostItemTypes.TYPE_POST.type -> PostsCardViewHolder(
                inflater.inflate(viewType, parent, false)
            )
            PostItemTypes.TYPE_POST_SMALL.type -> PostsSmallViewHolder(
                inflater.inflate(viewType, parent, false)
            )
            PostItemTypes.TYPE_SMART_FEED.type -> SmartFeedHolder(
                inflater.inflate(viewType, parent, false),
                logger
            )
            PostItemTypes.TYPE_EXTRA_ROW.type -> ExtraRowViewHolder(
                inflater.inflate(viewType, parent, false)
            )
            PostItemTypes.TYPE_APPRAISAL.type -> AppraisalHolder(
                inflater.inflate(viewType, parent, false),
                logger)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }


    override fun getItemCount(): Int {
        // For example, 10 items while in BOTTOM_LOAD give 11 rows.
        return dataList.size + if (hasExtraRow()) 1 else 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires on every bind of the last data item, not just once. With 10 items, binding
        // position 9 calls onBottomReached(9), and the loading row at 10 does not trigger it.
        if (position == dataList.size - 1) {
            postsListener.onBottomReached(position)
        }
        val itemViewType = getItemViewType(position)
        if (itemViewType == PostItemTypes.TYPE_POST.type)
            (holder as PostsCardViewHolder).bind(
                dataList[position].item as Post,
                postsListener,
                fontScale,
                isFromFavorite
            )
        else if (itemViewType == PostItemTypes.TYPE_POST_SMALL.type)
            (holder as PostsSmallViewHolder).bind(
                dataList[position].item as Post,
                postsListener,
                fontScale,
                isFromFavorite
            )
        else if (itemViewType == PostItemTypes.TYPE_SMART_FEED.type)
            (holder as SmartFeedHolder).bind(dataList[position].item as SmartFeed, fontScale, localStorageDao.getCardsView())
        else if (itemViewType == PostItemTypes.TYPE_APPRAISAL.type)
            (holder as AppraisalHolder).bind(dataList[position].item as Appraisal, newPostsListener)
        else if (itemViewType == PostItemTypes.TYPE_EXTRA_ROW.type) {
            holder as ExtraRowViewHolder
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Checked first, because the loading row's position equals dataList.size and indexing
            // dataList there would throw.
            hasExtraRow() && position == itemCount - 1 -> PostItemTypes.TYPE_EXTRA_ROW.type
            dataList[position].item is Post -> {
                // The card or small layout setting is read from local storage on each call, so a
                // changed setting applies to posts when they are next bound.
                if(localStorageDao.getCardsView()) PostItemTypes.TYPE_POST.type
                else PostItemTypes.TYPE_POST_SMALL.type
            }
            dataList[position].item is SmartFeed ->
                PostItemTypes.TYPE_SMART_FEED.type
            dataList[position].item is Appraisal ->
                PostItemTypes.TYPE_APPRAISAL.type
            else -> throw IllegalArgumentException("unknown view type by position $position")
        }
    }

    /**
     * The loading row sits at dataList.size. With 10 items, entering BOTTOM_LOAD inserts row 10,
     * and leaving it removes row 10.
     */
    fun setStatus(newStatus: ListStatus) {
        val previousStatus = listStatus
        val hadExtraRow = hasExtraRow()
        listStatus = newStatus
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(dataList.size)
            } else {
                notifyItemInserted(dataList.size)
            }
        } else if (hasExtraRow && previousStatus != newStatus) {
            notifyItemChanged(itemCount - 1)
        }
    }

    private fun hasExtraRow(): Boolean = listStatus == ListStatus.BOTTOM_LOAD

    class ExtraRowViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Diffing against an empty list reports every item as removed; a loading row that is shown
     * stays, because it depends only on listStatus.
     */
    fun clear() {
        val diffResult = DiffUtil.calculateDiff(PostsDiffUtil(dataList, emptyList()))
        dataList = emptyList()
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Removes only the first item whose id matches; with no match the list is unchanged and the
     * diff dispatches nothing. Returns the new number of data items, without the loading row.
     */
    fun removeItem(post: BaseItem): Int {
        val dataListNew = dataList.toMutableList()
        dataListNew.find { it.id == post.id }?.let {
            dataListNew.remove(it)
        }
        dataListNew.toList()
        val diffResult = DiffUtil.calculateDiff(PostsDiffUtil(dataList, dataListNew))
        dataList = dataListNew
        diffResult.dispatchUpdatesTo(this)
        return dataList.size
    }
}
