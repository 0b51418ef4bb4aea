package ru.velvobex.logic.network.model.comments

import com.google.gson.annotations.SerializedName

/**
 * An embedded video; html is the iframe markup shown in the comment.
 */
data class Video(
    @SerializedName("html") val html: String?
)
