/*
 * Declares the suspending calls the app makes to its push and notification backends: registering a
 * device and its token, binding a site user id, toggling a subscription, and fetching, counting
 * and marking notifications. Each call returns a Result that wraps its typed response, and the
 * signatures carry every identifier the call needs.
 */
package ru.velvobex.logic.repository.notifications

import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.notifications.NewNotificationsItem
import ru.velvobex.logic.network.model.notifications.NotificationResponse
import ru.velvobex.logic.network.model.notifications.NotificationsListResponseNew
import ru.velvobex.logic.network.model.notifications.NotificationsViewedResponse

/**
 * Callers depend on this interface, so tests can supply another implementation in place of the
 * network-backed one.
 */
interface NotificationClient {

    suspend fun subscribeUser(
        token: String,
        id: String,
    ): Result<NotificationResponse>

    suspend fun unsubscribeUser(
        token: String,
        id: String,
    ): Result<NotificationResponse>

    suspend fun getPushUserStatus(device_id: String): Result<NotificationResponse>

    /**
     * This takes id before token, the reverse of subscribeUser and unsubscribeUser. Both
     * parameters are Strings, so arguments passed in the wrong order still compile.
     */
    suspend fun updateToken(
        id: String,
        token: String,
    ): Result<NotificationResponse>

    suspend fun addUserToNotifications(
        token: String,
        device_id: String,
        user_agent: String,
    ): Result<NotificationResponse>

    suspend fun addWpUserId(
        id: String,
        token: String,
        device_id: String,
        wp_user_id: String,
    ): Result<NotificationResponse>

    /**
     * The count and list calls share the NotificationsListResponseNew type, so a count comes back
     * in the same shape as a page of items.
     */
    suspend fun getNotificationsCount(
        token: String,
        userId: String,
    ): Result<NotificationsListResponseNew>

    suspend fun getNotificationsList(
        token: String,
        userId: String,
        page: Int,
    ): Result<NotificationsListResponseNew>

    suspend fun setNotificationsViewed(
        token: String,
        userId: String,
    ): Result<NotificationsViewedResponse>

    suspend fun setRead(
        token: String,
        userId: String,
        notificationId: String,
    ): Result<NewNotificationsItem>
}
