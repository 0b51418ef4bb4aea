/*
 * Tagged outcome of a data operation, holding a status, optional data, a message and an optional
 * error code. Companion factories set the status, and empty gives a SUCCESS String result carrying
 * only a message.
 */
package ru.velvobex.logic.network

data class Result<out T>(val status: Status, val data: T?, val message: String = "unknown message", val code: Int? = null) {

    enum class Status {
        SUCCESS,
        ERROR
    }

    companion object {

        fun <T> success(data: T?): Result<T> {
            return Result(Status.SUCCESS, data)
        }

        fun <T> error(message: String, data: T? = null, code: Int? = null): Result<T> {
            return Result(Status.ERROR, data = data, message = message, code = code)
        }

        fun empty(message: String): Result<String> {
            return Result(Status.SUCCESS, data = "", message = message)
        }
    }
}
