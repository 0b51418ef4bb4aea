/*
 * Merges remote post pages with posts and per-screen ID orders kept in the local database, and
 * exposes local reads and writes, mostly as direct calls to db. A remote page fetch reads the
 * screen's stored order, loads the page, saves its posts, requests comment counts for its IDs,
 * then splices the page IDs into the stored order and saves it back. Favorite lookups go through
 * favoritesClient with the user and token held by localStorageDao. Single-post and static-post
 * fetches save their results to the database only on success.
 */
package ru.velvobex.logic.repository.posts

import android.net.Uri
import io.realm.RealmResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.domain.Settings
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.local.db.model.PostsOrder
import ru.velvobex.logic.local.db.realm.DatabaseImplRealm
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.fromSuccess
import ru.velvobex.logic.repository.comments.CommentsRepository
import ru.velvobex.logic.repository.favorites.FavoritesClient

class PostsRepositoryImpl(
    val db: DataBase,
    private val remotePosts: RemotePosts,
    private val favoritesClient: FavoritesClient,
    private val commentsRepository: CommentsRepository,
    private val localStorageDao: LocalStorageDao
) : PostsRepository {

    override fun getPostsPerPage(): Int {
        return localStorageDao.getPostsPerPage()
    }

    /**
     * Returns the ID of the first favorite entry, or 0 when the lookup gives null or an empty or
     * missing favorite list.
     */
    override suspend fun loadFavoriteInfoById(postId: String) = withContext(Dispatchers.IO) {
        var id = 0
        loadAdditionalFavoriteInfo(postId)?.let {
            id = it.favorite?.getOrNull(0)?.id ?: 0
        }
        id
    }

    /**
     * Falls back to the user ID "0" when no user is stored, and passes the stored token with the
     * request.
     */
    private suspend fun loadAdditionalFavoriteInfo(postId: String) = withContext(Dispatchers.IO) {
        favoritesClient
            .getFavoriteByIds(
                localStorageDao.getUser()?.wpId ?: "0",
                postId,
                1,
                localStorageDao.getToken()
            )
            .fromSuccess()
    }

    override suspend fun getOrderedFavoritePosts(ids: List<Int>): MutableList<FeedItem> =
        withContext(Dispatchers.Main) {
            val list = mutableListOf<FeedItem>()
            // Keeps the order of the given ids and skips any id with no local post.
            ids.forEach { id -> getLocalPost(id)?.let { list.add(it) } }

            // Also thrown when ids is empty, since nothing is added to the list then.
            if (list.isEmpty())
                throw IllegalStateException(
                    "Если мы листали избранное с интернетом, то здесь будут посты, т.к мы никогда не передаём пустой список ID"
                )

            return@withContext list
        }

    override suspend fun getRemotePostsList(
        page: Int,
        category: Int,
        screen: Screen,
        search: String?,
        per: Int
    ): Result<List<Post>> {

        // The order key is the screen title, or the category number as text for CATEGORY screens;
        // any search text replaces both.
        var titleScreen = if (screen != Screen.CATEGORY) screen.title else category.toString()

        if (search != null) {
            titleScreen = search
        }

        val realm = DatabaseImplRealm()
        // The stored order is read before the network call and split into pages of per IDs, e.g.
        // 25 IDs with per 10 give pages of 10, 10 and 5.
        val localPostsOrder =
            realm
                .getPostsOrder(titleScreen)
                .list
                .map { it.postId }
                .chunked(per)
        realm.close()

        // TODO нужно ли здесь фрешить
        val result = remotePosts.getPosts(
            page,
            screen,
            category,
            search,
            per
        )
        // On failure or null data nothing is written locally, so the stored posts and order stay
        // unchanged.
        if (result.status != Result.Status.SUCCESS) return result

        val resultList = result.data ?: return result
        val remotePageIDs = resultList.map { it.id }

        db.savePosts(resultList)

        commentsRepository.commentsCountPosts(
            localStorageDao.getToken(),
            remotePageIDs
        )

        val pair = synchronizeWithRemotePosts(page, remotePageIDs, localPostsOrder)

        // Only the merged ID list of the pair is stored, under the same key the old order was read
        // from.
        val order =
            PostsOrder(
                titleScreen,
                PostsOrder.listToString(pair.second.map { FavoriteId(it) })
            )

        db.savePostsOrder(order)
        return result
    }

    override suspend fun getFavoritePosts(): List<Post> {
        return db.getFavoritePosts()
    }

    override fun getLocalFavoritesList(): List<FavoriteId> {
        return db.getPostsOrder(Screen.FAVORITE.title).list
    }

    override fun getLocalPost(postId: Int): FeedItem? {
        return db.getPost(postId)
    }

    override suspend fun getRemotePost(postId: Int): Result<Post> {
        val result = remotePosts.getPost(postId)

        if (result.status == Result.Status.SUCCESS) {
            result.data?.let {
                // The save runs in a separate coroutine, so the result can be returned before the
                // post is stored.
                GlobalScope.launch(Dispatchers.Main) {
                    db.savePosts(listOf(it))
                }
            }
        }

        return result
    }

    override fun getLocalPostsByIds(listIds: List<Int>): RealmResults<Post>? {
        return db.getPostsByIds(listIds)
    }

    override fun getPostsOrder(titleScreen: String): PostsOrder? {
        return db.getPostsOrder(titleScreen)
    }

    override suspend fun savePostsOrder(postsOrder: PostsOrder): Boolean {
        return db.savePostsOrder(postsOrder)
    }

    override suspend fun savePostStatic() {
        val result = remotePosts.getPostStatic()
        if (result.status == Result.Status.SUCCESS) {
            result.data?.let {
                db.setSetting(Settings.PostStatic.name, it.toString())
            }
        }
    }

    override suspend fun getRemotePostIdByUrl(url: String): Int {
        val result = remotePosts.getPostIdByUrl(url)

        if (result.status == Result.Status.SUCCESS) {
            result.data?.url?.let {
                // The post ID is the URL's last path segment, e.g. a URL ending in /123 gives 123;
                // 0 is returned when the request fails or gives no URL or segment.
                val segment = Uri.parse(it).lastPathSegment
                return segment?.toInt() ?: 0
            }
        }

        return 0
    }

    override suspend fun addViewed(postId: Int) {
        withContext(Dispatchers.IO) {
            db.setViewed(postId)
        }
    }

    override suspend fun multyAddFavorite(favorites: List<Post>): Boolean {
        return db.multySaveFavorite(favorites)
    }

    override fun removeUnnecessaryPosts(): Boolean {
        return db.removePosts()
    }

    override fun checkViewed(id: Int): Boolean {
        return db.checkIsViewed(id)
    }

    override fun checkIsFavorite(id: Int): Boolean {
        return db.checkIsFavorite(id)
    }

    // Inserts the remote page IDs into the locally stored order and drops duplicates
    private fun synchronizeWithRemotePosts(
        page: Int,
        remotePageList: List<Int>,
        localList: List<List<Int>>
    ): Pair<Boolean, MutableList<Int>> {
        var haveChanges = false
        // page is 1-based; a page past the stored pages gives an empty local page.
        val localPage: List<Int> = try {
            localList[page - 1]
        } catch (e: Exception) {
            listOf()
        }

        // haveChanges is set when the remote page is empty or its last ID is already on the stored
        // page.
        if (localPage.contains(remotePageList.lastOrNull())) haveChanges = true
        if (remotePageList.isEmpty()) haveChanges = true

        val resultIDs = mutableListOf<Int>()

        // Remote IDs are placed before the stored page of the same number, e.g. stored
        // [[1,2],[3,4]], page 2, remote [5,3] gives 1,2,5,3,3,4.
        localList.forEachIndexed { index, listIds ->
            if (index == page - 1) {
                resultIDs.addAll(remotePageList)
            }
            resultIDs.addAll(listIds)
        }

        // For a page beyond the stored ones, e.g. stored [[1,2]] and page 3 with remote [7], the
        // remote IDs go to the end: 1,2,7.
        if (localList.size < page) resultIDs.addAll(remotePageList)

        // distinct keeps the first copy of each ID, so the example 1,2,5,3,3,4 becomes 1,2,5,3,4.
        return Pair(haveChanges, resultIDs.distinct().toMutableList())
    }
}
