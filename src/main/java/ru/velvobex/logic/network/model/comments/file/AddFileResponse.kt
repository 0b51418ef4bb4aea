/*
 * Reply to attaching a file to a comment, where the MIME type sits beside the data object rather
 * than inside it.
 */
package ru.velvobex.logic.network.model.comments.file

import com.google.gson.annotations.SerializedName

data class AddFileResponse(
    @SerializedName("data")
    val addFileResponseData: AddFileResponseData?,
    @SerializedName("mime_type")
    val mimeType: String?,
    @SerializedName("success")
    val success: Boolean?
)
