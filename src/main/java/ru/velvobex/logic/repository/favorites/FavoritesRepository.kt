package ru.velvobex.logic.repository.favorites

import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.local.db.model.User

/**
 * Repository contract for favorites. It uses network Results for server calls and plain lists for
 * locally stored ids and posts. The user and token properties supply the identity the calls need.
 * It separates server favorites, local new ids and a local order list, and can save loaded posts
 * to the database.
 */
interface FavoritesRepository {

    val user: User?
    val token: String

    fun viewedCount(): Int
    fun viewedCountForReview(): Int
    /**
     * This is the only loader that is not suspend and that returns a Result; loadFavorites returns
     * the posts list directly.
     */
    fun loadFavoritesCaches(list: List<Int>): ru.velvobex.logic.network.Result<List<Post>>
    suspend fun loadFavorites(list: List<Int>): List<Post>
    suspend fun getFavoritesFromServer(): ru.velvobex.logic.network.Result<List<FavoriteId>>
    suspend fun getLocalFavoriteNewIds(): List<FavoriteId>
    /**
     * The Boolean reports whether the add succeeded, and folderId follows the client's -1
     * convention for "no folder".
     */
    suspend fun addToFavorite(post: FeedItem, favoriteId: Int, folderId: Int): Boolean
    suspend fun removeFromFavorite(post: FeedItem, favoriteId: Int): Boolean
    suspend fun clearLocalFavoriteIds()
    suspend fun getFavoritesOrder(): ru.velvobex.logic.network.Result<List<FavoriteId>>
    suspend fun getLocalOrderedIds(): List<FavoriteId>
    suspend fun loadFavoritesPosts(idsByPage: List<FavoriteId>): List<FeedItem>
    suspend fun saveFavoritePostsToDatabase(posts: List<Post>)
}
