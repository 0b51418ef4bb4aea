/*
 * Describes one comment as it arrives in JSON, with Gson's @SerializedName binding each snake_case
 * or mixed-case key, such as author_IP and post_ID, to a camelCase property. It nests Avatar,
 * File, Video and DeletedAt models. Users who liked or disliked the comment are held as string
 * lists next to separate count fields.
 */
package ru.velvobex.logic.network.model.comments.list

import com.google.gson.annotations.SerializedName
import ru.velvobex.logic.network.model.comments.Avatar
import ru.velvobex.logic.network.model.comments.File
import ru.velvobex.logic.network.model.comments.Video

/**
 * Every property is nullable, so a comment whose JSON lacks a key still parses and that value
 * reads as null; callers must null-check each field, including id and deleted, before use. As a
 * data class, equality and copy cover all thirty-one properties.
 */
data class CommentResponse(
    @SerializedName("agent")
    val agent: String?,
    @SerializedName("app") val app: String?,
    @SerializedName("approved") val approved: String?,
    @SerializedName("audit_status_id") val auditStatusId: Int?,
    @SerializedName("audit_status_name") val auditStatusName: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("author_email") val authorEmail: String?,
    @SerializedName("author_IP") val authorIP: String?,
    @SerializedName("author_id") val authorId: String?,
    @SerializedName("author_url") val authorUrl: String?,
    @SerializedName("avatar") val avatar: Avatar?,
    @SerializedName("content") val content: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("date_gmt") val dateGmt: String?,
    @SerializedName("deleted") val deleted: Boolean?,
    @SerializedName("deleted_at") val deletedAt: DeletedAt?,
    @SerializedName("files") val files: List<File>?,
    @SerializedName("flags") val flags: Int?,
    @SerializedName("id") val id: Int?,
    @SerializedName("karma") val karma: Int?,
    @SerializedName("level") val level: Int?,
    @SerializedName("parent") val parent: Int?,
    @SerializedName("post_ID") val postID: Int?,
    @SerializedName("subscribe") val subscribe: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("users_disliked") val usersDisliked: List<String>?,
    @SerializedName("users_disliked_cnt") val usersDislikedCnt: Int?,
    @SerializedName("users_liked") val usersLiked: List<String>?,
    @SerializedName("users_liked_cnt") val usersLikedCnt: Int?,
    @SerializedName("videos") val videos: List<Video>?
)
