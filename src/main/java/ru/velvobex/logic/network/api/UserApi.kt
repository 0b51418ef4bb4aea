/*
 * Declares the Retrofit suspend endpoints for a user account under /api/v1. They cover
 * social-network sign-in, reading, patching and archiving the user, linking and unlinking social
 * networks, and listing, adding and removing favorites. Every method except auth sends the access
 * token in the X-Access-Token header. auth returns UserResultNew, and the others return UserResult
 * or one of the favorite responses. Callers must invoke them from a coroutine.
 */
package ru.velvobex.logic.network.api

import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.velvobex.logic.local.db.model.UserResult
import ru.velvobex.logic.local.db.model.UserResultNew
import ru.velvobex.logic.network.model.ArchiveRequest
import ru.velvobex.logic.network.model.favorite.FavoriteResponse
import ru.velvobex.logic.network.model.favorite.FavoriteSingleResponse

interface UserApi {
    /**
     * Because the id path value is marked encoded = true, Retrofit inserts it without escaping. If
     * the caller omits id and token, the request goes to user "0" with an empty token. The body is
     * a prebuilt RequestBody, so the caller chooses its content type.
     */
    @POST("/api/v1/users/{integerId}/favorites")
    suspend fun addToFavorite(@Path(value = "integerId", encoded = true) id: String = "0", @Header("X-Access-Token") token: String = "", @Body body: RequestBody): FavoriteSingleResponse
    /**
     * Token comes first here but id comes first in addToFavorite, and all three are Strings, so
     * named arguments are the only guard against swapping them.
     */
    @DELETE( "/api/v1/users/{integerId}/favorites/{favoriteId}")
    suspend fun removeFromFavorite(@Header("X-Access-Token") token: String = "", @Path(value = "integerId", encoded = true) id: String = "0", @Path("favoriteId") favoriteId: String = "0"): FavoriteSingleResponse
    /**
     * socialNetwork fills the provider segment of the path. The map is sent as the request body,
     * and no token header is attached.
     */
    @POST("/api/v1/auth/{socialNetwork}/token")
    suspend fun auth(@Path(value = "socialNetwork", encoded = true) socialNetwork: String, @Body body: HashMap<String, String>): UserResultNew
    @GET("/api/v1/users/{integerId}")
    suspend fun getUserData(@Path(value = "integerId", encoded = true) id: String = "0", @Header("X-Access-Token") token: String = ""): UserResult
    @PATCH("/api/v1/users/{integerId}/archive/push")
    suspend fun archive(@Header("X-Access-Token") token: String = "",
                 @Path(value = "integerId", encoded = true) userId: String, @Body reason: ArchiveRequest): UserResult
    /**
     * A bare call asks for page "1", newest first, up to 100 entries of post_type "post".
     */
    @GET("/api/v1/users/{integerId}/favorites")
    suspend fun getFavorite(@Path(value = "integerId", encoded = true) id: String = "0",
                    @Header("X-Access-Token") token: String = "", @Query("page") page: String = "1",
                    @Query("sort") sort: String = "desc", @Query("limit") limit: Int = 100,
                    @Query("post_type") postType: String = "post"): FavoriteResponse
    /**
     * This hits the same path as getFavorite but filters by post_ids instead of paging. postIds is
     * one string, so any joining of several ids is left to the caller.
     */
    @GET("/api/v1/users/{integerId}/favorites")
    suspend fun getFavoriteByIds(@Path(value = "integerId", encoded = true) id: String = "0",
                 @Query("post_ids") postIds: String = "", @Query("limit") limit: Int = 100,
                 @Header("X-Access-Token") token: String = ""): FavoriteResponse
    @PATCH("/api/v1/users/{integerId}/{socialNetwork}/remove")
    suspend fun removeSocialNetwork(@Path(value = "integerId", encoded = true) id: String = "0",
                            @Path(value = "socialNetwork", encoded = true) socialNetwork: String = "",
                            @Header("X-Access-Token") token: String = ""): UserResult
    @PATCH("/api/v1/users/{integerId}/{socialNetwork}/merge")
    suspend fun mergeSocialNetwork(@Path(value = "integerId", encoded = true) id: String = "0",
                           @Path(value = "socialNetwork", encoded = true) socialNetwork: String = "",
                           @Header("X-Access-Token") token: String = "", @Body body: RequestBody): UserResult
    @PATCH("/api/v1/users/{integerId}")
    suspend fun updateUserData(@Path(value = "integerId", encoded = true) id: String = "0",
                       @Header("X-Access-Token") token: String = "",
                       @Body body: HashMap<String, String>): UserResult
    /**
     * Unlike addToFavorite, this bulk call returns the list-shaped FavoriteResponse.
     */
    @POST("/api/v1/users/{integerId}/favorites/mass-create")
    suspend fun setFavorite(@Header("X-Access-Token") token: String = "", @Path(value = "integerId", encoded = true) id: String = "0", @Body body: RequestBody): FavoriteResponse
}
