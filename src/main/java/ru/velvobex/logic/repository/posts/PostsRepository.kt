/*
 * Declares the contract for post data, mixing calls that return the network Result wrapper with
 * local Realm-backed reads and writes of posts, favorites, viewed marks and per-screen ordering.
 * Members marked suspend must be called from a coroutine, while the plain ones, such as the local
 * lookups and checks, can be called directly.
 */
package ru.velvobex.logic.repository.posts

import io.realm.RealmResults
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.local.db.model.PostsOrder
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.utils.NumConsts

interface PostsRepository {

    suspend fun getOrderedFavoritePosts(ids: List<Int>): List<FeedItem>

    suspend fun getFavoritePosts(): List<Post>

    /**
     * Returns live Realm results or null, so callers must handle null and read the results on the
     * thread that owns the Realm.
     */
    fun getLocalPostsByIds(listIds: List<Int>): RealmResults<Post>?

    suspend fun getRemotePost(postId: Int = 0): Result<Post>

    suspend fun addViewed(postId: Int)

    fun checkViewed(id: Int): Boolean

    fun checkIsFavorite(id: Int): Boolean;

    /**
     * Takes the post id as a String, unlike the Int ids used elsewhere here.
     */
    suspend fun loadFavoriteInfoById(postId: String): Int

    fun getLocalPost(postId: Int): FeedItem?

    suspend fun getRemotePostIdByUrl(url: String): Int

    suspend fun multyAddFavorite(favorites: List<Post>): Boolean

    fun removeUnnecessaryPosts(): Boolean

    fun getLocalFavoritesList(): List<FavoriteId>

    fun getPostsOrder(titleScreen: String): PostsOrder?

    suspend fun savePostsOrder(postsOrder: PostsOrder): Boolean

    /**
     * titleSearch has no default, so every call must pass it, even as null.
     */
    suspend fun getRemotePostsList(
        page: Int = 1,
        category: Int = 0,
        screen: Screen = Screen.MAIN,
        titleSearch: String?,
        countPostsOnPage: Int = NumConsts.per_page.value,
    ): Result<List<Post>>

    suspend fun savePostStatic()

    fun getPostsPerPage(): Int
}
