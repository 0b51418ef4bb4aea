/*
 * Supplies the loading row shown at the end of a list to the fingerprint adapter scheme.
 * isRelativeItem claims each ExtraRowListItem, getViewHolder inflates the fixed layout and wraps
 * it in ExtraRowViewHolder, and diffUtil tells DiffUtil which rows match.
 */
package ru.velvobex.android.ui.screens.posts.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.posts.adapter.ItemFingerprint
import ru.velvobex.android.ui.screens.posts.adapter.data.ExtraRowListItem
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.BaseViewHolder
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.ExtraRowViewHolder
import ru.velvobex.logic.local.LocalStorageDao

/**
 * Loading row at the end of a list (loading_item), for posts and, with isNotification, for
 * notifications.
 */
class ExtraRowFingerPrint(
    private val localStorageDao: LocalStorageDao,
    private val isNotification: Boolean = false
) : ItemFingerprint<ViewBinding, ExtraRowListItem> {

    /**
     * Two rows count as the same when their ids match, and they need rebinding only when their
     * wrapped items differ by equals.
     */
    override val diffUtil = object : DiffUtil.ItemCallback<ExtraRowListItem>() {

        override fun areItemsTheSame(oldItem: ExtraRowListItem, newItem: ExtraRowListItem) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ExtraRowListItem, newItem: ExtraRowListItem) =
            oldItem.item == newItem.item
    }

    /**
     * FingerprintDiffUtil takes the first fingerprint whose check passes, so this check must not
     * also accept other item types.
     */
    override fun isRelativeItem(item: BaseItem) = item is ExtraRowListItem

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ViewBinding, ExtraRowListItem> {
        // loading_item has no binding class: the inflated row is its own root.
        val view = layoutInflater.inflate(layoutId, parent, false)
        return ExtraRowViewHolder { view }
    }

    /**
     * Fixed layout id, which getViewHolder also reads when it inflates the row.
     */
    override val layoutId: Int
        get() = R.layout.loading_item
}
