/*
 * Side-effect helpers on Result. Each one runs a callback only for the matching case and returns
 * the same receiver, so calls can chain without changing the result.
 */
package ru.velvobex.logic.base

fun <V, E> Result<V, E>.mapBoth(success: (V) -> Unit, failure: (E) -> Unit): Result<V, E> {
	when (this) {
		is Result.Success -> success(value)
		is Result.Fail -> failure(error)
	}

	return this
}

fun <V, E> Result<V, E>.mapFailure(failure: (E) -> Unit): Result<V, E> {
	if (this is Result.Fail) {
		failure(error)
	}
	return this
}

fun <V, E> Result<V, E>.mapSuccess(success: (V) -> Unit): Result<V, E> {
	if (this is Result.Success) {
		success(value)
	}
	return this
}
