/*
 * Describes smart feed rows to the posts adapter: it claims SmartFeedListItem entries, matches
 * them by id, compares content through the SmartFeedListItem companion, and builds
 * SmartFeedViewHolder instances from the item_post_smart layout. Font scale, card mode and logger
 * are fixed at construction and shared by every holder it creates.
 */
package ru.velvobex.android.ui.screens.posts.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import ru.velvobex.android.R
import ru.velvobex.android.databinding.ItemPostSmartBinding
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.posts.adapter.ItemFingerprint
import ru.velvobex.android.ui.screens.posts.adapter.data.SmartFeedListItem
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.BaseViewHolder
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.SmartFeedViewHolder
import ru.velvobex.android.utils.logger.ILogger

class PostSmartFingerPrint(
    private val logger: ILogger,
    private val fontScale: Float,
    private val viewCard: Boolean
) : ItemFingerprint<ItemPostSmartBinding, SmartFeedListItem> {

    /**
     * Row identity uses the wrapper id, which equals the feed id.
     */
    override val diffUtil = object : DiffUtil.ItemCallback<SmartFeedListItem>() {

        override fun areItemsTheSame(oldItem: SmartFeedListItem, newItem: SmartFeedListItem) =
            oldItem.id == newItem.id

        // Delegates to the companion comparer with the list items as given.
        override fun areContentsTheSame(oldItem: SmartFeedListItem, newItem: SmartFeedListItem) =
            SmartFeedListItem.areContentsTheSame(oldItem, newItem)
    }

    override fun isRelativeItem(item: BaseItem) = item is SmartFeedListItem

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ItemPostSmartBinding, SmartFeedListItem> {
        val binding = ItemPostSmartBinding.inflate(layoutInflater, parent, false)

        // viewCard comes from the constructor, so unlike PostFingerPrint the card mode stays fixed
        // for this instance rather than being read from storage per holder.
        return SmartFeedViewHolder(
            binding = binding,
            logger = logger,
            fontScale = fontScale,
            viewCard = viewCard
        )
    }

    override val layoutId: Int
        get() = R.layout.item_post_smart
}
