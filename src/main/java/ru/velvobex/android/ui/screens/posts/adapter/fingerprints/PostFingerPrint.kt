/*
 * Supplies the posts adapter with what it needs for post card rows: which items qualify, how to
 * diff them, and how to create their view holders. An entry qualifies when its wrapped value is a
 * Post rather than when the wrapper has a given type. Diffing compares the unwrapped posts. Each
 * new view holder receives the shared listener, font scale, favorites flag and category list, plus
 * the card-size setting read at creation time.
 */
package ru.velvobex.android.ui.screens.posts.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import ru.velvobex.android.R
import ru.velvobex.android.databinding.ItemPostCardNewBinding
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.posts.adapter.ItemFingerprint
import ru.velvobex.android.ui.screens.posts.adapter.data.PostListItem
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.BaseViewHolder
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.PostsCardViewHolder
import ru.velvobex.android.ui.screens.posts.posts_delegate.PostsAdapterListener
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.model.Cat
import ru.velvobex.logic.local.db.model.Post

class PostFingerPrint(
    private val listener: PostsAdapterListener,
    private val fontScale: Float,
    private val fromFavorite: Boolean = false,
    private val localStorageDao: LocalStorageDao,
    private val cats: List<Cat>
) : ItemFingerprint<ItemPostCardNewBinding, PostListItem> {

    override val diffUtil = object : DiffUtil.ItemCallback<PostListItem>() {

        override fun areItemsTheSame(oldItem: PostListItem, newItem: PostListItem) =
            oldItem.id == newItem.id

        // Passes the wrapped Post values because PostListItem's comparer only recognises Post
        // objects; passing the wrappers would make every pair look changed.
        override fun areContentsTheSame(oldItem: PostListItem, newItem: PostListItem) =
            PostListItem.areContentsTheSame(oldItem.item, newItem.item)
    }

    /**
     * Any BaseItem wrapping a Post qualifies, not only a PostListItem.
     */
    override fun isRelativeItem(item: BaseItem) = item.item is Post

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ItemPostCardNewBinding, PostListItem> {
        val binding = ItemPostCardNewBinding.inflate(layoutInflater, parent, false)

        // The card-size setting is read from storage each time a holder is created, so holders
        // made earlier keep the value that applied when they were made.
        return PostsCardViewHolder(
            binding = binding,
            listener = listener,
            fontScale = fontScale,
            fromFavorite = fromFavorite,
            isBig = localStorageDao.getCardsView(),
            cats = cats
        )
    }

    override val layoutId: Int
        get() = R.layout.item_post_card_new

}
