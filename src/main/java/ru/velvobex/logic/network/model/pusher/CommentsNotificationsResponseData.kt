/*
 * Gson model for the data payload of a comments-notification reply.
 */
package ru.velvobex.logic.network.model.pusher

import com.google.gson.annotations.SerializedName

data class CommentsNotificationsResponseData(

    @SerializedName("comment_publish")
    val commentPublish: List<Int>,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("integer_id")
    val integerId: Long,

    @SerializedName("updated_at")
    val updatedAt: String

)
