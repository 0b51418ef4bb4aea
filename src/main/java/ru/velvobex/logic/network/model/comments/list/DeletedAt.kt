/*
 * Deletion timestamp as a JSON object: a date string, a timezone name and a numeric timezone_type.
 */
package ru.velvobex.logic.network.model.comments.list

import com.google.gson.annotations.SerializedName

data class DeletedAt(
    @SerializedName("date") val date: String,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("timezone_type") val timezoneType: Int
)
