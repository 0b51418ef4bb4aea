/*
 * Holds one notification's data; isRead is the only var, so read state can change in place while
 * other fields stay fixed.
 */
package ru.velvobex.logic.domain

data class Notification(
    val id: String,
    val fromUser: String,
    val avatar: String,
    val time: String,
    val event: String,
    val postTitle: String,
    val postId: Int,
    val commentId: Int,
    val isViewed: Boolean,
    var isRead: Boolean,
    val postSlug: String,
    val postType: String = "",
    val likeState: Int? = null
) {
}
