/*
 * Covers PostsRepositoryImpl's remote reads and the categories against the stub server, and what
 * the stored feed keeps when the server fails. The repository writes feed orders into db keyed by
 * screen title. Because of that, a feed loaded while the server is up can still be read through
 * getPostsOrder after shutdown. feed() loads page 1 of a screen and returns the post ids.
 */
package ru.velvobex.logic.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.domain.Settings
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.repository.categories.CatsRepositoryImpl
import ru.velvobex.logic.repository.categories.LocalCatsImpl
import ru.velvobex.logic.repository.categories.RemoteCatsImpl
import ru.velvobex.logic.repository.comments.CommentsClientImpl
import ru.velvobex.logic.repository.comments.CommentsRepositoryImpl
import ru.velvobex.logic.repository.favorites.FavoritesClientImpl
import ru.velvobex.logic.repository.posts.PostsRepositoryImpl
import ru.velvobex.logic.repository.posts.RemotePostsImpl

class PostsRepositoryTest : ServerTest() {
    private val remotePosts = RemotePostsImpl(api(), api())
    private val posts = PostsRepositoryImpl(
        db, remotePosts, FavoritesClientImpl(api()), CommentsRepositoryImpl(CommentsClientImpl(api()), dao, db), dao
    )

    private fun feed(screen: Screen) =
        runBlocking { posts.getRemotePostsList(1, 0, screen, null, 5) }.data!!.map { it.id }

    @Test
    fun aPostItsIdByLinkTheArticleStaticAndTheCategories() = runBlocking {
        assertEquals("Как починить капающий кран", posts.getRemotePost(1003).data!!.title)
        // A post's link resolves to its id; offline the same call returns 0.
        assertEquals(1003, posts.getRemotePostIdByUrl("https://velvobex.ru/fix-dripping-tap/"))
        posts.savePostStatic()
        // savePostStatic stores its result as the PostStatic setting.
        assertNotNull(db.getSetting(Settings.PostStatic.name))

        val cats = CatsRepositoryImpl(LocalCatsImpl(db), RemoteCatsImpl(api())).getRemoteCats()
        // Only the first two categories are compared, as id and icon pairs.
        assertEquals(listOf(4 to "health", 1 to "news"), cats.take(2).map { it.id to it.icon })
    }

    @Test
    fun errorsLeaveTheStoredFeedAsItWas() = runBlocking {
        // An unknown id yields the server's message in the Result.
        assertEquals("Invalid post ID.", posts.getRemotePost(9999).message)
        feed(Screen.MAIN)
        server.shutdown()

        val result = posts.getRemotePostsList(2, 0, Screen.MAIN, null, 5)
        assertEquals(Result.error<Any>("ERROR"), result)
        // The failed page 2 leaves the five entries stored by the earlier feed load in place.
        assertEquals(5, posts.getPostsOrder(Screen.MAIN.title)!!.list.size)
        assertEquals(0, posts.getRemotePostIdByUrl("https://velvobex.ru/fix-dripping-tap/"))
        // Offline, getRemoteCats gives an empty list rather than an error.
        assertEquals(listOf<Any>(), CatsRepositoryImpl(LocalCatsImpl(db), RemoteCatsImpl(api())).getRemoteCats())
    }
}
