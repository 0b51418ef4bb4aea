/*
 * Gson shape of a response: the JSON "data" object as comment, with a nullable success flag.
 */
package ru.velvobex.logic.network.model.comments.like

import com.google.gson.annotations.SerializedName

data class SetLikeResponse(
    @SerializedName("data") val comment: Comment?,
    @SerializedName("success") val success: Boolean?
)
