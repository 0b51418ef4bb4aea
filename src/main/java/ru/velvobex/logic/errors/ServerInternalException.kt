/*
 * Runtime exception that carries a server error code, an optional response body and a trace id,
 * all shown by toString.
 */
package ru.velvobex.logic.errors

import okhttp3.ResponseBody

data class ServerInternalException(
    val errorCode: Int,
    private val errorBody: ResponseBody? = null,
    val traceId: String? = null
): RuntimeException("Default RuntimeException error message") {

    /**
     * Lazy, so string() reads the body at most once; a missing body prints "Null".
     */
    private val errorBodyString by lazy {
        errorBody?.string() ?: "Null"
    }

    override fun toString(): String = "ErrorCode: $errorCode Body: $errorBodyString X-Trace-Id: $traceId"
}
