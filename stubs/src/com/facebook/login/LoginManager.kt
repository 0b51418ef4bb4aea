// Stand-in for the Facebook SDK's login (facebook-login): Facebook's servers can't be reached here. Logs in with the account the host hands over.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Graph
import org.json.JSONObject
import java.util.UUID

class LoginResult internal constructor(val accessToken: AccessToken)

class LoginManager private constructor() {
    private var currentToken: AccessToken? = null

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as CallbackManagerImpl).callbacks[LOGIN_REQUEST_CODE] = { resultCode, data ->
            val token = data?.getStringExtra(EXTRA_TOKEN)
            if (resultCode == Activity.RESULT_OK && token != null) {
                val accessToken = AccessToken(token, data.getStringExtra(EXTRA_USER_ID)!!)
                currentToken = accessToken
                callback.onSuccess(LoginResult(accessToken))
            } else {
                callback.onError(FacebookException("Facebook login failed: no account"))
            }
        }
    }

    /** Starts Facebook's login screen; its result comes back through the fragment's onActivityResult. */
    fun logInWithReadPermissions(fragment: Fragment, permissions: Collection<String>) {
        fragment.startActivityForResult(
            Intent(fragment.requireContext(), FacebookLoginActivity::class.java)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, ArrayList(permissions)),
            LOGIN_REQUEST_CODE
        )
    }

    /** Ends the session: its access token is no longer valid. */
    fun logOut() {
        currentToken?.let { Graph.profiles.remove(it.token) }
        currentToken = null
    }

    companion object {
        internal const val LOGIN_REQUEST_CODE = 3002
        internal const val EXTRA_PERMISSIONS = "facebook.permissions"
        internal const val EXTRA_TOKEN = "facebook.token"
        internal const val EXTRA_USER_ID = "facebook.user_id"

        private val instance = LoginManager()
        internal var handedAccount: JSONObject? = null

        @JvmStatic
        fun getInstance() = instance

        /**
         * The host's part (launcher or test) hands the Facebook account the next login answers with; without one,
         * the login fails (FacebookCallback.onError). The app makes the photo URL from the id, so photoUrl goes unused.
         */
        @JvmStatic
        fun handAccount(id: String, name: String, email: String, photoUrl: String) {
            handedAccount = JSONObject().put("id", id).put("name", name).put("email", email)
        }
    }
}

/** Facebook's login screen: answers with the handed account; /me gives the e-mail only when that permission was asked for. */
class FacebookLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = LoginManager.handedAccount.also { LoginManager.handedAccount = null }
        if (account == null) {
            setResult(RESULT_CANCELED)
        } else {
            val permissions = intent.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS).orEmpty()
            val token = "facebook-token-${UUID.randomUUID()}"
            Graph.profiles[token] = JSONObject().put("id", account.getString("id")).put("name", account.getString("name"))
                .apply { if ("email" in permissions) put("email", account.getString("email")) }
            setResult(RESULT_OK, Intent().putExtra(LoginManager.EXTRA_TOKEN, token).putExtra(LoginManager.EXTRA_USER_ID, account.getString("id")))
        }
        finish()
    }
}
