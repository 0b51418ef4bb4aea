/*
 * Declares the suspend operations for comments on posts: per-post comment counts, a sorted page of
 * comments, adding, editing, deleting, liking and reporting comments, and attaching and removing
 * files. Most return a Result wrapper around a typed response, but commentsCountPosts returns a
 * bare map and deleteFile returns nothing. Adding, editing, liking and reporting take a token and
 * a prebuilt RequestBody, so the caller builds the body.
 */
package ru.velvobex.logic.repository.comments

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Part
import retrofit2.http.Query
import ru.velvobex.logic.domain.CommentsSort
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.comments.add.NewCommentResponse
import ru.velvobex.logic.network.model.comments.delete.RemoveCommentResponse
import ru.velvobex.logic.network.model.comments.file.AddFileResponse
import ru.velvobex.logic.network.model.comments.like.SetLikeResponse
import ru.velvobex.logic.network.model.comments.list.CommentsResponse
import ru.velvobex.logic.network.model.comments.report.CommentReportResponse

interface CommentsClient {

    /**
     * Returns a map from post id to that post's comment count, with no Result wrapper.
     */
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

    suspend fun addComment(
        @Header("token") token: String,
        @Body params: RequestBody
    ): Result<NewCommentResponse>

    /**
     * Unlike the other write calls, this takes no token; the file goes in as a multipart part next
     * to the comment and post ids.
     */
    suspend fun sendFile(
        @Part("comment_id") comment_id: Int,
        @Part("post_id") post_id: Int,
        @Part file: MultipartBody.Part
    ): Result<AddFileResponse>

    suspend fun editComment(
        @Header("token") token: String,
        @Body params: RequestBody
    ): Result<NewCommentResponse>

    suspend fun deleteComment(
        @Header("token") token: String,
        @Query("id") idComment: Int
    ): Result<RemoveCommentResponse>

    suspend fun deleteFile(currentFileId: Int)

    suspend fun setLikes(
        @Header("token") token: String,
        @Body params: RequestBody
    ): Result<SetLikeResponse>

    suspend fun reportComment(
        @Header("token") token: String,
        @Body params: RequestBody
    ): Result<CommentReportResponse>
}
