/*
 * Describes the comment service: paged comment lists per post, adding, editing, deleting, liking
 * and reporting comments, and uploading or deleting attached files. Write calls take a token
 * header and a prebuilt RequestBody, so the JSON shape is fixed by the caller rather than here.
 * Files go through a separate multipart endpoint that ties an upload to a post id and a comment
 * id.
 */
package ru.velvobex.logic.network.api

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import ru.velvobex.logic.network.model.comments.add.NewCommentResponse
import ru.velvobex.logic.network.model.comments.count.CommentsCountResponse
import ru.velvobex.logic.network.model.comments.delete.RemoveCommentResponse
import ru.velvobex.logic.network.model.comments.file.AddFileResponse
import ru.velvobex.logic.network.model.comments.like.SetLikeResponse
import ru.velvobex.logic.network.model.comments.list.CommentsResponse
import ru.velvobex.logic.network.model.comments.report.CommentReportResponse

interface CommentsApi {

    /**
     * The leading slash resolves this path from the host root, unlike the relative "api/..." paths
     * below, which resolve under the base URL's path. Retrofit skips a header whose value is null,
     * so with the default accessToken no accessToken header is sent.
     */
    @GET("/api/v2/comments/post/{postId}")
    suspend fun getComments(
        @Path("postId") postId : Int,
        @Query("sort") sort : String = "latest",
        @Header("x-app") x_app: String = "velvobex-app",
        @Query("format_ver") format: Int = 1,
        @Query("page") page: Int,
        @Header("accessToken") accessToken: String? = null
    ): CommentsResponse

    /**
     * Delete existing files
     * */
    @DELETE("api/files/{id}")
    suspend fun deleteFile(
        @Path("id") fileId : Int
    ) : JsonObject

    /**
     * The image part carries its own name and headers, while postId and commentId are run through
     * the configured converter and sent as separate named parts.
     */
    @Multipart
    @POST("api/files")
    suspend fun sendFile(
        @Part image: MultipartBody.Part,
        @Part("post_id") postId: Int,
        @Part("comment_id") commentId: Int
    ) : AddFileResponse

    /**
     * Add and edit share the same path and response type and differ only in the HTTP verb, POST
     * here and PUT below.
     */
    @POST("api/comments")
    suspend fun addComment(
        @Header("token") token: String,
        @Body params: RequestBody
    ) : NewCommentResponse

    @PUT("api/comments")
    suspend fun editComment(
        @Header("token") token: String,
        @Body params: RequestBody
    ) : NewCommentResponse

    /**
     * The comment to delete is named by the id query parameter rather than by a path segment.
     */
    @DELETE("api/comments")
    suspend fun deleteComment(
        @Header("token")  token: String,
        @Query("id") idComment: Int
    ) : RemoveCommentResponse

    @PUT("api/likes")
    suspend fun setLikes(
        @Header("token")  token: String,
        @Body params: RequestBody
    ) : SetLikeResponse

    /**
     * All post ids travel in one post_ids query value, so counts for many posts come back in a
     * single request.
     */
    @GET("api/comments/count")
    suspend fun commentsCountPosts(
        @Header("token")  token: String = "",
        @Query("post_ids") postsIds: String
    ) : CommentsCountResponse

    @PUT("api/comments/flags")
    suspend fun reportComment(
        @Header("token")  token: String,
        @Body params: RequestBody
    ) : CommentReportResponse
}
