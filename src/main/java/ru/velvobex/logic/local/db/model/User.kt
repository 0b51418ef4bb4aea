/*
 * Holds one user record as a plain value; callers must supply network, id and display name, and
 * everything else defaults to empty, null or false.
 */
package ru.velvobex.logic.local.db.model

/**
 * Data-class equality, hashCode and copy cover every constructor property, including the mutable
 * ones.
 */
data class User(
        val socialNetwork: String,
        val socialId: String,
        var displayName: String,
        val wpId: String = "",
        var image: String = "",
        var email: String = "",
        var email_temp: String? = null,
        var createdAt: String = "",
        var about: String? = null,
        var fbId: String? = null,
        var vkId: String? = null,
        var goId: String? = null,
        var apId: String? = null,
        var isMigrated: Boolean = false,
        var token: String = ""
)
