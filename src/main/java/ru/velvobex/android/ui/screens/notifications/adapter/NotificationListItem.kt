package ru.velvobex.android.ui.screens.notifications.adapter

import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.logic.domain.Notification

/**
 * Wraps a domain Notification for the list adapter; the list id is the notification id.
 */
data class NotificationListItem(private val item: Notification) : BaseItem {

    override fun getId() = item.id

    override fun getItem() = item

    companion object {
        /**
         * Only id, time and isRead are compared, so a change to any other field won't rebind the
         * row.
         */
        fun areContentsTheSame(oldItem: NotificationListItem, newItem: NotificationListItem) =
            oldItem.getItem().id == newItem.getItem().id
                    && oldItem.getItem().time == newItem.getItem().time
                    && oldItem.getItem().isRead == newItem.getItem().isRead
    }

}
