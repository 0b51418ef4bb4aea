/*
 * Implements FavoritesClient on top of UserApi. Every call runs inside safeApiCall from
 * BaseDataSource, which turns the API response into a Result. The two write calls build their JSON
 * bodies by hand as strings before calling the API.
 */
package ru.velvobex.logic.repository.favorites

import android.util.Log
import ru.velvobex.logic.network.BaseDataSource
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.api.UserApi
import ru.velvobex.logic.network.model.favorite.FavoriteResponse
import ru.velvobex.logic.network.model.favorite.FavoriteSingleResponse
import ru.velvobex.logic.utils.createRequestBody
import ru.velvobex.logic.utils.listToString

class FavoritesClientImpl(private val userApi: UserApi) : BaseDataSource(), FavoritesClient {

    /**
     * UserApi gets integerId before token here, while removeFromFavorite passes token first; the
     * orders differ per endpoint and must be kept.
     */
    override suspend fun getFavorite(
        token: String, integerId: String, page: String
    ) = safeApiCall {
        userApi.getFavorite(integerId, token, page)
    }

    override suspend fun setFavoritesOrder(
        token: String, userId: String, favoriteIds: List<Int>
    ): Result<FavoriteResponse> {
        // listToString's output goes into the JSON unquoted, as the value of "post_id", so it must
        // already be valid JSON for the ids.
        val body = createRequestBody("{\"post_id\":${listToString(favoriteIds)}}")
        return safeApiCall {
            userApi.setFavorite(token, userId, body)
        }
    }

    override suspend fun getFavoriteByIds(
        integerId: String, postIds: String, limit: Int, token: String,
    ) = safeApiCall { userApi.getFavoriteByIds(integerId, postIds, limit, token) }

    override suspend fun addToFavorite(
        token: String, integerId: String, favoriteId: String, folderId: Int
    ): Result<FavoriteSingleResponse> {
        // With favoriteId "42" and folderId -1 the body is {"postId":"42"}; with folderId 3 it is
        // {"postId":"42","folderId":3}. postId is always a quoted string, and folderId a bare
        // number.
        val jsonString = if (folderId == -1) {
            Log.d("Result", "addToFavorite, folderId == -1")
            "{\"postId\":\"$favoriteId\"}"
        } else {
            Log.d("Result", "addToFavorite, folderId != null")
            "{\"postId\":\"$favoriteId\",\"folderId\":$folderId}"
        }
        val requestBody = createRequestBody(jsonString)
        return safeApiCall {
            userApi.addToFavorite(integerId, token, requestBody)
        }
    }

    override suspend fun removeFromFavorite(
        token: String,
        integerId: String,
        favoriteId: String
    ) = safeApiCall {
        userApi.removeFromFavorite(token, integerId, favoriteId)
    }
}
