/*
 * Gson request body for comment notifications, carrying action and event strings and an integer
 * id.
 */
package ru.velvobex.logic.network.model.pusher

import com.google.gson.annotations.SerializedName

data class SetCommentsNotificationBody(

    @SerializedName("action")
    val action: String,

    @SerializedName("event")
    val event: String,

    @SerializedName("object")
    val postId: Int
)
