package ru.velvobex.logic.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.repository.comments.CommentsClientImpl
import ru.velvobex.logic.repository.comments.CommentsRepositoryImpl
import ru.velvobex.logic.repository.favorites.FavoritesClientImpl
import ru.velvobex.logic.repository.posts.PostsRepositoryImpl
import ru.velvobex.logic.repository.posts.RemotePostsImpl

class SearchTest : ServerTest() {
    private val posts = PostsRepositoryImpl(
        db, RemotePostsImpl(api(), api()), FavoritesClientImpl(api()), CommentsRepositoryImpl(CommentsClientImpl(api()), dao, db), dao
    )

    private fun search(query: String, page: Int = 1) = runBlocking { posts.getRemotePostsList(page, 0, Screen.SEARCH, query, 2) }

    @Test
    fun aQueryFindsPostsPageByPageKeptUnderTheQuery() {
        assertEquals(listOf(1002, 1004), search("на").data!!.map { it.id })
        assertEquals(listOf(1005, 1006), search("на", 2).data!!.map { it.id })
        assertEquals(listOf(1002, 1004, 1005, 1006), posts.getPostsOrder("на")!!.list.map { it.postId })
    }

    @Test
    fun withoutTheServerTheLastResultsStay() {
        search("как")
        server.shutdown()
        assertEquals("ERROR", search("как").message)
        assertEquals(listOf(1003, 1007), posts.getPostsOrder("как")!!.list.map { it.postId })
    }
}
