/*
 * Fetches posts and post metadata from the network through two APIs. getPosts maps a Screen to one
 * feed method. The main feed and the category listing share ApiLh.getPosts with different filters,
 * top lists use ApiLh.getPostsTop with a period, and search goes to SearchApi. Every request runs
 * inside safeApiCall from BaseDataSource, so callers receive a Result. The class holds no state
 * beyond the two API handles.
 */
package ru.velvobex.logic.repository.posts

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.domain.TopPeriods
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.BaseDataSource
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.api.ApiLh
import ru.velvobex.logic.network.api.SearchApi
import ru.velvobex.logic.network.model.PostStatic
import ru.velvobex.logic.network.model.posts.GetPostIdByUrlResponse

class RemotePostsImpl(
    private val apiLh: ApiLh,
    private val searchApi: SearchApi
) : BaseDataSource(),
    RemotePosts {

    /**
     * A Screen with no branch here yields an error Result naming that screen instead of throwing,
     * so a new Screen value needs its own branch.
     */
    override suspend fun getPosts(
        page: Int,
        screen: Screen,
        category: Int,
        search: String?,
        per: Int
    ): ru.velvobex.logic.network.Result<List<Post>> {
        return when (screen) {
            Screen.MAIN -> getMainPosts(page, per)
            // The three top screens share one request; screen.getTopPeriod() supplies the period,
            // whose title becomes the period query value in getPostsTop.
            Screen.TOP_WEEK, Screen.TOP_MONTH, Screen.TOP_YEAR -> getPostsTop(screen.getTopPeriod(), page, per)
            Screen.CATEGORY -> getPostsFromCat(page, category, per)
            // A null search is sent as an empty string instead of producing an error.
            Screen.SEARCH -> getPostsFromSearch(search ?: "", page, per)
            else -> ru.velvobex.logic.network.Result.error("Неизвестный запрос данных: screen = $screen")
        }
    }

    override suspend fun getMainPosts(page: Int, per: Int): ru.velvobex.logic.network.Result<List<Post>> {
        // hidePosts = true is what separates the main feed from the category request, which uses the
        // same endpoint.
        return safeApiCall { apiLh.getPosts(per = per, page = page, hidePosts = true) }
    }

    override suspend fun getPostsFromCat(
        page: Int,
        category: Int,
        per: Int
    ): ru.velvobex.logic.network.Result<List<Post>> {
        // This uses the same endpoint as the main feed, filtered by category id and with hidePosts
        // left unset.
        return safeApiCall { apiLh.getPosts(per = per, page = page, categories = category) }
    }

    override suspend fun getPostsTop(
        period: TopPeriods,
        page: Int,
        per: Int
    ): ru.velvobex.logic.network.Result<List<Post>> {
        return safeApiCall { apiLh.getPostsTop(period = period.title, per = per, page = page) }
    }

    override suspend fun getPostsFromSearch(
        search: String,
        page: Int,
        per: Int
    ): ru.velvobex.logic.network.Result<List<Post>> {
        return safeApiCall { searchApi.getPosts(search = search, per = per, page = page) }
    }

    /**
     * This takes a complete request url instead of building the query from page and per.
     */
    override suspend fun getPostsByApiUrl(url: String): ru.velvobex.logic.network.Result<List<Post>> {
        return safeApiCall { apiLh.getPostsByApiUrl(url) }
    }

    /**
     * includeIds is passed through unchanged as one string, so callers must format the id list
     * themselves; no page or per is sent.
     */
    override suspend fun getPostsByIds(includeIds: String): ru.velvobex.logic.network.Result<List<Post>> {
        Log.d("Loaded", "string = $includeIds")
        return safeApiCall { apiLh.getPosts(includeIds = includeIds) }
    }

    override suspend fun getPost(id: Int): ru.velvobex.logic.network.Result<Post> {
        return safeApiCall { apiLh.getPost(id) }
    }

    override suspend fun getPostStatic(): ru.velvobex.logic.network.Result<PostStatic> {
        return safeApiCall { apiLh.getPostStatic() }
    }

    /**
     * This resolves a post url through getPostRequestByUrl, returning the response body as it is.
     */
    override suspend fun getPostIdByUrl(url: String): ru.velvobex.logic.network.Result<GetPostIdByUrlResponse> {
        return safeApiCall { apiLh.getPostRequestByUrl(url) }
    }

    override suspend fun getRecipes(recipeIds: List<Int>) {
        withContext(Dispatchers.IO) {
        }
    }
}
