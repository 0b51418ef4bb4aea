package ru.velvobex.logic.repository

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.domain.Settings
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.repository.categories.CatsRepositoryImpl
import ru.velvobex.logic.repository.categories.LocalCatsImpl
import ru.velvobex.logic.repository.categories.RemoteCatsImpl
import ru.velvobex.logic.repository.comments.CommentsClientImpl
import ru.velvobex.logic.repository.comments.CommentsRepositoryImpl
import ru.velvobex.logic.repository.favorites.FavoritesClientImpl
import ru.velvobex.logic.repository.posts.PostsRepositoryImpl
import ru.velvobex.logic.repository.posts.RemotePostsImpl
import ru.velvobex.logic.repository.smartFeed.SmartFeedRepositoryImpl

class PostsRepositoryTest : ServerTest() {
    private val remotePosts = RemotePostsImpl(api(), api())
    private val posts = PostsRepositoryImpl(
        db, remotePosts, FavoritesClientImpl(api()), CommentsRepositoryImpl(CommentsClientImpl(api()), dao, db), dao
    )

    private fun feed(screen: Screen, page: Int = 1, category: Int = 0) =
        runBlocking { posts.getRemotePostsList(page, category, screen, null, 5) }.data!!.map { it.id }

    @Test
    fun feedsArePagedAndKeptInOrderWithTheirCommentCounts() {
        assertEquals(listOf(1001, 1002, 1003, 1004, 1005), feed(Screen.MAIN))
        assertEquals(listOf(1006, 1007, 1009, 1010, 1011), feed(Screen.MAIN, page = 2))
        assertEquals((1001..1011).minus(1008), posts.getPostsOrder(Screen.MAIN.title)!!.list.map { it.postId })
        assertEquals("2", (posts.getLocalPost(1002) as Post).comments)

        assertEquals(listOf(1002, 1004, 1005, 1006, 1009), feed(Screen.CATEGORY, category = 4))
        assertEquals(listOf(1004, 1001, 1002, 1009, 1003), feed(Screen.TOP_WEEK))
    }

    @Test
    fun aPostItsIdByLinkTheArticleStaticAndTheCategories() = runBlocking {
        assertEquals("Как починить капающий кран", posts.getRemotePost(1003).data!!.title)
        assertEquals(1003, posts.getRemotePostIdByUrl("https://velvobex.ru/fix-dripping-tap/"))
        posts.savePostStatic()
        assertNotNull(db.getSetting(Settings.PostStatic.name))

        val cats = CatsRepositoryImpl(LocalCatsImpl(db), RemoteCatsImpl(api())).getRemoteCats()
        assertEquals(listOf(4 to "health", 1 to "news"), cats.take(2).map { it.id to it.icon })
    }

    @Test
    fun theSmartFeedAsksTheHostOfTheSetting() {
        val smartFeed = SmartFeedRepositoryImpl(remotePosts, db)
        // it waits on the main thread, which the test thread is
        val answer = GlobalScope.async(Dispatchers.IO) { smartFeed.getSmartFeed(listOf()) }
        while (!answer.isCompleted) shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Result.Status.SUCCESS, runBlocking { answer.await() }.status)
    }

    @Test
    fun errorsLeaveTheStoredFeedAsItWas() = runBlocking {
        assertEquals("Invalid post ID.", posts.getRemotePost(9999).message)
        feed(Screen.MAIN)
        server.shutdown()

        val result = posts.getRemotePostsList(2, 0, Screen.MAIN, null, 5)
        assertEquals(Result.error<Any>("ERROR"), result)
        assertEquals(5, posts.getPostsOrder(Screen.MAIN.title)!!.list.size)
        assertEquals(0, posts.getRemotePostIdByUrl("https://velvobex.ru/fix-dripping-tap/"))
        assertEquals(listOf<Any>(), CatsRepositoryImpl(LocalCatsImpl(db), RemoteCatsImpl(api())).getRemoteCats())
    }
}
