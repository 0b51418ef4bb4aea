/*
 * Keeps the user's favorites in step between the local database and a remote favorites service.
 * Adding and removing write to the local database first and then send the change to the server.
 * getFavoritesOrder merges the server's paged favorite list with locally recorded new ids, sends
 * the merged order back, saves it locally and removes stale local favorites. Posts for favorite
 * ids are fetched through RemotePosts and cached. Favorites requests identify the user by wpId, or
 * by "0" when no user is stored.
 */
package ru.velvobex.logic.repository.favorites

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.local.db.model.PostsOrder
import ru.velvobex.logic.local.db.model.User
import ru.velvobex.logic.local.db.realm.DatabaseImplRealm
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.fromSuccess
import ru.velvobex.logic.network.model.favorite.FavoriteResponse
import ru.velvobex.logic.network.model.favorite.FavoriteSingleResponse
import ru.velvobex.logic.repository.comments.CommentsRepository
import ru.velvobex.logic.repository.posts.RemotePosts
import ru.velvobex.logic.utils.listToString

class FavoritesRepositoryImpl(private val favoritesClient: FavoritesClient, private val db: DataBase, private val remotePosts: RemotePosts, private val commentsRepository: CommentsRepository, private val localStorageDao: LocalStorageDao) : FavoritesRepository {

    override val user: User? get() {
        return localStorageDao.getUser()
    }

    override val token: String get() {
        return localStorageDao.getToken()
    }

    override fun viewedCount(): Int = db.viewedCount()
    override fun viewedCountForReview(): Int {
        return db.viewedCountForReview(localStorageDao.getInAppStartTime())
    }

    /**
     * Set by getFavoritesFromServer; being lateinit, it has no value until that call has finished.
     */
    private lateinit var serverFavoritesResponse: Result<List<FavoriteId>>
    override suspend fun getFavoritesFromServer(): Result<List<FavoriteId>> {
        return loadFavoritesFromServer().also { serverFavoritesResponse = it }
    }

    override suspend fun clearLocalFavoriteIds() {
        withContext(Dispatchers.IO) {
            // Opens a separate database instance on the IO dispatcher and closes it right after
            // the ids are removed, instead of using the injected db.
            DatabaseImplRealm().apply {
                removeFavoriteIds()
                close()
            }
        }
    }

    override suspend fun getLocalOrderedIds(): List<FavoriteId> {
        return withContext(Dispatchers.Main) {
            val favoritesNewIds = db.getLocalFavoritesNewIds().map { FavoriteId(it) }.toMutableList()
            val order = db.getPostsOrder(Screen.FAVORITE.title)
            // New local ids come first and distinctBy keeps the first occurrence, so new ids [7]
            // and saved order [3, 7] give [7, 3].
            favoritesNewIds.apply { addAll(order.list) }.distinctBy { it.postId }
        }
    }

    override suspend fun addToFavorite(post: FeedItem, favoriteId: Int, folderId: Int): Boolean {
        // The local change is made before the request, so a failed request still leaves the post
        // added locally and only makes the result false.
        db.addLocalFavoriteNewId(favoriteId, folderId)
        db.addFavorite(post, favoriteId, folderId)

        return withContext(Dispatchers.IO) {
           return@withContext favoritesClient.addToFavorite(token = token, integerId = user?.wpId
               ?: "0", favoriteId = favoriteId.toString(), folderId = folderId).status == Result.Status.SUCCESS
        }
    }

    override suspend fun removeFromFavorite(post: FeedItem, favoriteId: Int): Boolean {
        // The local removal is keyed by post.id, while the server request uses the separate
        // favoriteId argument.
        db.removeLocalFavoriteNewId(post.id)
        db.removeFavorite(post, post.id)

        var response: Result<FavoriteSingleResponse>? = null

        // join suspends until the request's job finishes; if response is still null afterwards,
        // the method returns false.
        CoroutineScope(Dispatchers.Default).launch {
            response = favoritesClient.removeFromFavorite(token = token, integerId = user?.wpId
                ?: "0", favoriteId = favoriteId.toString())
        }.join()

        return response?.status == Result.Status.SUCCESS
    }

    private suspend fun loadFolderInfoByFavorites(postIds: List<Int>): List<FavoriteId> {
        return withContext(Dispatchers.IO) {
            val response = favoritesClient.getFavoriteByIds(
                user?.wpId ?: "0",
                listToString(postIds), 100,
                token
            )
            if (response.status != Result.Status.SUCCESS) return@withContext emptyList()
            // A missing postId or an unparsable folderId becomes 0, and a failed request yields an
            // empty list, not an error.
            response.data?.favorite?.map { FavoriteId(it.postId ?: 0, it.folderId?.toIntOrNull() ?: 0) } ?: emptyList()
        }
    }


    override suspend fun getLocalFavoriteNewIds(): List<FavoriteId> {
        return withContext(Dispatchers.Main){ db.getLocalFavoritesNewIds().map { FavoriteId(it) } }
    }

    override suspend fun getFavoritesOrder(): Result<List<FavoriteId>> {
        val screenTitle = Screen.FAVORITE.title
        // The local snapshot is read and this instance closed before the network call, so no
        // database instance stays open while paging through the server.
        DatabaseImplRealm().apply {
            val localFavoritesNewIds = getLocalFavoritesNewIds()
            val favoritesOrder = getPostsOrder(screenTitle).list.toMutableList()
            close()

            Log.d("Testik", "FavoritesRepositoryImpl, getFavoritesOrder(), before val remoteFavoritesResponse = loadFavoritesFromServer()")
            val remoteFavoritesResponse = loadFavoritesFromServer()
            Log.d("Testik", "FavoritesRepositoryImpl, getFavoritesOrder(), remoteFavoritesResponse = $remoteFavoritesResponse")

            // On failure nothing local is changed and the server's error result is returned as is.
            if (remoteFavoritesResponse.status != Result.Status.SUCCESS ) return remoteFavoritesResponse
            val remoteFavoritesIds = remoteFavoritesResponse.data?: emptyList()

            // Server ids come before local new ids; with remote [5, 3] and local new [9, 5] the
            // merge is [5, 3, 9].
            val newOrder = mutableListOf<FavoriteId>().apply {
                addAll(remoteFavoritesIds)
                addAll(localFavoritesNewIds.map { FavoriteId(it) })
            }.distinctBy { it.postId }

            // Saved order entries that are no longer among the favorites
            val postsToRemove = favoritesOrder.filter { postId ->
                newOrder.find { it == postId } == null
            }

            val userId = user?.wpId ?: "0"

            newOrder.apply {
                // The server gets the ids in reverse: [5, 3, 9] is sent as [9, 5, 3], while the
                // local order is saved as [5, 3, 9].
                map { it.postId }.distinct().reversed().let { favoritesClient.setFavoritesOrder(token, userId, it) }
                db.savePostsOrder(PostsOrder(screenTitle, PostsOrder.listToString(this.distinct())))
                // The new ids are now part of the saved order, so the pending list is cleared to
                // keep them from being merged again.
                db.clearLocalFavoritesNewIds()
                db.multiRemoveFavorite(postsToRemove.map { it.postId })
            }


            return Result.success(newOrder)
        }
    }

    override suspend fun saveFavoritePostsToDatabase(posts: List<Post>) {
        withContext(Dispatchers.IO) { db.multySaveFavorite(posts) }
    }

    override suspend fun loadFavoritesPosts(idsByPage: List<FavoriteId>): List<FeedItem> {
        return withContext(Dispatchers.IO) {
            val ids = idsByPage.map{it.postId}
            // Only entries typed "post" are requested; other types produce no FeedItem here.
            val onlyIdPosts = idsByPage.filter { it.type == "post"}.map{it.postId}
            val postIds = listToString(onlyIdPosts).substring(1, listToString(onlyIdPosts).length - 1)
            val response: List<Post> = withContext(Dispatchers.IO) {
                if (onlyIdPosts.isEmpty()) emptyList()
                else remotePosts.getPostsByIds(postIds).fromSuccess() ?: emptyList()
            }.sortedBy { ids.indexOf(it.id) }.let { if (it.isEmpty()) emptyList() else it }
            if (response.isNotEmpty()) db.savePosts(response)
            return@withContext response
        }
    }

    /**
     * Fetches one page, appends its entries and recurses while a page holds exactly 100, so 230
     * favorites take pages 1, 2 and 3 (100, 100, 30). A missing postType defaults to "recipe". An
     * error on any page drops what earlier pages gathered and returns only the error.
     */
    suspend fun loadFavoritesFromServer(elements: List<FavoriteId> = emptyList(), page: Int = 1): Result<List<FavoriteId>> {
        val newElements = elements.toMutableList()
        var serverResponse: Result<FavoriteResponse>? = null

        GlobalScope.launch(Dispatchers.Default) {
            serverResponse = favoritesClient.getFavorite(token, user?.wpId ?: "0", page.toString())
        }.join()
        if (serverResponse?.status != Result.Status.SUCCESS) return Result.error(serverResponse?.message?: "error")

        newElements.addAll(serverResponse?.data?.favorite?.map { FavoriteId(it.postId ?: 0, it.folderId?.toIntOrNull() ?: 0, it.postType?: "recipe") } ?: emptyList())
        // A full page of 100 means there may be more pages
        return if (serverResponse?.data?.favorite?.size != 100) {
            Result.success(newElements)
        } else {
            loadFavoritesFromServer(newElements, page + 1)
        }
    }

    override suspend fun loadFavorites(list: List<Int>): List<Post> {
        // Requests at most 10 ids per call and recurses for the rest: 25 ids give batches of 10,
        // 10 and 5. Only the first batch's posts are returned; later batches are just saved by the
        // recursive calls.
        val loadingList = if (list.size > 10) list.subList(0, 10) else list
        val reminderList = if (list.size > 10) list.subList(10, list.size) else emptyList()
        val listFavoritePosts: Result<List<Post>> = remotePosts.getPostsByIds(
            listToString(
                loadingList
            ).substring(1, listToString(loadingList).length - 1)
        )
        // On failure nothing is saved, comment counts are not requested and the remaining ids are
        // not loaded.
        return if (listFavoritePosts.status != Result.Status.SUCCESS)
            listFavoritePosts.data ?: emptyList()
        else {
            db.multySaveFavorite(listFavoritePosts.data ?: emptyList())
            commentsRepository.commentsCountPosts(token, list)
            if (reminderList.isNotEmpty()) {
                loadFavorites(reminderList)
            }
            return listFavoritePosts.data ?: emptyList()
        }
    }

    /**
     * Reads only cached favorites from its own instance and closes it; the result is always a
     * success, empty when no ids match.
     */
    override fun loadFavoritesCaches(list: List<Int>): Result<List<Post>> {
        return DatabaseImplRealm().run {
            Result.success(getFavoritePosts().filter { list.contains(it.id) }).also { close() }
        }
    }
}
