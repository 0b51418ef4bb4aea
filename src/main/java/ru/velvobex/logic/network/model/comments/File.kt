package ru.velvobex.logic.network.model.comments

import com.google.gson.annotations.SerializedName

/**
 * An image attached to a comment. path is relative to the talker host (UrlUtils.makeTalkerUrl).
 */
data class File(
    @SerializedName("id") val id: Int?,
    @SerializedName("path") val path: String
)
