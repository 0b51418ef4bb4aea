/*
 * Connects notification rows to a RecyclerView by telling the list which items it serves, how to
 * diff them and how to create their view holders. Each holder it creates receives the same
 * listener and LocalStorageDao that were passed into this class.
 */
package ru.velvobex.android.ui.screens.notifications.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.velvobex.android.R
import ru.velvobex.android.databinding.ItemNotificationReplayBinding
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.notifications.logic.NotificationsListener
import ru.velvobex.android.ui.screens.posts.adapter.ItemFingerprint
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.BaseViewHolder
import ru.velvobex.logic.local.LocalStorageDao

/**
 * Фингерпринт строки уведомления
 * */
class NotificationFingerPrint(
    private val listener: NotificationsListener,
    private val dao: LocalStorageDao
) : ItemFingerprint<ItemNotificationReplayBinding, NotificationListItem> {

    /**
     * Rows are matched by id; whether a matched row needs rebinding is decided by
     * NotificationListItem.areContentsTheSame.
     */
    override val diffUtil = object : DiffUtil.ItemCallback<NotificationListItem>() {
        override fun areItemsTheSame(oldItem: NotificationListItem, newItem: NotificationListItem) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: NotificationListItem, newItem: NotificationListItem) =
            NotificationListItem.areContentsTheSame(oldItem, newItem)
    }

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ItemNotificationReplayBinding, NotificationListItem> {
        // attachToParent is false because the RecyclerView adds the item view itself; parent is
        // still passed so the root's layout parameters are resolved against it.
        val binding = ItemNotificationReplayBinding.inflate(layoutInflater, parent, false)
        return NotificationsViewHolder(binding, listener, dao)
    }

    override val layoutId = R.layout.item_notification_replay

    /**
     * Only NotificationListItem instances are routed to this fingerprint.
     */
    override fun isRelativeItem(item: BaseItem) = item is NotificationListItem
}
