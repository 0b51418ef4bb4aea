/*
 * Gson reads the reply to adding a comment into this class, and any missing JSON key leaves its
 * field null.
 */
package ru.velvobex.logic.network.model.comments.add

import com.google.gson.annotations.SerializedName

data class NewCommentResponse(
    @SerializedName("data")
    val newCommentData: NewCommentData?,
    @SerializedName("success")
    val success: Boolean?
)
