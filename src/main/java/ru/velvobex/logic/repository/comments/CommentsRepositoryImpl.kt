/*
 * Passes comment operations to CommentsClient and returns its Result as is, except where noted.
 * Write calls first pack their arguments into a JSON request body with createJsonRequestBody.
 * Read, delete and file calls hand their arguments over directly. The chosen comment sort is kept
 * through LocalStorageDao rather than the network, and post comment counts are also written to
 * DataBase.
 */
package ru.velvobex.logic.repository.comments

import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.velvobex.logic.domain.CommentsSort
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.comments.add.NewCommentResponse
import ru.velvobex.logic.network.model.comments.delete.RemoveCommentResponse
import ru.velvobex.logic.network.model.comments.file.AddFileResponse
import ru.velvobex.logic.network.model.comments.like.SetLikeResponse
import ru.velvobex.logic.network.model.comments.list.CommentsResponse
import ru.velvobex.logic.network.model.comments.report.CommentReportResponse
import ru.velvobex.logic.utils.createJsonRequestBody

class CommentsRepositoryImpl(
    private val commentsClient: CommentsClient,
    private val localStorageDao: LocalStorageDao,
    private val db: DataBase
) : CommentsRepository {

    /**
     * Any exception from the client becomes an empty map, and the also block then runs for both
     * outcomes. So on failure DataBase.setPostsCommentsCount still runs, with an empty map, and
     * callers never see the exception.
     */
    override suspend fun commentsCountPosts(token: String, postsIds: List<Int>): Map<Int, Int> =
        try {
            commentsClient.commentsCountPosts(token, postsIds)
        } catch (ex: Exception) {
           emptyMap()
        }.also {
            db.setPostsCommentsCount(it)
        }

    override suspend fun getComments(
        postId: Int,
        page: Int,
        sort: CommentsSort,
        token: String
    ): Result<CommentsResponse> {
       return commentsClient.getComments(postId, page, sort, token)
    }

    override suspend fun setLikes(
        token: String,
        commentId: Int,
        karma: String,
        userId: String
    ): Result<SetLikeResponse> {
        // The karma string is sent under the key "state" next to "comment_id", so the server
        // receives {comment_id, state}.
        val parametersBody = createJsonRequestBody(
            "comment_id" to commentId,
            "state" to karma
        )
        return commentsClient.setLikes(token, parametersBody)
    }

    override suspend fun newComment(
        token: String,
        postId: Int,
        content: String,
        parent: Int
    ): Result<NewCommentResponse> {
        // Keys are "content", "parent" and "post_ID", the last with that exact casing. parent is
        // passed through unchanged, so whatever value the caller uses for a top-level comment goes
        // straight to the server.
        val parametersBody = createJsonRequestBody(
            "content" to content,
            "parent" to parent,
            "post_ID" to postId
        )
        return commentsClient.addComment(token, parametersBody)
    }

    override suspend fun sendFile(
        comment_id: Int,
        post_id: Int,
        image: MultipartBody.Part
    ): Result<AddFileResponse> {
        // Unlike the other calls, no token is sent here; the file is tied to the comment and post
        // only by their ids.
        return commentsClient.sendFile(
            comment_id,
            post_id,
            image
        )
    }

    override suspend fun editComment(token: String, commentId: Int, content: String): Result<NewCommentResponse> {
        // An edit reuses NewCommentResponse as its result type and names the target comment with
        // the key "id", not "comment_id".
        val parametersBody = createJsonRequestBody(
            "id" to commentId,
            "content" to content
        )
        return commentsClient.editComment(token, parametersBody)
    }

    override suspend fun deleteComment(token: String, commentId: Int): Result<RemoveCommentResponse> {
        return commentsClient.deleteComment(token, commentId)
    }

    override suspend fun reportComment(token: String, commentId: Int): Result<CommentReportResponse> {
        // The report body carries only the comment id, under the key "id".
        val parametersBody = createJsonRequestBody(
            "id" to commentId
        )
        return commentsClient.reportComment(token, parametersBody)
    }

    override fun getSorting(): CommentsSort {
        // Reads the locally stored sort; nothing is fetched from the network.
        return localStorageDao.getSort()
    }

    override fun setSorting(sort: CommentsSort) {
        localStorageDao.setSorting(sort)
    }

    /**
     * The client's return value, if any, is dropped, so callers get no result or error from this
     * method.
     */
    override suspend fun deleteFile(currentFileId: Int) {
        commentsClient.deleteFile(currentFileId)
    }
}
