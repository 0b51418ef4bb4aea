/*
 * Gson-mapped response holding one nullable url string, read from the JSON key url.
 */
package ru.velvobex.logic.network.model.posts

import com.google.gson.annotations.SerializedName

data class GetPostIdByUrlResponse(

    @SerializedName("url")
    val url: String?
)
