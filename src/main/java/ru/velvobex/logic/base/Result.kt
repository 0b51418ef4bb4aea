/*
 * Two-case outcome: Success carries a value, Fail carries an error, and each case fixes isSuccess.
 */
package ru.velvobex.logic.base

sealed class Result<out V, out E>(val isSuccess: Boolean) {
	data class Success<out V>(val value: V) : Result<V, Nothing>(true)

	data class Fail<out E>(val error: E) : Result<Nothing, E>(false)
}
