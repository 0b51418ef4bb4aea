/*
 * Declares the suspend calls for authenticating and managing a user account, each returning a
 * Result. Every call after auth takes the user id and token, and every call except auth yields
 * UserResult.
 */
package ru.velvobex.logic.repository.user

import ru.velvobex.logic.local.db.model.User
import ru.velvobex.logic.local.db.model.UserResult
import ru.velvobex.logic.local.db.model.UserResultNew
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.ArchiveRequest

interface UserClient {

    /**
     * Takes the whole User and yields UserResultNew, a different type from the one the other calls
     * return.
     */
    suspend fun auth(
        user: User,
    ): Result<UserResultNew>

    suspend fun updateEmail(
        userid: String,
        token: String,
        email: String
    ): Result<UserResult>

    suspend fun updateName(
        userid: String,
        token: String,
        name: String
    ): Result<UserResult>

    suspend fun updateAbout(
        userid: String,
        token: String,
        about: String
    ): Result<UserResult>

    suspend fun getUserInfo(
        userid: String,
        token: String
    ): Result<UserResult>

    suspend fun mergeSocialNetwork(
        userid: String,
        token: String,
        socialNetwork: String,
        socialId: String
    ): Result<UserResult>

    suspend fun removeSocialNetwork(
        userid: String,
        token: String,
        socialNetwork: String
    ): Result<UserResult>

    /**
     * The reason is passed as an ArchiveRequest rather than as a plain string.
     */
    suspend fun archiveUser(
        userId: String,
        token: String,
        reason: ArchiveRequest
    ): Result<UserResult>
}
