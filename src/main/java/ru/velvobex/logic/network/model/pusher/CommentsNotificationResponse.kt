/*
 * Gson model of a comments-notification reply: a data payload, a msg text and a success flag.
 */
package ru.velvobex.logic.network.model.pusher

import com.google.gson.annotations.SerializedName

data class CommentsNotificationResponse(

    @SerializedName("data")
    val commentsNotificationsResponseData: CommentsNotificationsResponseData,

    @SerializedName("msg")
    val msg: String,

    @SerializedName("success")
    val success: Boolean

)
