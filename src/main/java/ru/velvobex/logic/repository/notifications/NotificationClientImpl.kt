/*
 * Implements NotificationClient by turning each call into a request on one of two APIs.
 * Registration and subscription calls go to pushApi, and their arguments are packed into a JSON
 * body by createJsonRequestBody. Listing, counting and read-state calls go to notificationsApi,
 * which takes the token and user id as separate arguments. Every request is wrapped by a helper
 * inherited from BaseDataSource, and that helper produces the Result handed back to the caller.
 */
package ru.velvobex.logic.repository.notifications

import ru.velvobex.logic.network.BaseDataSource
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.api.NotificationsApi
import ru.velvobex.logic.network.api.PushApi
import ru.velvobex.logic.network.model.notifications.NewNotificationsItem
import ru.velvobex.logic.network.model.notifications.NotificationResponse
import ru.velvobex.logic.network.model.notifications.NotificationsListResponseNew
import ru.velvobex.logic.network.model.notifications.NotificationsViewedResponse
import ru.velvobex.logic.utils.createJsonRequestBody

private const val userIdFirst = "1602075949"
private const val userTokenFirst =
    "USER_TOKEN_FIRST_PLACEHOLDER"

private const val userIdSecond = "1589966235"
private const val userTokenSecond =
    "USER_TOKEN_SECOND_PLACEHOLDER"

private const val userIdThird = "492470733860501"
private const val userTokenThird =
    "USER_TOKEN_THIRD_PLACEHOLDER"

private const val test_user_id = "7329365212274105"
private const val test_user_token =
    "TEST_USER_TOKEN_PLACEHOLDER"

private const val varlamov_id = "6220829610835729"
private const val varlamov_t =
    "USER_TOKEN_FOURTH_PLACEHOLDER"

private const val nagornov_id = "9209990913446260"
private const val nagornov_t =
    "USER_TOKEN_FIFTH_PLACEHOLDER"

/**
 * Holds only the two API references it is given. Request shaping happens in each method, and
 * wrapping the outcome into a Result is left to the inherited helpers.
 */
class NotificationClientImpl(
    private val pushApi: PushApi,
    private val notificationsApi: NotificationsApi,
) : BaseDataSource(), NotificationClient {
    override suspend fun subscribeUser(
        token: String,
        id: String,
    ): Result<NotificationResponse> {
        // The body carries exactly the keys token and id, the same pair that unsubscribeUser and
        // updateToken send.
        val requestBody = createJsonRequestBody(
            "token" to token,
            "id" to id,
        )
        // Both subscription toggles go through safeApiResponseCall, while every other method here
        // uses safeApiCall.
        return safeApiResponseCall(apiCall = {
            pushApi.subscribeUser(requestBody)
        })
    }

    override suspend fun unsubscribeUser(
        token: String,
        id: String,
    ): Result<NotificationResponse> {
        val requestBody = createJsonRequestBody(
            "token" to token,
            "id" to id,
        )
        return safeApiResponseCall(apiCall = {
            pushApi.unsubscribeUser(requestBody)
        })
    }

    override suspend fun getPushUserStatus(device_id: String): Result<NotificationResponse> {
        // No body is built here: the device id is passed straight to the API method.
        return safeApiCall(call = {
            pushApi.getPushUserStatus(device_id)
        })
    }

    override suspend fun updateToken(
        id: String,
        token: String,
    ): Result<NotificationResponse> {
        // The keys match those of subscribeUser, but the parameters arrive as (id, token). The
        // names, not the positions, decide which value lands under each key.
        val requestBody = createJsonRequestBody(
            "token" to token,
            "id" to id,
        )
        return safeApiCall(call = {
            pushApi.updateToken(requestBody)
        })
    }

    override suspend fun addUserToNotifications(
        token: String,
        device_id: String,
        user_agent: String,
    ): Result<NotificationResponse> {
        // type is fixed to android, so every registration made through this client reports that
        // platform whatever the caller passes.
        val requestBody = createJsonRequestBody(
            "type" to "android",
            "token" to token,
            "device_id" to device_id,
            "user_agent" to user_agent,
        )
        return safeApiCall(call = {
            pushApi.addUser(requestBody)
        })
    }

    override suspend fun addWpUserId(
        id: String,
        token: String,
        device_id: String,
        wp_user_id: String,
    ): Result<NotificationResponse> {
        // wp_user_id is sent under the key integer_id, not under its own name, together with id,
        // device_id and token.
        val requestBody = createJsonRequestBody(
            "id" to id,
            "device_id" to device_id,
            "token" to token,
            "integer_id" to wp_user_id,
        )
        return safeApiCall(call = {
            pushApi.addWpUserId(requestBody)
        })
    }

    override suspend fun getNotificationsCount(
        token: String,
        userId: String,
    ): Result<NotificationsListResponseNew> {
        // token and userId go to notificationsApi as separate arguments, not inside a JSON body.
        return safeApiCall(call = {
            notificationsApi.getNotificationsCount(token, userId)
        })
    }

    override suspend fun getNotificationsList(
        token: String,
        userId: String,
        page: Int,
    ): Result<NotificationsListResponseNew> {
        // page is forwarded unchanged and no bound is checked here, so any Int, including zero or
        // a negative value, reaches the API.
        return safeApiCall(call = {
            notificationsApi.getNotificationsList(token, userId, page)
        })
    }

    override suspend fun setNotificationsViewed(
        token: String,
        userId: String,
    ): Result<NotificationsViewedResponse> {
        // Only token and userId are sent, with no notification id, so this call is not aimed at a
        // single item.
        return safeApiCall(call = {
            notificationsApi.setNotificationsViewed(token, userId)
        })
    }

    override suspend fun setRead(
        token: String,
        userId: String,
        notificationId: String,
    ): Result<NewNotificationsItem> {
        // The update is a map with the single entry is_read = 1. There is no parameter for the
        // opposite value, so this method can only set the flag.
        val params = hashMapOf<String, Int>("is_read" to 1)

        return safeApiCall(call = {
            notificationsApi.setRead(token, userId, notificationId, params)
        })
    }
}
