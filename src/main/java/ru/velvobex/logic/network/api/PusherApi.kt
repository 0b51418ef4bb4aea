/*
 * Reads and sets whether a user gets comment notifications, using the user id in the path and the
 * X-Access-Token header. Both calls return the same response type.
 */
package ru.velvobex.logic.network.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.velvobex.logic.network.model.pusher.CommentsNotificationResponse
import ru.velvobex.logic.network.model.pusher.SetCommentsNotificationBody

interface PusherApi {
    @GET("/api/v1/subscription/user/{integerId}")
    suspend fun getCommentsNotificationStatus(
        @Path("integerId") userId: String,
        @Header("X-Access-Token") token: String
    ) : CommentsNotificationResponse

    /**
     * Same path as the status read; the new setting travels as a typed body that the converter
     * serializes.
     */
    @POST("/api/v1/subscription/user/{integerId}")
    suspend fun setCommentsNotificationStatus(
        @Path("integerId") userId: String,
        @Header("X-Access-Token") token: String,
        @Body setCommentsNotificationBody: SetCommentsNotificationBody
    ) : CommentsNotificationResponse
}
