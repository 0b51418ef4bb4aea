/*
 * Wraps suspend network calls so that failures come back as Result values instead of exceptions.
 * Two helpers run calls that return a Retrofit Response and check its status and body. safeApiCall
 * runs calls that return the body directly and reads Retrofit's HttpException. Every error path
 * ends in the private error helper, which builds Result.error with a message and an optional HTTP
 * code.
 */
package ru.velvobex.logic.network

import android.util.Log
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import retrofit2.Response
import ru.velvobex.logic.errors.ServerInternalException

abstract class BaseDataSource {

    /**
     * Only ServerInternalException is caught, so any other exception from the call propagates to
     * the caller. A successful response with a null body is treated as an error, the same as a
     * non-2xx code.
     */
    protected suspend fun <T> safeApiResponseCall(apiCall: suspend () -> Response<T>): Result<T> {
        val response: Response<T>
        try {
            response = apiCall()
        } catch (e: ServerInternalException) {
            Log.e("BaseDataSource Error", "error = $e")
            return error(e.message ?: "", e.errorCode)
        }
        return try {
            Log.d("BaseDataSource response", "response = $response")
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    Result.success(body)
                } else {
                    throw ServerInternalException(
                        response.code(),
                        response.errorBody(),
                        apiCall.toString()
                    )
                }
            } else {
                throw ServerInternalException(
                    response.code(),
                    response.errorBody(),
                    apiCall.toString()
                )
            }
        } catch (e: ServerInternalException) {
            Log.e("BaseDataSource Error", "error = $e")
            error(e.message ?: "", e.errorCode)
        }
    }

    /**Runs the call and turns HTTP errors into error results using the "msg" or "message" field of the error body*/
    protected suspend fun <T> safeApiCall(call: suspend () -> T): Result<T> {
        return try {
            Result.success(data = call.invoke())
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation isn't swallowed into an error result.
            if (e is CancellationException) throw e
            if (e is HttpException) {
                val jObjError = try {
                    // A missing or non-JSON error body falls back to an empty object, so both
                    // lookups below fail and the message comes from the JSONException.
                    JSONObject(e.response()!!.errorBody()!!.charStream().readText())
                } catch (_: Throwable) {
                    JSONObject()
                }
                val msg = try {
                    jObjError.getString("msg")
                } catch (_: Exception) {
                    try {
                        jObjError.getString("message")
                    } catch (messageError: Exception) {
                        messageError.message
                    }
                }
                error(
                    message = msg ?: "unknown error",
                    errorCode = e.code()
                )
            } else {
                error(
                    message = "ERROR",
                    errorCode = null
                )
            }
        }
    }

    /**
     * Unlike safeApiResponseCall, a successful response with a null body still yields SUCCESS with
     * null data, and errors carry the status code and the HTTP reason phrase.
     */
    protected suspend fun <T> getResult(call: suspend () -> Response<T>): Result<T> {
        val response: Response<T>
        try {
            response = call()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return error(message = e.message ?: e.toString(), errorCode = null)
        }
        return try {
            if (response.isSuccessful) {
                Result.success(response.body())
            } else {
                // The message starts with a space, e.g. " 404 Not Found".
                error(message = " ${response.code()} ${response.message()}",errorCode = response.code())
            }
        } catch (e: Exception) {
            error(message = e.message ?: e.toString(), errorCode = null)
        }
    }

    private fun <T> error(message: String, errorCode: Int? = null): Result<T> {
        return Result.error(message, code = errorCode)
    }
}
