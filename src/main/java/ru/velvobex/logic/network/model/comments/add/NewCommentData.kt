/*
 * Holds one JSON object decoded by Gson, combining a comment record's fields with the top-level
 * msg and success flags in a single flat type. Each property is bound to its JSON key through
 * @SerializedName, so Kotlin names can differ from the wire names, as with postID and post_ID.
 * Every property is nullable, so a key that is absent from the JSON reads as null.
 */
package ru.velvobex.logic.network.model.comments.add

import com.google.gson.annotations.SerializedName
import ru.velvobex.logic.network.model.comments.AuditStatus
import ru.velvobex.logic.network.model.comments.Avatar

/**
 * When the JSON omits isBanned, Gson can build this class without calling its constructor, and
 * then the Kotlin default of false is skipped and isBanned may be null, so callers should treat
 * null as unknown. Properties typed Any?, such as deletedAt, deletedData and the items of files,
 * are filled by Gson's untyped mapping: JSON objects become maps and JSON numbers become Double.
 */
data class NewCommentData(
    @SerializedName("agent")
    val agent: String?,
    @SerializedName("app")
    val app: String?,
    @SerializedName("approved")
    val approved: String?,
    @SerializedName("audit_status")
    val auditStatus: AuditStatus?,
    @SerializedName("audit_status_id")
    val auditStatusId: Int?,
    @SerializedName("audit_status_name")
    val auditStatusName: String?,
    @SerializedName("author")
    val author: String?,
    @SerializedName("author_id")
    val authorId: String?,
    @SerializedName("author_url")
    val authorUrl: String?,
    @SerializedName("avatar")
    val avatar: Avatar?,
    @SerializedName("children_cnt")
    val childrenCnt: Int?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("date_gmt")
    val dateGmt: String?,
    @SerializedName("deleted_at")
    val deletedAt: Any?,
    @SerializedName("deleted_data")
    val deletedData: Any?,
    @SerializedName("dislikes_cnt")
    val dislikesCnt: Int?,
    @SerializedName("files")
    val files: List<Any?>?,
    @SerializedName("flags")
    val flags: Int?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("karma")
    val karma: Int?,
    @SerializedName("level")
    val level: Int?,
    @SerializedName("likes_cnt")
    val likesCnt: Int?,
    @SerializedName("parent")
    val parent: Int?,
    @SerializedName("post_ID")
    val postID: Int?,
    @SerializedName("recursive_children_cnt")
    val recursiveChildrenCnt: Int?,
    @SerializedName("recursive_dislikes_cnt")
    val recursiveDislikesCnt: Int?,
    @SerializedName("recursive_likes_cnt")
    val recursiveLikesCnt: Int?,
    @SerializedName("shadowed_at")
    val shadowedAt: String?,
    @SerializedName("shadowed_by")
    val shadowedBy: String?,
    @SerializedName("subscribe")
    val subscribe: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("users_disliked")
    val usersDisliked: List<String>?,
    @SerializedName("users_disliked_cnt")
    val usersDislikedCnt: Int?,
    @SerializedName("users_liked")
    val usersLiked: List<String>?,
    @SerializedName("users_liked_cnt")
    val usersLikedCnt: Int?,
    @SerializedName("videos")
    val videos: List<String?>?,
    @SerializedName("isBanned")
    val isBanned: Boolean? = false,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("success")
    val success: Boolean?
)
