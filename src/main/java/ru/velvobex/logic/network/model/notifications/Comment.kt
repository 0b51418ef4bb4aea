/*
 * Holds one comment record, with its counters, moderation fields and author details, as an
 * immutable Kotlin data class that nests AuditStatus, Avatar and User values.
 */
package ru.velvobex.logic.network.model.notifications

/**
 * All properties are non-nullable and have no defaults, so each constructor call must supply every
 * one. Fields typed Any or List<Any> carry no concrete type, so readers must cast them before use.
 */
data class Comment(
    val agent: Any,
    val app: String,
    val approved: String,
    val audit_status: AuditStatus,
    val audit_status_id: Int,
    val audit_status_name: String,
    val author: String,
    val author_id: Long,
    val author_url: Any,
    val avatar: Avatar,
    val children_cnt: Int,
    val content: String,
    val date: String,
    val date_gmt: String,
    val deleted_at: Any,
    val deleted_data: Any,
    val dislikes_cnt: Int,
    val files: List<Any>,
    val flags: Int,
    val id: Int,
    val karma: Int,
    val likes: List<Any>,
    val likes_cnt: Int,
    val parent: Int,
    val post_ID: Int,
    val recursive_children_cnt: Int,
    val recursive_dislikes_cnt: Int,
    val recursive_likes_cnt: Int,
    val shadowed_at: Any,
    val shadowed_by: Any,
    val subscribe: String,
    val type: Any,
    val updated_at: Any,
    val user: User,
    val videos: List<Any>
)
