/*
 * Record of a file attached to a comment, with its timestamps kept as unparsed strings and its
 * comment ID held as a string.
 */
package ru.velvobex.logic.network.model.comments.file

import com.google.gson.annotations.SerializedName

data class AddFileResponseData(
    @SerializedName("comment_id")
    val commentId: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("updated_at")
    val updatedAt: String?
)
