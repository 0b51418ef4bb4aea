/*
 * One entry of a comment-count reply, pairing a post's ID with its comment count.
 */
package ru.velvobex.logic.network.model.comments.count

import com.google.gson.annotations.SerializedName

data class CommentCountResponseData(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("post_ID")
    val postID: Int?
)
