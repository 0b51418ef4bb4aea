package ru.velvobex.logic.utils

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private val JSON = "application/json; charset=utf-8".toMediaType()

/**
 * A JSON object of the pairs in their order, e.g. ("id" to 5, "content" to "Hi") gives
 * {"id":5,"content":"Hi"}.
 */
fun createJsonRequestBody(vararg pairs: Pair<String, Any?>): RequestBody =
    createRequestBody(Gson().toJson(linkedMapOf(*pairs)))

fun createRequestBody(json: String): RequestBody = json.toRequestBody(JSON)

@JvmName("toRequestBody")
fun String.createRequestBody(): RequestBody = createRequestBody(this)

/**
 * The ids as a JSON array without spaces, e.g. [1,2,3]; callers drop the brackets for query values.
 */
fun listToString(list: List<Int>): String = list.joinToString(",", "[", "]")
