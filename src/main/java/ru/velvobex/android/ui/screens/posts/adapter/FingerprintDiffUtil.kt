package ru.velvobex.android.ui.screens.posts.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.velvobex.android.ui.base.BaseItem

/**
 * Compares items with the diffUtil of the first fingerprint that takes the old item, the one
 * FingerprintAdapter would bind it with. Items of different classes are never the same.
 */
class FingerprintDiffUtil(
    private val fingerprints: List<ItemFingerprint<*, *>>
) : DiffUtil.ItemCallback<BaseItem>() {

    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        if (oldItem::class != newItem::class) return false
        return getDiffUtil(oldItem).areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        if (oldItem::class != newItem::class) return false
        return getDiffUtil(oldItem).areContentsTheSame(oldItem, newItem)
    }

    override fun getChangePayload(oldItem: BaseItem, newItem: BaseItem) =
        getDiffUtil(oldItem).getChangePayload(oldItem, newItem)

    @Suppress("UNCHECKED_CAST")
    private fun getDiffUtil(item: BaseItem) = fingerprints.firstOrNull {
        it.isRelativeItem(item)
    }?.diffUtil as? DiffUtil.ItemCallback<BaseItem>
        ?: throw IllegalArgumentException("DiffUtil not found: $item")
}
