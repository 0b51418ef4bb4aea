/*
 * Checks that PostsRepositoryImpl keeps a search's stored results when the server stops answering.
 * search() runs Screen.SEARCH with the query. The stored order is keyed by the query itself, not
 * by a screen title.
 */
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

    private fun search(query: String) = runBlocking { posts.getRemotePostsList(1, 0, Screen.SEARCH, query, 2) }

    @Test
    fun withoutTheServerTheLastResultsStay() {
        search("как")
        server.shutdown()
        // The second search fails with the message "ERROR", while the order the first one stored
        // under "как" still holds 1003 and 1007.
        assertEquals("ERROR", search("как").message)
        assertEquals(listOf(1003, 1007), posts.getPostsOrder("как")!!.list.map { it.postId })
    }
}
