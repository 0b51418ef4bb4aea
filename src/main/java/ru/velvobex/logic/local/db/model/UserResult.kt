/*
 * Wraps a user operation's result: a success flag, several ids, a token, favorites, an optional
 * message and optional nested UserData.
 */
package ru.velvobex.logic.local.db.model

data class UserResult(
    val success: Boolean = false,
    val userId: String = "",
    val integer_id: String = "",
    val wpUserId: String = "",
    val token: String = "",
    val favorite: List<Int> = emptyList(),
    val msg: String? = null,
    val data: UserData? = null,
)
