/*
 * Wraps a Notification as a list item keyed by its id, with a content check for telling changed
 * rows from unchanged ones.
 */
package ru.velvobex.android.ui.screens.notifications.adapter

import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.logic.domain.Notification

data class NotificationListItem(override val item: Notification) : BaseItem {

    override val id get() = item.id

    companion object {
        /**
         * Only id, time and read flag are compared, so a change in title or avatar alone counts as
         * unchanged content.
         */
        fun areContentsTheSame(oldItem: NotificationListItem, newItem: NotificationListItem) =
            oldItem.item.id == newItem.item.id
                    && oldItem.item.time == newItem.item.time
                    && oldItem.item.isRead == newItem.item.isRead
    }

}
