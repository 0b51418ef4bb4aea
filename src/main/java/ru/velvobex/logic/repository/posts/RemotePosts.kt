/*
 * Declares the remote source of posts, where each fetch is a suspend call returning the network
 * Result wrapper, except getRecipes. Every paged list call requires per, which has no default,
 * while page defaults to 1.
 */
package ru.velvobex.logic.repository.posts

import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.domain.TopPeriods
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.PostStatic
import ru.velvobex.logic.network.model.posts.GetPostIdByUrlResponse

interface RemotePosts {

    suspend fun getPosts(
        page: Int = 1,
        screen: Screen = Screen.MAIN,
        category: Int,
        search: String?,
        per: Int,
    ): Result<List<Post>>

    suspend fun getMainPosts(
        page: Int = 1,
        per: Int,
    ): Result<List<Post>>

    suspend fun getPostsFromSearch(
        search: String = "",
        page: Int = 1,
        per: Int,
    ): Result<List<Post>>

    suspend fun getPostsFromCat(
        page: Int = 1,
        category: Int,
        per: Int,
    ): Result<List<Post>>

    suspend fun getPostsTop(
        period: TopPeriods,
        page: Int = 1,
        per: Int,
    ): Result<List<Post>>

    /**
     * Takes only a url, with no page or per parameters.
     */
    suspend fun getPostsByApiUrl(url: String): Result<List<Post>>

    suspend fun getPost(id: Int = 0): Result<Post>

    /**
     * Returns nothing, so its outcome does not reach the caller through Result.
     */
    suspend fun getRecipes(recipeIds: List<Int>)

    suspend fun getPostIdByUrl(url: String): Result<GetPostIdByUrlResponse>

    /**
     * Ids arrive as one String rather than a list, so callers must join them before the call.
     */
    suspend fun getPostsByIds(
        includeIds: String,
    ): Result<List<Post>>

    suspend fun getPostStatic(): Result<PostStatic>
}
