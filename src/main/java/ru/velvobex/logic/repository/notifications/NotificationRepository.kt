/*
 * Contract for push-notification subscription: subscribing, unsubscribing, status lookups, and
 * handling a user id and a cloud-messaging token.
 */
package ru.velvobex.logic.repository.notifications

interface NotificationRepository {
    suspend fun subscribeUser(): Boolean
    suspend fun getPushUserStatus()
    suspend fun unsubscribeUser(): Boolean
    /**
     * Not suspending, so code outside a coroutine can call it.
     */
    fun getSubStatus(): Boolean
    suspend fun addWpUserId(wp_user_id: String)
    suspend fun updateSubscriptionStatusFromSharedPreferences(): Boolean
    suspend fun checkFirebaseCloudMessagesToken(token: String)
}
