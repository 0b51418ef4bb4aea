/*
 * Five singleton states for the notifications list; because the class is sealed, a when over them
 * needs no else.
 */
package ru.velvobex.android.ui.screens.notifications.logic

sealed class NotificationsStatus {
    object FULL : NotificationsStatus()
    object EMPTY : NotificationsStatus()
    object LOADING : NotificationsStatus()
    object SUCCESS : NotificationsStatus()
    object NO_INTERNET : NotificationsStatus()
}
