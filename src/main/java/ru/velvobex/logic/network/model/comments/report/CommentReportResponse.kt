/*
 * Gson reads a comment-report reply into this: the record under "data" and a nullable "success"
 * flag.
 */
package ru.velvobex.logic.network.model.comments.report

import com.google.gson.annotations.SerializedName

data class CommentReportResponse(
    @SerializedName("data") val commentReportResponseData: CommentReportResponseData?,
    @SerializedName("success") val success: Boolean?
)
