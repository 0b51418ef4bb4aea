/*
 * Describes the list-style post row for the posts adapter: it supplies the DiffUtil callback,
 * builds a PostsSmallViewHolder from an inflated ItemPostSmallBinding with the listener, font
 * scale and favorite flag, and reports its layout id. It claims an item only when it is a
 * PostListItem and localStorageDao.cardsView is false, so changing that setting changes which
 * items this fingerprint matches.
 */
package ru.velvobex.android.ui.screens.posts.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.velvobex.android.R
import ru.velvobex.android.databinding.ItemPostSmallBinding
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.posts.adapter.ItemFingerprint
import ru.velvobex.android.ui.screens.posts.adapter.data.PostListItem
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.BaseViewHolder
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.PostsSmallViewHolder
import ru.velvobex.android.ui.screens.posts.posts_delegate.PostsAdapterListener
import ru.velvobex.logic.local.LocalStorageDao

/**
 * Фингерпринт для отображения списочного варианта постов
 * */
class PostSmallFingerPrint (
    private val listener: PostsAdapterListener,
    private val fontScale: Float,
    private val fromFavorite: Boolean = false,
    private val localStorageDao: LocalStorageDao
) : ItemFingerprint<ItemPostSmallBinding, PostListItem> {

    /**
     * Items are matched by id, while content equality is delegated to
     * PostListItem.areContentsTheSame on the wrapped items, so the same id with changed content is
     * rebound in place rather than treated as a new row.
     */
    override val diffUtil = object: DiffUtil.ItemCallback<PostListItem>() {
        override fun areItemsTheSame(oldItem: PostListItem, newItem: PostListItem) =
            oldItem.id.toInt() == newItem.id.toInt()

        override fun areContentsTheSame(oldItem: PostListItem, newItem: PostListItem) =
            PostListItem.areContentsTheSame(oldItem.item, newItem.item)
    }

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ItemPostSmallBinding, PostListItem> {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ItemPostSmallBinding.inflate(layoutInflater, parent, false)
        return PostsSmallViewHolder(
            binding, listener, fontScale, fromFavorite)
    }

    override val layoutId = R.layout.item_post_small

    // используем только для списочного варианта
    override fun isRelativeItem(item: BaseItem): Boolean =
        item is PostListItem && localStorageDao.cardsView.not()
}
