/*
 * Drives CommentsRepositoryImpl against the stub server through a whole comment lifecycle and
 * through its failure paths. The repository is built from the koin-provided client plus the shared
 * dao and db. Results are read back either through list() or directly from server.state. The first
 * test relies on call order: list() passes whatever sort setSorting last stored to getComments, so
 * the latest sort has to be set before the listing is compared.
 */
package ru.velvobex.logic.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.velvobex.logic.domain.CommentsSort
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.repository.comments.CommentsClientImpl
import ru.velvobex.logic.repository.comments.CommentsRepositoryImpl
import ru.velvobex.logic.utils.ERROR_BLOCKED_USER

class CommentsRepositoryTest : ServerTest() {
    private val comments = CommentsRepositoryImpl(CommentsClientImpl(api()), dao, db)
    private val anna = "token-anna-101"
    private val igor = "token-igor-102"

    /**
     * Reads page 1 of post 1002 with the stored sort and flattens each comment to id, content and
     * like count, so a whole listing compares as plain lists; it throws if data or the comments
     * list is null.
     */
    private fun list() = runBlocking { comments.getComments(1002, 1, comments.getSorting(), anna) }
        .data!!.commentData.comments!!.map { listOf(it.id, it.content, it.usersLikedCnt) }

    @Test
    fun commentsAreWrittenRepliedEditedVotedAndDeleted() = runBlocking {
        // The new comment's id comes from the server's reply. The next call posts a reply with it
        // as parent, and the listing expects that reply at id + 1, so the server hands out
        // consecutive ids.
        val id = comments.newComment(igor, 1002, "Тоже попробую", 0).data!!.newCommentData!!.id!!
        comments.newComment(anna, 1002, "Удачи!", id)
        comments.editComment(igor, id, "Попробую сегодня")
        assertEquals(1, comments.setLikes(anna, id, "like", "101").data!!.comment!!.likesCnt)
        comments.setSorting(CommentsSort.latest)
        assertEquals(listOf(listOf(id, "Попробую сегодня", 1), listOf(id + 1, "Удачи!", 0), listOf(501, "Спасибо, особенно про телефон перед сном.", 1),
            listOf(502, "Согласен, проверил на себе.", 0)), list())

        comments.deleteComment(igor, id)
        comments.reportComment(anna, 502)
        // After deletion the comment keeps its place first in the list, with its content replaced
        // and its one like kept.
        assertEquals(listOf(id, "Комментарий удален", 1), list()[0])
        assertEquals(1, server.state.comment(502)!!.flags)
    }

    @Test
    fun aBlockedUserOrNoServerGetsAnError() = runBlocking {
        assertEquals(ERROR_BLOCKED_USER, comments.newComment("token-blocked-103", 1002, "Спам", 0).message)
        server.shutdown()
        // With the server down, getComments returns Result.error("ERROR") instead of throwing, and
        // commentsCountPosts returns an empty map.
        assertEquals(Result.error<Any>("ERROR"), comments.getComments(1002, 1, CommentsSort.trending, anna))
        assertEquals(mapOf<Int, Int>(), comments.commentsCountPosts(anna, listOf(1002)))
    }
}
