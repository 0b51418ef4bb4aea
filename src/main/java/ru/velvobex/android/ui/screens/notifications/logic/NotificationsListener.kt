/*
 * Callback that notification rows use to open the post a tapped notification belongs to.
 */
package ru.velvobex.android.ui.screens.notifications.logic

import ru.velvobex.logic.domain.Notification

interface NotificationsListener {
    fun openPost(notification: Notification)
}
