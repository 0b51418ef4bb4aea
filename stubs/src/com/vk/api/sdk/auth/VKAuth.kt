// Stand-in for the VK SDK's login (com.vk:androidsdk): VK's login servers can't be reached here. See com.vk.api.sdk.VK.
package com.vk.api.sdk.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.vk.api.sdk.VK
import java.util.UUID

/**
 * Only EMAIL is defined in this stub, while the real SDK's VKScope lists many more access scopes.
 */
enum class VKScope { EMAIL }

class VKAccessToken internal constructor(val userId: Int, val accessToken: String, val email: String?) {
    internal companion object {
        private const val EXTRA_USER_ID = "vk.user_id"
        private const val EXTRA_TOKEN = "vk.access_token"
        private const val EXTRA_EMAIL = "vk.email"

        fun from(data: Intent) = data.getStringExtra(EXTRA_TOKEN)?.let {
            VKAccessToken(data.getIntExtra(EXTRA_USER_ID, 0), it, data.getStringExtra(EXTRA_EMAIL))
        }

        fun toIntent(userId: Int, email: String?) = Intent()
            .putExtra(EXTRA_USER_ID, userId)
            .putExtra(EXTRA_TOKEN, "vk-token-${UUID.randomUUID()}")
            .putExtra(EXTRA_EMAIL, email)
    }
}

interface VKAuthCallback {
    fun onLogin(token: VKAccessToken)
    fun onLoginFailed(errorCode: Int)

    companion object {
        const val AUTH_CANCELED = 1
    }
}

/** VK's login screen: answers with the handed account; the e-mail only when the EMAIL scope was asked for. */
class VKAuthActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = VK.takeHandedAccount()
        if (account == null) {
            setResult(RESULT_CANCELED)
        } else {
            val scopes = intent.getStringExtra(EXTRA_SCOPES).orEmpty().split(",")
            setResult(RESULT_OK, VKAccessToken.toIntent(account.id, account.email.takeIf { VKScope.EMAIL.name in scopes }))
        }
        finish()
    }

    internal companion object {
        const val EXTRA_SCOPES = "vk.scopes"
    }
}
