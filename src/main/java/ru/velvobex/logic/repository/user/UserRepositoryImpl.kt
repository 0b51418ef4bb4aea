/*
 * Keeps the stored signed-in user in step with the server. Most calls send the saved user id (or
 * "0" when no user is stored) and the saved token through UserClient. On a successful response
 * that carries data, the call merges the server fields into the stored user and saves it through
 * LocalStorageDao. Authentication stores the new id and token. Logging out clears favorites in a
 * Realm database, blanks the token and drops the saved user. updateUserFromResult is the shared
 * merge step behind every profile update.
 */
package ru.velvobex.logic.repository.user

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.local.db.model.PostsOrder
import ru.velvobex.logic.local.db.model.User
import ru.velvobex.logic.local.db.model.UserResult
import ru.velvobex.logic.local.db.realm.DatabaseImplRealm
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.ArchiveRequest
import ru.velvobex.logic.utils.ERROR_UNKNOWN

class UserRepositoryImpl(
    private val userClient: UserClient,
    private val localStorageDao: LocalStorageDao
) : UserRepository {

    override fun setAuthCancelled() {
        localStorageDao.setAuthCancelled(false)
    }

    override val isAuthWasCancelled: Boolean get() = localStorageDao.isAuthWasCancelled()

    override suspend fun authUser(user: User) {
        val response = userClient.auth(user)
        if (response.status == Result.Status.SUCCESS) {
            response.data?.data?.let { userResultNew ->
                if (userResultNew.integer_id.isNotEmpty() && userResultNew.access_token.isNotEmpty()) {
                    // copy keeps every other field the caller supplied and replaces only wpId and
                    // token.
                    val authorizedUser = user.copy(
                        wpId = userResultNew.integer_id,
                        token = userResultNew.access_token
                    )

                    localStorageDao.saveUser(authorizedUser)
                    localStorageDao.setToken(userResultNew.access_token)
                }
            }
        }
    }

    override suspend fun mergeSocialNetwork(user: User): Boolean {
        // Two-letter codes map to full network names, so "vk" becomes "vkontakte". Any unknown
        // code becomes an empty string, which is still sent to the server.
        val fullSocialName = getFullSocialName(user.socialNetwork)
        val result = userClient.mergeSocialNetwork(
            userid = getUser()?.wpId ?: "0",
            token = getToken(),
            socialNetwork = fullSocialName,
            socialId = user.socialId
        )

        if (result.status == Result.Status.SUCCESS) {
            // A success status with null data falls through to false, the same result as a failed
            // request.
            result.data?.let { userResult ->
                val dataBaseUser: User = updateUserFromResult(userResult, getUser())
                localStorageDao.saveUser(dataBaseUser)
                return true
            }
        }
        return false
    }

    override suspend fun removeSocialNetwork(fullSocialNetwork: String): Boolean {
        val result = userClient.removeSocialNetwork(
            getUser()?.wpId ?: "0",
            getToken(),
            fullSocialNetwork)
        if (result.status == Result.Status.SUCCESS) {
            result.data?.let { userResult ->
                val dbUser = updateUserFromResult(userResult, getUser())
                localStorageDao.saveUser(dbUser)
                return true
            }
        }

        return false
    }

    override fun getUser(): User? = localStorageDao.getUser()

    override fun getToken(): String = localStorageDao.getToken()

    override suspend fun logOut() {
        // Favorites are cleared while the session is still intact. The token and user are dropped
        // only afterwards.
        removeAllFavorites()
        localStorageDao.setToken("")
        localStorageDao.saveUser(null)
    }

    override suspend fun archiveUser(reasonCode: String, reason: String?): User? {
        val archiveResult = userClient.archiveUser(
            userId = getUser()?.wpId ?: "0",
            token = getToken(),
            reason = ArchiveRequest(reason_code = reasonCode, reason_comment = reason)
        )
        if (archiveResult.status == Result.Status.SUCCESS) {
            archiveResult.data?.let { userResult ->
                val dataBaseUser: User = updateUserFromResult(userResult, getUser())
                localStorageDao.saveUser(dataBaseUser)
            }
        }

        // Returns the stored user whatever the outcome. After a failed archive this is the
        // unchanged user, or null if none is saved.
        return getUser()
    }

    override suspend fun updateUserInfo() {
        val result = userClient.getUserInfo(
            userid = getUser()?.wpId ?: "0",
            token = getToken()
        )

        // A success with no data logs the user out. Any other failure also logs out, except one
        // whose message equals ERROR_UNKNOWN, which keeps the session.
        when (result.status) {
            Result.Status.SUCCESS -> {
                if(result.data != null) {
                    val dataBaseUser: User = updateUserFromResult(result.data!!, getUser())
                    localStorageDao.saveUser(dataBaseUser)
                } else {
                    logOut()
                }
            }
            else -> {
                if (result.message == ERROR_UNKNOWN)
                    return

                logOut()
            }
        }
    }

    override suspend fun updateEmail(email: String): Result<UserResult> {
        val result = userClient.updateEmail(
            userid = getUser()?.wpId ?: "0",
            token = getToken(),
            email = email
        )

        if (result.status == Result.Status.SUCCESS) {
            result.data?.let { userResult ->
                val dataBaseUser: User = updateUserFromResult(userResult, getUser())
                localStorageDao.saveUser(dataBaseUser)
            }
        }

        // The raw result is returned so the caller can inspect status and message. The local user
        // is only updated on success with data.
        return result
    }

    override suspend fun updateName(name: String): Boolean {
        val serverResult = userClient.updateName(
            userid = getUser()?.wpId ?: "0",
            token = getToken(),
            name = name)

        if (serverResult.status == Result.Status.SUCCESS) {
            serverResult.data?.let { userResult ->
                val dataBaseUser: User = updateUserFromResult(userResult, getUser())
                localStorageDao.saveUser(dataBaseUser)
                return true
            }
        }

        return false
    }

    override suspend fun updateAbout(about: String): Boolean {
        val result = userClient.updateAbout(
            userid = getUser()?.wpId ?: "0",
            token = getToken(),
            about = about)

        if (result.status == Result.Status.SUCCESS) {
            result.data?.let { userResult ->
                val dataBaseUser: User = updateUserFromResult(userResult,getUser())
                localStorageDao.saveUser(dataBaseUser)
                return true
            }
        }
        return false
    }

    private suspend fun removeAllFavorites(){
        // Kept nullable outside the try so that finally closes the database only if its
        // construction succeeded.
        var base: DataBase? = null
        try {
            val category = Screen.FAVORITE.title
            base = DatabaseImplRealm()
            val idList = base.getPostsOrder(category).list.toMutableList()
            base.multiRemoveFavorite(idList.map { it.postId })
            // After the favorites are removed, the saved order for the favorites category is
            // replaced with an empty list.
            base.savePostsOrder(PostsOrder(category, PostsOrder.listToString(emptyList())))
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so logOut still blanks the token and user
            // afterwards.
            Log.e(UserRepository::class.java.name, e.message, e)
        } finally {
            base?.close()
        }
    }

    private fun updateUserFromResult(userResult: UserResult, prevUser: User?): User {
        // Requires the inner data to be non-null. Otherwise a NullPointerException reaches the
        // caller, because callers only check the outer result.
        val data = userResult.data!!

        // createdAt
        val prevFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Reparses the server timestamp from year-month-day with time into day.month.year followed
        // by a literal suffix. A value that does not match the first pattern throws
        // ParseException.
        val createdAt = SimpleDateFormat("dd.MM.yyyy г.").format(prevFormat.parse(data.created_at))

        // The previous user is changed in place and returned. When none is stored, a blank User is
        // filled instead.
        val user = prevUser ?: User("", "", "")

        user.about = data.about
        // A null or empty server email never overwrites the stored email, whereas email_temp below
        // is always overwritten.
        if (data.email != null && data.email != "") {
            user.email = data.email
        }
        user.displayName= data.displayName
        // Once the local image is set, it wins over server avatars. Null avatars leave an empty
        // string.
        if (user.image == "")
            user.image = data.avatars?.first()?.url ?: ""
        user.email_temp = data.email_temp
        user.createdAt = createdAt
        user.fbId = data.fb_id
        user.vkId = data.vk_id
        user.apId = data.ap_id
        user.goId = data.go_id

        return user
    }

    private fun getFullSocialName(sn: String): String {
        return when(sn) {
            "fb" -> {
                "facebook"
            }
            "vk" -> {
                "vkontakte"
            }
            "ap" -> {
                "apple"
            }
            "go" -> {
                "google"
            }
            else -> {
                ""
            }
        }
    }
}
