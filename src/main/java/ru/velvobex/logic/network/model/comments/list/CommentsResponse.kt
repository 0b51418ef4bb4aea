/*
 * Top-level reply: the payload under the JSON key data, plus a success flag.
 */
package ru.velvobex.logic.network.model.comments.list

import com.google.gson.annotations.SerializedName

data class CommentsResponse(
    @SerializedName("data") val commentData: CommentData,
    @SerializedName("success") val success: Boolean
)
