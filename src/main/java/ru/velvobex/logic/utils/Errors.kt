package ru.velvobex.logic.utils

/** Result.message when the server could not be reached at all (BaseDataSource.safeApiCall). */
const val ERROR_UNKNOWN = "ERROR"

/** Result.message (the server's "msg") when the signed-in user is blocked from comments. */
const val ERROR_BLOCKED_USER = "user_blocked"

/** Result.message (the server's "msg") when the new e-mail belongs to another account. */
const val ERROR_EMAIL_BUSY = "email_busy"
