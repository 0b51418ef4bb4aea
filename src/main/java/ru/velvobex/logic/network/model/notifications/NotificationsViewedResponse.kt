/*
 * Holds the response to a viewed-notifications request: a success flag and an integer data value.
 */
package ru.velvobex.logic.network.model.notifications

import com.google.gson.annotations.SerializedName

data class NotificationsViewedResponse(

    @SerializedName("success")
	val success: Boolean,

    @SerializedName("data")
	val data: Int
)
