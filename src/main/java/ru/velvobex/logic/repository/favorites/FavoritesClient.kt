/*
 * Declares the suspend network calls for favorites, each wrapped in a Result. User and post ids
 * travel as strings, and getFavoriteByIds takes all its post ids joined in one string. Ordering
 * and adding send JSON bodies, while fetching and removing pass plain parameters.
 */
package ru.velvobex.logic.repository.favorites

import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.favorite.FavoriteResponse
import ru.velvobex.logic.network.model.favorite.FavoriteSingleResponse

interface FavoritesClient {
    suspend fun getFavorite(
        token: String, integerId: String, page: String,
    ): Result<FavoriteResponse>

    suspend fun setFavoritesOrder(
        token: String, userId: String, favoriteIds: List<Int>
    ): Result<FavoriteResponse>

    suspend fun getFavoriteByIds(
        integerId: String, postIds: String, limit: Int, token: String
    ): Result<FavoriteResponse>

    /**
     * folderId is an Int, and the implementation treats -1 as "no folder".
     */
    suspend fun addToFavorite(
        token: String, integerId: String, favoriteId: String, folderId: Int
    ): Result<FavoriteSingleResponse>

    suspend fun removeFromFavorite(
        token: String, integerId: String, favoriteId: String
    ): Result<FavoriteSingleResponse>
}
