/*
 * Wraps the user notification feed: reading a count or a page of notifications, marking all as
 * viewed, and updating a single notification. Each request needs the X-Access-Token header and the
 * user id in the path, and both reads hit the same endpoint.
 */
package ru.velvobex.logic.network.api

import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query
import ru.velvobex.logic.network.model.notifications.NewNotificationsItem
import ru.velvobex.logic.network.model.notifications.NotificationsListResponseNew
import ru.velvobex.logic.network.model.notifications.NotificationsViewedResponse

interface NotificationsApi {

    /**
     * Shares its endpoint with getNotificationsList; by default it asks for page 1 with limit 1
     * and filter__is_viewed=0, so only one unviewed entry is requested.
     */
    @GET("/api/v1/kolokolchick/user/{integerId}")
    suspend fun getNotificationsCount(
        @Header("X-Access-Token") token: String,
        @Path("integerId") integerId: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 1,
        @Query("filter__is_viewed") isViewed: Int = 0
    ) : NotificationsListResponseNew

    @GET("/api/v1/kolokolchick/user/{integerId}")
    suspend fun getNotificationsList(
        @Header("X-Access-Token") token: String,
        @Path("integerId") integerId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10
    ) : NotificationsListResponseNew

    /**
     * Marks every notification of the user as viewed in a single request, with no body.
     */
    @PATCH("/api/v1/kolokolchick/user/{integerId}/notifications/mass-viewing")
    suspend fun setNotificationsViewed(
        @Header("X-Access-Token") token: String,
        @Path("integerId") integerId: String
    ) : NotificationsViewedResponse

    /**
     * The package_uuid path value selects one notification; the body is a string-to-int map whose
     * keys the caller supplies.
     */
    @PATCH("/api/v1/kolokolchick/user/{integerId}/notifications/{package_uuid}")
    suspend fun setRead(
        @Header("X-Access-Token") token: String,
        @Path("integerId") integerId: String,
        @Path("package_uuid") id: String,
        @Body body: HashMap<String, Int>
    ) : NewNotificationsItem

}
