/*
 * Bundles a notification's comment, like, commenter name, event name and target post details into
 * one value.
 */
package ru.velvobex.logic.network.model.notifications

data class Extends(
    val comment: Comment,
    val like: Like,
    val commentUserName: String,
    val eventName: String,
    val postId: Int,
    val postSlug: String?,
    val postTitle: String,
    val postType: String?,
    val title: String
)
