/*
 * Gson reads the per-post comment counts into this reply, and both the list and each of its
 * entries may be null.
 */
package ru.velvobex.logic.network.model.comments.count

import com.google.gson.annotations.SerializedName

data class CommentsCountResponse(
    @SerializedName("data")
    val commentCountResponseData: List<CommentCountResponseData?>?,
    @SerializedName("success")
    val success: Boolean?
)
