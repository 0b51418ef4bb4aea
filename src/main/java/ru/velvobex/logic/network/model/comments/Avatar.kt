/*
 * Gson shape of an avatar; url may be absent, so it is nullable.
 */
package ru.velvobex.logic.network.model.comments

import com.google.gson.annotations.SerializedName

data class Avatar(
    @SerializedName("url") val url: String?
)
