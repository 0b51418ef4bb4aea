/*
 * Singleton failure cases for marking notifications read or viewed, subscribing or unsubscribing
 * users, and fetching notification lists or counts.
 */
package ru.velvobex.logic.errors

sealed class NotificationsError: BaseError {

    object CannotSetRead: NotificationsError()

    object CannotSubscribeUserError: NotificationsError()

    object CannotUnsubscribeUserError: NotificationsError()

    object CannotGetNotificationsList: NotificationsError()

    object CannotGetNotificationsCount: NotificationsError()

    object CannotSetNotificationsListViewed: NotificationsError()
}
