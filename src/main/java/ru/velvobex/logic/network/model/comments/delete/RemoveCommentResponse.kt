/*
 * Reply to removing a comment, which carries only a success flag that may be null.
 */
package ru.velvobex.logic.network.model.comments.delete

import com.google.gson.annotations.SerializedName

data class RemoveCommentResponse(
    @SerializedName("success")
    val success: Boolean?
)
