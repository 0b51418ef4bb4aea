/*
 * Defines the comment operations offered above the network client, plus a held sort choice that
 * getSorting reads and setSorting writes. Unlike CommentsClient, the comment writes take plain ids
 * and text, such as post id, content and parent, rather than a prebuilt RequestBody. Turning these
 * values into a request is left to the implementation.
 */
package ru.velvobex.logic.repository.comments

import okhttp3.MultipartBody
import ru.velvobex.logic.domain.CommentsSort
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.comments.add.NewCommentResponse
import ru.velvobex.logic.network.model.comments.delete.RemoveCommentResponse
import ru.velvobex.logic.network.model.comments.file.AddFileResponse
import ru.velvobex.logic.network.model.comments.like.SetLikeResponse
import ru.velvobex.logic.network.model.comments.list.CommentsResponse
import ru.velvobex.logic.network.model.comments.report.CommentReportResponse

interface CommentsRepository {

    /**
     * These two are plain functions, not suspend, unlike every network call declared here.
     */
    fun getSorting(): CommentsSort
    fun setSorting(sort: CommentsSort)

    suspend fun commentsCountPosts(
        token: String,
        postsIds: List<Int>
    ): Map<Int, Int>

    suspend fun getComments(
        postId: Int,
        page: Int,
        sort: CommentsSort,
        token: String
    ): Result<CommentsResponse>

    /**
     * Callers that omit parent pass 0.
     */
    suspend fun newComment(
        token: String,
        postId: Int,
        content: String,
        parent: Int = 0
    ): Result<NewCommentResponse>

    suspend fun sendFile(
        comment_id: Int,
        post_id: Int,
        image: MultipartBody.Part
    ): Result<AddFileResponse>

    suspend fun editComment(
        token: String,
        commentId: Int,
        content: String
    ): Result<NewCommentResponse>

    suspend fun deleteComment(
        token: String,
        commentId: Int
    ): Result<RemoveCommentResponse>

    suspend fun deleteFile(currentFileId: Int)

    /**
     * Karma and the user id are passed as strings, while the comment id is an Int.
     */
    suspend fun setLikes(
        token: String,
        commentId: Int ,
        karma: String,
        userId: String
    ): Result<SetLikeResponse>

    suspend fun reportComment(
        token: String,
        commentId: Int
    ): Result<CommentReportResponse>
}
