/*
 * Talks to the push subscription service by device id: checking status, registering a device and
 * (un)subscribing it, and updating its token or linked user id. The body-taking calls accept a
 * prebuilt RequestBody, so the payload format is set by the caller.
 */
package ru.velvobex.logic.network.api

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.velvobex.logic.network.model.notifications.NotificationResponse

interface PushApi {

    //base push service
    @GET("api/get-sub-status")
    suspend fun getPushUserStatus(@Query("device_id") device_id: String) : NotificationResponse

    @POST("api/add-sub")
    suspend fun addUser(@Body params: RequestBody) : NotificationResponse

    /**
     * Subscribe and unsubscribe return a Response wrapper, so an HTTP error does not throw here
     * and the caller must check it, unlike the other calls in this interface.
     */
    @POST("api/subscribe")
    suspend fun subscribeUser(@Body params: RequestBody) : Response<NotificationResponse>

    @POST("api/unsubscribe")
    suspend fun unsubscribeUser(@Body params: RequestBody) : Response<NotificationResponse>

    @POST("api/update-token")
    suspend fun updateToken(@Body params: RequestBody) : NotificationResponse

    @POST("api/update-integer-id")
    suspend fun addWpUserId(@Body params: RequestBody) : NotificationResponse

}
