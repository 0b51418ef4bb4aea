/*
 * Pairs a user's integer_id with an access token.
 */
package ru.velvobex.logic.local.db.model

data class UserDataNew(
    val integer_id: String = "",
    val access_token: String = "",
)
