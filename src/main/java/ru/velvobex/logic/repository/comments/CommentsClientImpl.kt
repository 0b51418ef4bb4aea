/*
 * Implements CommentsClient by forwarding each call to CommentsApi inside safeApiCall, inherited
 * from BaseDataSource, and returning the Result that call produces. Only commentsCountPosts
 * reshapes the response, turning a list of count entries into a map that covers every requested
 * post. deleteFile calls the API directly, outside safeApiCall, so it returns nothing and any
 * exception it throws reaches the caller.
 */
package ru.velvobex.logic.repository.comments

import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.velvobex.logic.domain.CommentsSort
import ru.velvobex.logic.network.BaseDataSource
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.api.CommentsApi
import ru.velvobex.logic.network.model.comments.add.NewCommentResponse
import ru.velvobex.logic.network.model.comments.delete.RemoveCommentResponse
import ru.velvobex.logic.network.model.comments.file.AddFileResponse
import ru.velvobex.logic.network.model.comments.like.SetLikeResponse
import ru.velvobex.logic.network.model.comments.list.CommentsResponse
import ru.velvobex.logic.network.model.comments.report.CommentReportResponse

class CommentsClientImpl(
    private val commentsApi: CommentsApi
) : BaseDataSource(), CommentsClient {
    override suspend fun commentsCountPosts(
        token: String,
        postsIds: List<Int>
    ): Map<Int, Int> {
        val result = hashMapOf<Int, Int>()
        // joinToString uses its default ", " separator, so ids [3, 7] become "3, 7".
        val postsIdsString = postsIds.joinToString()
        val resultApi = safeApiCall { commentsApi.commentsCountPosts(token, postsIdsString) }
        // On any non-success status the method returns an empty map, because the zero-filling
        // below runs only on success.
        if (resultApi.status == Result.Status.SUCCESS) {
            resultApi.data?.commentCountResponseData?.forEach {
                // A null entry or a null postID lands under key 0, and a repeated postID keeps the
                // last count seen.
                val postID = it?.postID ?: 0
                val count = it?.count ?: 0
                result[postID] = count
            }
            // posts missing from the response get a zero count
            postsIds.forEach {
                // For a request of [3, 7] and a response holding only post 3 with 5 comments, the
                // result is {3=5, 7=0}.
                if (!result.containsKey(it))
                    result[it] = 0
            }
        }
        return result
    }

    override suspend fun getComments(
        postId: Int,
        page: Int,
        sort: CommentsSort,
        token: String
    ): Result<CommentsResponse> {
        // The sort enum is sent as its name string.
        return safeApiCall {
            commentsApi.getComments(
                postId,
                sort.name,
                page = page,
                accessToken = token
            )
        }
    }

    override suspend fun addComment(
        token: String,
        params: RequestBody
    ): Result<NewCommentResponse> {
        return safeApiCall { commentsApi.addComment(token, params) }
    }

    override suspend fun sendFile(
        comment_id: Int,
        post_id: Int,
        file: MultipartBody.Part
    ): Result<AddFileResponse> {
        // CommentsApi takes the arguments in the order file, post id, comment id, which is the
        // reverse of this method's own order.
        return safeApiCall { commentsApi.sendFile(file, post_id, comment_id) }
    }

    override suspend fun editComment(
        token: String,
        params: RequestBody
    ): Result<NewCommentResponse> {
        return safeApiCall { commentsApi.editComment(token, params) }
    }

    override suspend fun deleteComment(
        token: String,
        idComment: Int
    ): Result<RemoveCommentResponse> {
        return safeApiCall { commentsApi.deleteComment(token, idComment) }
    }

    override suspend fun deleteFile(currentFileId: Int) {
        commentsApi.deleteFile(currentFileId)
    }

    override suspend fun setLikes(
        token: String,
        params: RequestBody
    ): Result<SetLikeResponse> {
        return safeApiCall { commentsApi.setLikes(token, params) }
    }

    override suspend fun reportComment(
        token: String,
        params: RequestBody
    ): Result<CommentReportResponse> {
        return safeApiCall { commentsApi.reportComment(token, params) }
    }
}
