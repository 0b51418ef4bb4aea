/*
 * Gson wrapper for the "comments" array; a missing array stays null, not empty.
 */
package ru.velvobex.logic.network.model.comments.list

import com.google.gson.annotations.SerializedName

data class CommentData(
    @SerializedName("comments") val comments: List<CommentResponse>?
)
