/*
 * Turns user-account operations into UserApi calls, each run inside the inherited safeApiCall so
 * that callers get a Result instead of the raw response. auth builds a parameter map from the User
 * and turns its two-letter network code into the full name passed as the first argument. The three
 * profile updates send a one-key map to the same update endpoint. Merging sends a hand-built JSON
 * body. The only state is the injected UserApi.
 */
package ru.velvobex.logic.repository.user

import okhttp3.RequestBody
import org.json.JSONObject
import ru.velvobex.logic.local.db.model.User
import ru.velvobex.logic.local.db.model.UserResult
import ru.velvobex.logic.local.db.model.UserResultNew
import ru.velvobex.logic.network.BaseDataSource
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.api.UserApi
import ru.velvobex.logic.network.model.ArchiveRequest
import ru.velvobex.logic.utils.createRequestBody

class UserClientImpl(
    private val userApi: UserApi
) : BaseDataSource(), UserClient {

    /**
     * Email and name go into the map only when they are not blank, so it always holds token and id
     * and may hold up to four entries; a user with a blank email and name sends only token and id.
     */
    override suspend fun auth(user: User): Result<UserResultNew> {
        val map = hashMapOf<String, String>()
        map["token"] = user.token
        map["id"] = user.socialId
        if (user.email.isNotBlank()) {
            map["email"] = user.email
        }
        if (user.displayName.isNotBlank()) {
            map["name"] = user.displayName
        }
        return safeApiCall {
            userApi.auth(getFullSocialName(user.socialNetwork), map)
        }
    }

    override suspend fun getUserInfo(userid: String, token: String) = safeApiCall {
        userApi.getUserData(userid, token)
    }

    override suspend fun updateEmail(userid: String, token: String, email: String) = safeApiCall {
        val map = hashMapOf("email" to email)
        userApi.updateUserData(userid, token, map)
    }

    override suspend fun updateName(userid: String, token: String, name: String) = safeApiCall {
        val map = hashMapOf("display_name" to name)
        userApi.updateUserData(userid, token, map)
    }

    override suspend fun updateAbout(userid: String, token: String, about: String) = safeApiCall {
        val map = hashMapOf("about" to about)
        userApi.updateUserData(userid, token, map)
    }

    override suspend fun mergeSocialNetwork(
        userid: String,
        token: String,
        socialNetwork: String,
        socialId: String
    ): Result<UserResult> {
        // JSONObject.quote escapes socialId and wraps it in quotes, so an id containing a quote or
        // backslash still gives valid JSON; API_KEY is inserted without escaping.
        val body: RequestBody =
            "{\"socialId\":${JSONObject.quote(socialId)},\"apiKey\":\"$API_KEY\"}".createRequestBody()
        return safeApiCall {
            userApi.mergeSocialNetwork(userid, socialNetwork, token, body)
        }
    }

    override suspend fun removeSocialNetwork(userid: String, token: String, socialNetwork: String) =
        safeApiCall {
            userApi.removeSocialNetwork(userid, socialNetwork, token)
        }

    override suspend fun archiveUser(
        userId: String,
        token: String,
        reason: ArchiveRequest,
    ): Result<UserResult> {
        return safeApiCall { userApi.archive(token, userId, reason) }
    }

    /**
     * Expands the two-letter codes stored on User, for example "fb" to "facebook"; any other code
     * gives an empty string.
     */
    private fun getFullSocialName(socialNetwork: String) = when (socialNetwork) {
        "vk" -> "vkontakte"
        "fb" -> "facebook"
        "go" -> "google"
        "ap" -> "apple"
        else -> ""
    }

    private companion object {
        const val API_KEY = "YOUR_API_KEY"
    }
}
