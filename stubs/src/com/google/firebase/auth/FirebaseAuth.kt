// Stand-in for Firebase Authentication (firebase-auth, not served): Firebase's and Apple's sign-in servers can't be reached here. Signs in with the account the host hands over.
package com.google.firebase.auth

import android.app.Activity
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.UUID

class FirebaseAuth private constructor() {
    /** A sign-in that outlived its activity; the stand-in's sign-ins finish at once, so there is none. */
    val pendingAuthResult: Task<AuthResult>?
        get() = null

    /** Answers with the handed account, giving the name and e-mail only for the scopes asked for. */
    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> {
        val account = handedAccount ?: return Tasks.forException(
            FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED", "${provider.providerId} sign-in failed: no account")
        )
        handedAccount = null
        val user = FirebaseUser(
            uid = UUID.nameUUIDFromBytes("${provider.providerId}:${account.id}".toByteArray()).toString(),
            displayName = account.name.takeIf { "name" in provider.scopes },
            email = account.email.takeIf { "email" in provider.scopes },
            photoUrl = Uri.parse(account.photoUrl)
        )
        val profile = JSONObject().put("sub", account.id).apply { user.email?.let { put("email", it) } }
        return Tasks.forResult(
            AuthResult(user, OAuthCredential(provider.providerId, "${provider.providerId}-token-${UUID.randomUUID()}"),
                AdditionalUserInfo(provider.providerId, profile.toString()))
        )
    }

    /** The stand-in keeps no signed-in user: nothing to forget. */
    fun signOut() {
    }

    private class Account(val id: String, val name: String, val email: String, val photoUrl: String)

    companion object {
        private val instance = FirebaseAuth()
        private var handedAccount: Account? = null

        @JvmStatic
        fun getInstance() = instance

        /**
         * The host's part (launcher or test) hands the account (here Apple's) the next provider sign-in answers with;
         * without one, the sign-in task fails.
         */
        @JvmStatic
        fun handAccount(id: String, name: String, email: String, photoUrl: String) {
            handedAccount = Account(id, name, email, photoUrl)
        }
    }
}

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

class FirebaseUser internal constructor(val uid: String, val displayName: String?, val email: String?, val photoUrl: Uri?)

class OAuthCredential internal constructor(val provider: String, val accessToken: String?)

/** The provider's own answer: zzb holds the raw profile (its "sub" is the provider's user id). */
class AdditionalUserInfo internal constructor(val providerId: String, private val zzb: String)

/**
 * Gson sees only zzb (the additional user info), which the app reads for the provider's user id; user and credential
 * are transient.
 */
class AuthResult internal constructor(
    @Transient val user: FirebaseUser?,
    @Transient val credential: OAuthCredential?,
    private val zzb: AdditionalUserInfo
) {
    val additionalUserInfo: AdditionalUserInfo
        get() = zzb
}

class OAuthProvider private constructor(val providerId: String, internal val scopes: List<String>) {

    class Builder internal constructor(private val providerId: String) {
        private var scopes = emptyList<String>()

        fun setScopes(scopes: List<String?>) = apply { this.scopes = scopes.filterNotNull() }

        /** Parameters of the provider's sign-in page (e.g. its locale), which the stand-in doesn't show. */
        fun addCustomParameter(name: String, value: String) = this

        fun build() = OAuthProvider(providerId, scopes)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String) = Builder(providerId)
    }
}
