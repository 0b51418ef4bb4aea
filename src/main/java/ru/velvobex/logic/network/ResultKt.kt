package ru.velvobex.logic.network

/**
 * Returns data only on SUCCESS; an ERROR result yields null even when it carries data.
 */
inline fun <T> Result<T>.fromSuccess(): T? {
    return this.data.takeIf { this.status == Result.Status.SUCCESS }
}

/**
 * The same as [Result.fromSuccess], for callers that pass the result as an argument.
 */
@JvmName("fromSuccessOf")
inline fun <T> fromSuccess(result: Result<T>): T? = result.fromSuccess()
