/*
 * Wraps a notification API reply holding a success flag and optional data, and converts it to and
 * from JSON text with Gson.
 */
package ru.velvobex.logic.network.model.notifications

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class NotificationResponse (

	@SerializedName("success") val success : Boolean? = false,
	@SerializedName("data") val responseData : NotificationResponseData? = null,


){
	/**
	 * Serializes the argument rather than this instance, building a new Gson on every call.
	 */
	fun toJsonString(notificationResponse: NotificationResponse?) : String {
		return Gson().toJson(notificationResponse)
	}
	fun getFromString(string: String): NotificationResponse {
		val fromJson = Gson().fromJson(string, NotificationResponse::class.java)
		return fromJson
	}
}
