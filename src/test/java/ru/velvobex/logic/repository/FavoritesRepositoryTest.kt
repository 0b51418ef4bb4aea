/*
 * Checks FavoritesRepositoryImpl and the favorites path of PostsRepositoryImpl against the stub
 * server for user 101. Both repositories share one FavoritesClientImpl, RemotePostsImpl and
 * comments repository, and both write into the same db, so an order fetched by one is visible to
 * the other. The first test compares the repositories' answers with server.state. The second
 * fetches the order once while the server is up, then shows that after shutdown the stored order
 * and the local additions remain.
 */
package ru.velvobex.logic.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.repository.comments.CommentsClientImpl
import ru.velvobex.logic.repository.comments.CommentsRepositoryImpl
import ru.velvobex.logic.repository.favorites.FavoritesClientImpl
import ru.velvobex.logic.repository.favorites.FavoritesRepositoryImpl
import ru.velvobex.logic.repository.posts.PostsRepositoryImpl
import ru.velvobex.logic.repository.posts.RemotePostsImpl

class FavoritesRepositoryTest : ServerTest() {
    private val client = FavoritesClientImpl(api())
    private val comments = CommentsRepositoryImpl(CommentsClientImpl(api()), dao, db)
    private val remotePosts = RemotePostsImpl(api(), api())
    private val favorites = FavoritesRepositoryImpl(client, db, remotePosts, comments, dao)
    private val posts = PostsRepositoryImpl(db, remotePosts, client, comments, dao)

    /**
     * User 101's favorites on the server as (post, folder) pairs; a set, so the server's order
     * doesn't count.
     */
    private fun serverFavorites() = server.state.favorites.filter { it.user == 101 }.map { it.postId to it.folderId }.toSet()

    @Test
    fun theServersFavoritesAreOrderedLoadedAddedAndRemoved() = runBlocking {
        signIn(101, "token-anna-101")
        // Each FavoriteId pairs a post id with a folder id: 1010 in folder 601 first, then 1003 in
        // folder 0.
        val order = listOf(FavoriteId(1010, 601), FavoriteId(1003, 0))
        assertEquals(order, favorites.getFavoritesOrder().data)
        // getFavoritesOrder also stores the order in db under the favorite screen's title.
        assertEquals(order, db.getPostsOrder(Screen.FAVORITE.title).list)
        assertEquals(listOf(1010, 1003), favorites.loadFavoritesPosts(order).map { it.id })

        assertTrue(favorites.addToFavorite(Post(id = 1001), 1001, 601))
        assertTrue(favorites.removeFromFavorite(Post(id = 1003), posts.loadFavoriteInfoById("1003")))
        // On the server 1003 is gone and 1001 is in folder 601, while 2002 with a null folder
        // stays there even though getFavoritesOrder did not list it.
        assertEquals(setOf(2002 to null, 1010 to 601, 1001 to 601), serverFavorites())
        // The newly added 1001 comes first in the reloaded order.
        assertEquals(listOf(1001, 1010), favorites.getFavoritesOrder().data!!.map { it.postId })
    }

    @Test
    fun withoutTheServerTheLocalFavoritesStay() = runBlocking {
        signIn(101, "token-anna-101")
        favorites.getFavoritesOrder()
        server.shutdown()

        assertEquals(Result.Status.ERROR, favorites.getFavoritesOrder().status)
        // Offline, addToFavorite returns false, yet the post is marked favorite locally, listed
        // among the local new ids and put ahead of the stored order.
        assertFalse(favorites.addToFavorite(Post(id = 1001), 1001, -1))
        assertTrue(db.checkIsFavorite(1001))
        assertEquals(listOf(1001), db.getLocalFavoritesNewIds())
        assertEquals(listOf(1001, 1010, 1003), db.getPostsOrder(Screen.FAVORITE.title).list.map { it.postId })
    }
}
