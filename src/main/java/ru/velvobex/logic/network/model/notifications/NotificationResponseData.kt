/*
 * Holds a notification subscription record deserialized by Gson; each field is nullable, so a
 * missing JSON key leaves it null.
 */
package ru.velvobex.logic.network.model.notifications

import com.google.gson.annotations.SerializedName

data class NotificationResponseData(

    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("subscribed")
    val subscribed: Int?,

    @field:SerializedName("token")
    val token: String?
)
