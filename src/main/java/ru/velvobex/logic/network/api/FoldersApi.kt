/*
 * Maps the per-user favorites-folder endpoints: listing, fetching, creating, renaming and removing
 * folders, plus moving a favorite into a folder. Every call takes the same X-Access-Token header
 * and a user id in the path, and the request bodies are plain string maps that the converter
 * serializes.
 */
package ru.velvobex.logic.network.api

import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.velvobex.logic.network.model.favorite.FavoriteSingleResponse
import ru.velvobex.logic.network.model.favorite.FolderResponse
import ru.velvobex.logic.network.model.favorite.SingleFolderResponse

interface FoldersApi {
    /**
     * Both path values use encoded = true, so ids are inserted without percent-encoding; the
     * defaults fetch page 1 of up to 100 folders sorted by id ascending.
     */
    @GET("/api/v1/users/{integerId}/folders")
    suspend fun loadFolders(
        @Header("X-Access-Token") token: String = "",
        @Path("integerId", encoded = true) id: String = "0",
        @Query("page") page: String = "1",
        @Query("limit") limit: Int = 100,
        @Query("order") order: String = "id",
        @Query("sort") sort: String = "asc"
    ) : FolderResponse


    @GET("/api/v1/users/{integerId}/folders/{folderId}")
    suspend fun loadFolder(
        @Header("X-Access-Token") token: String = "",
        @Path("integerId", encoded = true) id: String = "0",
        @Path("folderId", encoded = true) folderId: String = "0"
    ) : SingleFolderResponse

    /**
     * Renaming and creating send the body map as the request body; its keys are whatever the
     * caller puts in.
     */
    @PATCH("/api/v1/users/{integerId}/folders/{folderId}")
    suspend fun renameFolder(
        @Header("X-Access-Token") token: String = "",
        @Path("integerId", encoded = true) id: String = "0",
        @Path("folderId", encoded = true) folderId: String = "0",
        @Body body: HashMap<String, String>
    ) : SingleFolderResponse

    @POST("/api/v1/users/{integerId}/folders")
    suspend fun createFolder(
        @Header("X-Access-Token") token: String = "",
        @Path("integerId", encoded = true) id: String = "0",
        @Body body: HashMap<String, String>
    ) : SingleFolderResponse


    /**
     * Works on the favorites collection rather than folders; the map's values may be null, unlike
     * the other bodies here.
     */
    @PATCH("/api/v1/users/{integerId}/favorites/{favoriteId}")
    suspend fun moveToFolder(
        @Header("X-Access-Token") token: String = "",
        @Path("integerId", encoded = true) userId: String = "0",
        @Path("favoriteId", encoded = true) favoriteId: String = "0",
        @Body body: HashMap<String, String?>
    ) : FavoriteSingleResponse

    @DELETE("/api/v1/users/{integerId}/folders/{folderId}")
    suspend fun removeFolder(
        @Header("X-Access-Token") token: String = "",
        @Path("integerId", encoded = true) id: String = "0",
        @Path("folderId", encoded = true) folderId: String = "0"
    ) : SingleFolderResponse
}
