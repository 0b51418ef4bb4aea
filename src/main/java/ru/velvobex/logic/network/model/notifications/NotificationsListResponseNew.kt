/*
 * Wraps a notifications list response: a success flag, paging links and meta, and the notification
 * items.
 */
package ru.velvobex.logic.network.model.notifications

import ru.velvobex.logic.network.model.favorite.Links
import ru.velvobex.logic.network.model.favorite.Meta

data class NotificationsListResponseNew(
    val success: Boolean,
    val links: Links,
    val meta: Meta,
    val data: List<NewNotificationsItem>
)
