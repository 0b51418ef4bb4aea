// Stand-in for Google Sign-In (play-services-auth): Google's sign-in service can't be reached here. Signs in with the account the host hands over.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

object GoogleSignIn {
    private var handedAccount: GoogleSignInAccount? = null

    /**
     * The host's part (launcher or test) hands the Google account the next sign-in answers with; without one, the
     * sign-in fails (ApiException CANCELED).
     */
    @JvmStatic
    fun handAccount(id: String, name: String, email: String, photoUrl: String) {
        handedAccount = GoogleSignInAccount(id, email, name, Uri.parse(photoUrl), null)
    }

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity, options)

    /** Reads the account out of the sign-in activity's result. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val id = data?.getStringExtra(EXTRA_ID)
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
        return Tasks.forResult(
            GoogleSignInAccount(
                id, data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME),
                data.getStringExtra(EXTRA_PHOTO)?.let { Uri.parse(it) }, data.getStringExtra(EXTRA_ID_TOKEN)
            )
        )
    }

    internal const val EXTRA_ID = "google.id"
    internal const val EXTRA_EMAIL = "google.email"
    internal const val EXTRA_NAME = "google.name"
    internal const val EXTRA_PHOTO = "google.photo"
    internal const val EXTRA_ID_TOKEN = "google.id_token"

    internal fun takeHandedAccount() = handedAccount.also { handedAccount = null }
}

class GoogleSignInAccount internal constructor(
    val id: String?,
    val email: String?,
    val displayName: String?,
    val photoUrl: Uri?,
    val idToken: String?
)

class GoogleSignInOptions private constructor(
    internal val email: Boolean,
    internal val profile: Boolean,
    internal val idTokenClientId: String?
) {
    class Builder(options: GoogleSignInOptions) {
        private var email = options.email
        private var profile = options.profile
        private var idTokenClientId = options.idTokenClientId

        fun requestEmail() = apply { email = true }
        fun requestProfile() = apply { profile = true }
        fun requestIdToken(serverClientId: String) = apply { idTokenClientId = serverClientId }
        fun build() = GoogleSignInOptions(email, profile, idTokenClientId)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(email = false, profile = true, idTokenClientId = null)
    }
}

class GoogleSignInClient internal constructor(private val activity: Activity, private val options: GoogleSignInOptions) {

    /** Starts the account chooser; its result goes to the activity's onActivityResult. */
    val signInIntent: Intent
        get() = Intent(activity, GoogleSignInActivity::class.java)
            .putExtra(GoogleSignIn.EXTRA_EMAIL, options.email)
            .putExtra(GoogleSignIn.EXTRA_NAME, options.profile)
            .apply { options.idTokenClientId?.let { putExtra(GoogleSignIn.EXTRA_ID_TOKEN, it) } }

    fun signOut(): Task<Void?> = Tasks.forResult(null)

    fun revokeAccess(): Task<Void?> = Tasks.forResult(null)
}

/** Google's account chooser: answers with the handed account, giving what the options asked for. */
class GoogleSignInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = GoogleSignIn.takeHandedAccount()
        if (account == null) {
            setResult(RESULT_CANCELED)
        } else {
            val options = intent
            setResult(RESULT_OK, Intent().apply {
                putExtra(GoogleSignIn.EXTRA_ID, account.id)
                if (options.getBooleanExtra(GoogleSignIn.EXTRA_EMAIL, false)) putExtra(GoogleSignIn.EXTRA_EMAIL, account.email)
                if (options.getBooleanExtra(GoogleSignIn.EXTRA_NAME, false)) {
                    putExtra(GoogleSignIn.EXTRA_NAME, account.displayName)
                    putExtra(GoogleSignIn.EXTRA_PHOTO, account.photoUrl?.toString())
                }
                if (options.hasExtra(GoogleSignIn.EXTRA_ID_TOKEN)) putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-id-token-${UUID.randomUUID()}")
            })
        }
        finish()
    }
}
