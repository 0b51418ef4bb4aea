/*
 * Declares the user operations that callers use: an auth-cancelled flag, token access, profile
 * updates, linking and unlinking social networks, archiving, logout and auth. updateName and
 * updateAbout report success as Boolean, while updateEmail returns the full Result.
 */
package ru.velvobex.logic.repository.user

import ru.velvobex.logic.local.db.model.User
import ru.velvobex.logic.local.db.model.UserResult
import ru.velvobex.logic.network.Result

interface UserRepository {

    fun setAuthCancelled()

    val isAuthWasCancelled: Boolean

    fun getToken(): String

    suspend fun updateEmail(email: String): Result<UserResult>

    suspend fun updateName(name: String): Boolean

    suspend fun updateAbout(about: String): Boolean

    suspend fun updateUserInfo()

    suspend fun mergeSocialNetwork(user: User): Boolean

    suspend fun removeSocialNetwork(fullSocialNetwork: String): Boolean

    suspend fun archiveUser(
        reasonCode: String,
        reason: String?,
    ): User?

    suspend fun logOut()

    suspend fun authUser(user: User)

    fun getUser(): User?
}
