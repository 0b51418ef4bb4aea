// Stand-in for the VK SDK (com.vk:androidsdk): VK's login and API servers can't be reached here. Logs in with the account the host hands over and answers users.get for it.
package com.vk.api.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthActivity
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.requests.VKRequest
import org.json.JSONArray
import org.json.JSONObject

object VK {
    internal const val AUTH_REQUEST_CODE = 3001

    internal class Account(val id: Int, val name: String, val email: String, val photoUrl: String)

    private var handedAccount: Account? = null
    /** The accounts VK knows, by user id, and the logged-in session. */
    private val accounts = mutableMapOf<Int, Account>()
    private var token: VKAccessToken? = null

    /**
     * The host's part (launcher or test) hands the VK account (numeric id) the next login answers with; without one,
     * the login fails (VKAuthCallback.onLoginFailed).
     */
    @JvmStatic
    fun handAccount(id: String, name: String, email: String, photoUrl: String) {
        handedAccount = Account(id.toInt(), name, email, photoUrl)
    }

    internal fun takeHandedAccount() = handedAccount?.also { accounts[it.id] = it; handedAccount = null }

    /** Nothing here reads the config (validation screens, API language): it is not kept. */
    @JvmStatic
    fun setConfig(config: VKApiConfig) {
    }

    /** Starts VK's login screen; its result goes to the activity's onActivityResult, then to [onActivityResult]. */
    @JvmStatic
    fun login(activity: Activity, scopes: Collection<VKScope> = emptyList()) {
        activity.startActivityForResult(
            Intent(activity, VKAuthActivity::class.java).putExtra(VKAuthActivity.EXTRA_SCOPES, scopes.joinToString(",")),
            AUTH_REQUEST_CODE
        )
    }

    /** Returns false when the result is not VK's login. */
    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: VKAuthCallback): Boolean {
        if (requestCode != AUTH_REQUEST_CODE) return false
        val token = if (resultCode == Activity.RESULT_OK && data != null) VKAccessToken.from(data) else null
        this.token = token
        if (token != null) callback.onLogin(token) else callback.onLoginFailed(VKAuthCallback.AUTH_CANCELED)
        return true
    }

    @JvmStatic
    fun logout() {
        token = null
    }

    /** Runs the request as the logged-in user; the callback gets the parsed answer on the main thread. */
    @JvmStatic
    fun <T> execute(request: VKRequest<T>, callback: VKApiCallback<T>? = null) {
        val answer = runCatching { request.parse(call(request.method, request.params)) }
        Handler(Looper.getMainLooper()).post {
            answer.onSuccess { callback?.success(it) }.onFailure { callback?.fail(it as? Exception ?: Exception(it)) }
        }
    }

    private fun call(method: String, params: Map<String, String>): JSONObject {
        val session = token ?: throw IllegalStateException("VK $method: not logged in")
        check(method == "users.get") { "VK $method: unknown method" }
        val ids = params["user_ids"]?.split(",")?.map { it.trim().toInt() } ?: listOf(session.userId)
        val fields = params["fields"]?.split(",").orEmpty()
        val users = JSONArray()
        for (id in ids) {
            val account = accounts[id] ?: throw IllegalArgumentException("VK users.get: no user $id")
            users.put(JSONObject().apply {
                put("id", account.id)
                put("first_name", account.name.substringBefore(' '))
                put("last_name", account.name.substringAfter(' ', ""))
                if ("photo_200" in fields) put("photo_200", account.photoUrl)
            })
        }
        return JSONObject().put("response", users)
    }
}

class VKApiConfig(
    context: Context,
    validationHandler: VKDefaultValidationHandler? = null,
    lang: String = "en"
)

/** Would show VK's captcha and confirmation screens, which the stand-in never asks for. */
class VKDefaultValidationHandler(context: Context)

interface VKApiCallback<T> {
    fun success(result: T)
    fun fail(error: Exception)
}
