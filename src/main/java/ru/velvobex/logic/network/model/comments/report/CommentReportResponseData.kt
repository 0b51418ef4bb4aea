/*
 * Describes the comment object returned under the "data" key of a report reply, as Gson reads it.
 * Each property takes the JSON key named in its @SerializedName, so Kotlin names such as postID or
 * dateGmt differ from keys like post_ID and date_gmt. The nested avatar, audit status, files and
 * videos use the shared comment model types.
 */
package ru.velvobex.logic.network.model.comments.report

import com.google.gson.annotations.SerializedName
import ru.velvobex.logic.network.model.comments.AuditStatus
import ru.velvobex.logic.network.model.comments.Avatar
import ru.velvobex.logic.network.model.comments.File
import ru.velvobex.logic.network.model.comments.Video

/**
 * Every property is nullable, so keys missing from the JSON leave null values. Dates stay raw
 * strings. Liked and disliked users arrive both as id lists and as separate counts, which this
 * class does not check against each other.
 */
data class CommentReportResponseData(
    @SerializedName("agent") val agent: String?,
    @SerializedName("app") val app: String?,
    @SerializedName("approved") val approved: String?,
    @SerializedName("audit_status") val auditStatus: AuditStatus?,
    @SerializedName("audit_status_id") val auditStatusId: Int?,
    @SerializedName("audit_status_name") val auditStatusName: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("author_id") val authorId: Long?,
    @SerializedName("author_url") val authorUrl: String?,
    @SerializedName("avatar") val avatar: Avatar?,
    @SerializedName("content") val content: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("date_gmt") val dateGmt: String?,
    @SerializedName("deleted_at") val deletedAt: String?,
    @SerializedName("files") val files: List<File>?,
    @SerializedName("flags") val flags: Int?,
    @SerializedName("id") val id: Int?,
    @SerializedName("karma") val karma: Int?,
    @SerializedName("parent") val parent: Int?,
    @SerializedName("post_ID") val postID: Int?,
    @SerializedName("subscribe") val subscribe: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("users_disliked") val usersDisliked: List<Long>?,
    @SerializedName("users_disliked_cnt") val usersDislikedCnt: Int?,
    @SerializedName("users_liked") val usersLiked: List<Long>?,
    @SerializedName("users_liked_cnt") val usersLikedCnt: Int?,
    @SerializedName("videos") val videos: List<Video>?
)
