package ru.velvobex.logic.network.model.comments.like

import com.google.gson.annotations.SerializedName

import ru.velvobex.logic.network.model.comments.AuditStatus
import ru.velvobex.logic.network.model.comments.Avatar
import ru.velvobex.logic.network.model.comments.File

/**
 * Комментарий к посту.
 */
data class Comment(
    @field:SerializedName("agent")
    val agent: String?,
    @field:SerializedName("app")
    val app: String?,
    @field:SerializedName("approved")
    val approved: String?,
    @field:SerializedName("audit_status")
    val auditStatus: AuditStatus?,
    @field:SerializedName("audit_status_id")
    val auditStatusId: Int?,
    @field:SerializedName("audit_status_name")
    val auditStatusName: String?,
    @field:SerializedName("author")
    val author: String?,
    @field:SerializedName("author_id")
    val authorId: String?,
    @field:SerializedName("author_url")
    val authorUrl: String?,
    @field:SerializedName("avatar")
    val avatar: Avatar?,
    @field:SerializedName("children_cnt")
    val childrenCnt: Int?,
    @field:SerializedName("content")
    val content: String?,
    @field:SerializedName("date")
    val date: String?,
    @field:SerializedName("date_gmt")
    val dateGmt: String?,
    @field:SerializedName("deleted_at")
    val deletedAt: String?,
    @field:SerializedName("deleted_data")
    val deletedData: String?,
    @field:SerializedName("dislikes_cnt")
    val dislikesCnt: Int?,
    @field:SerializedName("files")
    val files: List<File>?,
    @field:SerializedName("flags")
    val flags: Int?,
    @field:SerializedName("id")
    val id: Int?,
    @field:SerializedName("karma")
    val karma: Int?,
    @field:SerializedName("likes_cnt")
    val likesCnt: Int?,
    @field:SerializedName("parent")
    val parent: Int?,
    @field:SerializedName("post_ID")
    val postID: Int?,
    @field:SerializedName("recursive_children_cnt")
    val recursiveChildrenCnt: Int?,
    @field:SerializedName("recursive_dislikes_cnt")
    val recursiveDislikesCnt: Int?,
    @field:SerializedName("recursive_likes_cnt")
    val recursiveLikesCnt: Int?,
    @field:SerializedName("shadowed_at")
    val shadowedAt: String?,
    @field:SerializedName("shadowed_by")
    val shadowedBy: String?,
    @field:SerializedName("subscribe")
    val subscribe: String?,
    @field:SerializedName("type")
    val type: String?,
    @field:SerializedName("updated_at")
    val updatedAt: String?,
    @field:SerializedName("users_disliked")
    val usersDisliked: List<String>?,
    @field:SerializedName("users_disliked_cnt")
    val usersDislikedCnt: Int?,
    @field:SerializedName("users_liked")
    val usersLiked: List<String>?,
    @field:SerializedName("users_liked_cnt")
    val usersLikedCnt: Int?,
    @field:SerializedName("videos")
    val videos: List<String>?
)
