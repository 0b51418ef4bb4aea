/*
 * Keeps the signed-in user for observers and turns VK and Google sign-in results into repository
 * calls. userLiveData is filled from the repository at creation and is refreshed after
 * authorization, merge, removal and profile updates. Repository work is wrapped in doWork, and
 * results reach the LiveData through postValue or through setValue inside doWorkInMainThread.
 * logIn chooses the path: a held user that is not migrated gets the new network merged in, and
 * otherwise a full authorization runs. vkAuth first fetches the profile through the VK SDK, while
 * goAuth builds the user directly from the Google account.
 */
package ru.velvobex.android.components.auth

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.auth.VKAccessToken
import ru.velvobex.android.ui.base.BaseViewModel
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.logger.Category
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.local.db.model.User
import ru.velvobex.logic.repository.notifications.NotificationRepository
import ru.velvobex.logic.repository.user.UserRepository

class AuthViewModel(
    private val userRepository: UserRepository,
    private val notificationRepository: NotificationRepository,
    private val logger: ILogger
) : BaseViewModel() {

    var currentUser: User? = null
    /**
     * Set only when authUser finds a stored user afterwards; the merge and removal paths leave it
     * unchanged.
     */
    var wasLoginWith: String = ""
    /**
     * A null value means signed out: logOut clears it, and logIn reads it to choose between merge
     * and authorization.
     */
    var userLiveData: MutableLiveData<User> = MutableLiveData()

    init {
        // Uses setValue, which LiveData allows only on the main thread, so this ViewModel must be
        // created there.
        userLiveData.value = userRepository.getUser()
    }

    /**
     * Reads the repository rather than the LiveData, so the answer does not depend on a pending
     * postValue.
     */
    fun isUserAuthorized() = userRepository.getUser() != null
    fun isAuthWasCancelled(callback: () -> Unit) {
        if (userRepository.isAuthWasCancelled) {
            userRepository.setAuthCancelled()
            callback()
        }
    }
    fun updateUserInfo() {
        doWork {
            userRepository.updateUserInfo()
            // postValue can be called from any thread, unlike setValue.
            userLiveData.postValue(userRepository.getUser())
        }
    }

    fun logIn(newUser: User, wasLoginWith: String) {
        // Example: a held user with isMigrated false goes to mergeSocialNetwork, while a null or
        // migrated user goes to authUser.
        if (userLiveData.value != null && !userLiveData.value!!.isMigrated) {
            mergeSocialNetwork(newUser)
        } else {
            logger.logEvent(Category.PROFILE_DEFAULT_SETTINGS, Action.SOCIAL_NETWORK.text, newUser.socialNetwork)
            authUser(newUser, wasLoginWith)
        }
    }

    /**
     * Stores the user, refreshes it and then reads it back; if getUser returns null, nothing is
     * posted and wasLoginWith stays as it was.
     */
    private fun authUser(newUser: User, authName: String) {
        doWork {
            userRepository.authUser(newUser)
            userRepository.updateUserInfo()
            userRepository.getUser()?.let {
                notificationRepository.addWpUserId(it.wpId)
                userLiveData.postValue(it)
                wasLoginWith = authName
            }
        }
    }

    private fun mergeSocialNetwork(newUser: User) {
        logger.logEvent(Category.EDIT_PROFILE, Action.MERGE_SN.text)
        doWork {
            if (userRepository.mergeSocialNetwork(newUser)) {
                // let runs even when getUser returns null, so a successful merge with no stored
                // user publishes null.
                userRepository.getUser().let { u ->
                    doWorkInMainThread { userLiveData.setValue(u) }
                }
            }
        }
    }

    fun removeSocialNetwork(socialNetwork: String) {
        doWork {
            if (userRepository.removeSocialNetwork(socialNetwork)) {
                userRepository.getUser().let { u ->
                    doWorkInMainThread { userLiveData.setValue(u) }
                }
            }
        }
    }

    fun logOut() {
        doWorkInMainThread { userRepository.logOut() }
        // Cleared here, outside the doWorkInMainThread block, so it does not wait for that block
        // to run.
        userLiveData.setValue(null)
    }

    fun vkAuth(token: VKAccessToken, wasLoginWith: String) {
        val userId = token.userId
        // The email comes from the token, not from the profile response, and is empty when absent.
        val email = token.email ?: ""
        VK.execute(
            VKUsersRequest(intArrayOf(userId)),
            object: VKApiCallback<List<VKUser>> {
                override fun success(result: List<VKUser>) {
                    logIn(
                        User(
                            socialNetwork = "vk",
                            socialId = "$userId",
                            displayName = "${result[0].firstName} ${result[0].lastName}",
                            image = result[0].photo,
                            email = email,
                            token = token.accessToken
                        ), wasLoginWith)
                }
                // A failure is only logged, so logIn is not called and userLiveData stays
                // unchanged.
                override fun fail(error: Exception) {
                    Log.e("VKLOGIN", error.message, error)
                }
            }
        )
    }

    fun goAuth(account: GoogleSignInAccount, wasLoginWith: String) {
        Log.d("NewAuth", "AuthViewModel, goAuth()")
        // Missing Google fields become empty strings, and a missing idToken becomes a fixed marker
        // string.
        logIn(
            User(
                socialNetwork = "go",
                socialId = account.id ?: "",
                email = account.email ?: "",
                displayName = account.displayName ?: "",
                image = account.photoUrl?.toString() ?: "",
                token = account.idToken ?: "no_token_google"  // заглушка, если токена нет
            ),
            wasLoginWith
        )
    }
}
