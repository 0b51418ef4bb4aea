/*
 * Shows social sign-in buttons (Facebook, Google, VK, Apple) inside a parent fragment and turns
 * each provider's result into a User passed to AuthViewModel.logIn, together with the parent
 * fragment's simple class name. onAttach binds the parent as the callback. onViewCreated then sets
 * up every provider client, observes the shared user LiveData and wires the buttons, in that
 * order, so the lateinit clients exist before any button can be tapped. Each user change is sorted
 * into lost, new or same authorization by comparing wpId values, and the favorites and
 * notifications view models are reset or refreshed before the parent is told. logout and
 * removeSocialNetwork sign out of the provider SDKs first and then call the view model.
 */
package ru.velvobex.android.components.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKDefaultValidationHandler
import com.vk.api.sdk.auth.VKScope
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.velvobex.android.R
import ru.velvobex.android.notifications.TAG
import ru.velvobex.android.ui.base.BaseFragment
import ru.velvobex.android.ui.screens.comments.CommentsAuthFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.SocialNetworkNames
import ru.velvobex.logic.local.db.model.User
import ru.velvobex.logic.network.AuthStatus

/**
 * Must be added as a child fragment, because onAttach requires parentFragment to implement
 * SignInDelegateCallback.
 */
class SignInDelegateFragment : BaseFragment(R.layout.view_auth_buttons),
    SignInDelegate {

    /**
     * The view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * and shared with other fragments of that activity.
     */
    private val authViewModel: AuthViewModel by sharedViewModel()

    private val favoriteViewModel: FavoriteViewModel by sharedViewModel()

    private val notificationsViewModel: NotificationsViewModel by sharedViewModel()


    /**
     * Assigned in onAttach; using it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: SignInDelegateCallback
    private lateinit var fbCallbackManager: CallbackManager
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var provider: OAuthProvider.Builder
    private var currentUser: User? = null
    /**
     * Read only in onViewCreated, so setIsConnect must be called before the view is created to
     * change the button labels.
     */
    private var isConnection: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when there is no parent or the parent does not implement the interface; the
        // message then shows the parent's class name or "null".
        callback = parentFragment as? SignInDelegateCallback
            ?: throw IllegalArgumentException(
                "${parentFragment?.javaClass?.canonicalName} is null or must implement SignInDelegateCallback interface"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initVK()
        initApple()
        initGoogle()
        initFacebook()

        // Example: if the stored user has wpId 5 and null arrives, the values differ and a
        // previous user exists, so the result is LOST_AUTH. If wpId 7 arrives after 5 or after
        // null, the result is NEW_AUTH. If null arrives after null, the result is SAME_AUTH.
        authViewModel.userLiveData.observe(viewLifecycleOwner, { user ->
            val status: AuthStatus
            if (user?.wpId != authViewModel.currentUser?.wpId) {
                if (authViewModel.currentUser != null && user == null) {
                    favoriteViewModel.clearFolders()

                    // postValue queues the zero badge count and an empty list tagged
                    // "TYPE_REFRESH" to the main thread, clearing notifications that belonged to
                    // the previous user.
                    notificationsViewModel.notificationsCount.postValue(0)
                    notificationsViewModel.notifications.postValue(
                        "TYPE_REFRESH" to mutableListOf()
                    )
                    status = AuthStatus.LOST_AUTH

                } else {
                    // isRemote is set before refresh so that the next page is loaded from the server
                    // for the new user.
                    favoriteViewModel.apply {
                        isRemote = true
                        refresh { getNextPage() }
                    }
                    notificationsViewModel.refresh()
                    // The UPDATE status is set after both refresh calls have been issued.
                    favoriteViewModel.setFavoriteStatus(ListStatus.UPDATE)
                    setupAuthFragmentName()
                    status = AuthStatus.NEW_AUTH
                }
            } else {
                status = AuthStatus.SAME_AUTH
            }

            Log.d("Testik", "favoriteViewModel.authorizationStatus = $status")

            // currentUser is replaced only after the comparison above; assigning it earlier would
            // make every emission look like SAME_AUTH.
            authViewModel.currentUser = user
            favoriteViewModel.authStatus.postValue(status)
            // The parent receives every emission, including null after a logout.
            callback.handleUserAuth(user)
        })

        // Only the Apple, Google and Facebook labels switch between "connect" and "enter"; the VK
        // label keeps its layout text.
        if (isConnection) {
            view.findViewById<TextView>(R.id.tv_apple)!!.text =
                resources.getString(R.string.auth_apple_connect)
            view.findViewById<TextView>(R.id.tv_google)!!.text =
                resources.getString(R.string.auth_google_connect)
            view.findViewById<TextView>(R.id.tv_facebook)!!.text =
                resources.getString(R.string.auth_facebook_connect)
        } else {
            view.findViewById<TextView>(R.id.tv_apple)!!.text =
                resources.getString(R.string.auth_apple_enter)
            view.findViewById<TextView>(R.id.tv_google)!!.text =
                resources.getString(R.string.auth_google_enter)
            view.findViewById<TextView>(R.id.tv_facebook)!!.text =
                resources.getString(R.string.auth_facebook_enter)
        }

        initButtons()
    }

    /**
     * Runs only for NEW_AUTH. wasLoginWith is written only when the parent is a
     * CommentsAuthFragment and is left unchanged for any other parent.
     */
    private fun setupAuthFragmentName() {
        with(parentFragment) {
            if ((this != null) && (this is CommentsAuthFragment)) {
                Log.d("NewAuth", "SignInDelegate, setupAuthFragmentName = ${loginWithSpecificFragment()}")
                authViewModel.wasLoginWith = loginWithSpecificFragment()
            }
        }
    }

    /**
     * Facebook login is started with this fragment, so its result arrives here and is handed to
     * the callback manager, which calls the callback registered in initFacebook.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fbCallbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }


    private fun initButtons() {
        requireView().findViewById<LinearLayout>(R.id.sign_in_facebook_container).setOnClickListener {
            // Clears the current Facebook login state before a new login asking for email and
            // public_profile read permissions.
            LoginManager.getInstance().logOut()
            LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf("email", "public_profile"))
        }

        requireView().findViewById<LinearLayout>(R.id.sign_in_google_container).setOnClickListener {
            val signInIntent: Intent = googleSignInClient.signInIntent
            // The parent's simple class name is attached as the intent data; a plain name such as
            // "CommentsAuthFragment" parses into a relative Uri.
            val uri1 = Uri.parse(getLoggedClassName())
            Log.d("NewAuth", "parse uri = $uri1")
            signInIntent.data = uri1
            // The sign-in intent is started on the activity with request code RC_SIGN_IN, so its result
            // is delivered to the activity and not to this fragment.
            requireActivity().startActivityForResult(signInIntent, RC_SIGN_IN)
        }

        requireView().findViewById<LinearLayout>(R.id.sign_in_vk_container).setOnClickListener {
            // VK login is started on the activity with the EMAIL scope, so its result is delivered
            // to the activity.
            VK.login(requireActivity(), arrayListOf(VKScope.EMAIL))
        }

        requireView().findViewById<LinearLayout>(R.id.sign_in_apple_container).setOnClickListener {
            val firebaseAuth = FirebaseAuth.getInstance()
            val pendingResultTask: Task<AuthResult>? = firebaseAuth.pendingAuthResult

            if (pendingResultTask != null) {
                // There's something already here! Finish the sign-in for your user.
                pendingResultTask
                    .addOnSuccessListener(
                        OnSuccessListener<AuthResult?> { authResult ->
                            authApple(
                                authResult!!,
                                getLoggedClassName(),
                                (authResult.credential as OAuthCredential?)!!.accessToken ?: "no_token"
                            )
                        })
                    .addOnFailureListener { e ->
                        Log.w(TAG, "pendingAuth:onFailure", e)
                    }
            } else {
                // With no pending result, a new Apple sign-in is started using the scopes and
                // locale from initApple. The token is "no_token" when the credential has no access
                // token, and the non-null assertion throws if the credential is missing.
                firebaseAuth
                    .startActivityForSignInWithProvider( /* activity= */requireActivity(), provider.build())
                    .addOnSuccessListener { authResult ->
                        val info = authResult.additionalUserInfo
                        authApple(
                            authResult,
                            getLoggedClassName(),
                            (authResult.credential as OAuthCredential?)!!.accessToken ?: "no_token"
                        )
                    }
                    .addOnFailureListener { e -> Log.w(TAG, "activityApple:onFailure", e) }
            }
        }
    }

    private fun initFacebook() {
        // A new callback manager is created and registered on the LoginManager singleton each time
        // the view is created.
        fbCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .registerCallback(fbCallbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        println(loginResult)
                        val token = loginResult.accessToken
                        val facebookID = loginResult.accessToken.userId
                        // executeAndWait runs the Graph request on the calling thread and calls
                        // the lambda before returning. optString yields "" for a missing key, so
                        // the fallback name and email are used only when jsonObject itself is
                        // null.
                        GraphRequest.newMeRequest(
                            token
                        ) { jsonObject, response ->
                            val me_uri = "https://graph.facebook.com/$facebookID/picture/?width=200&height=200"

                            val currUser = User(
                                socialNetwork = "fb",
                                socialId = facebookID,
                                displayName = jsonObject?.optString("name") ?: "Анонимный пользователь",
                                image = me_uri,
                                email = jsonObject?.optString("email") ?: "test_email@gmail.com",
                                token = token.token
                            )

                            authViewModel.logIn(currUser, getLoggedClassName())

                        }.executeAndWait()
                    }

                    override fun onCancel() {
                        //Nothing to do
                    }

                    override fun onError(exception: FacebookException) {
                        Log.e("FB_LOGIN", exception.message, exception)
                    }
                })
    }

    /**
     * Returns an empty string when the fragment has no parent; the value tells the view model
     * which screen started the login.
     */
    private fun getLoggedClassName(): String {
        Log.d("NewAuth", "getLoggedClassName(), $parentFragment")
        return parentFragment?.javaClass?.simpleName ?: ""
    }

    /**
     * The VK config sets the language to "ru" and uses the default validation handler; it is
     * applied to the global VK object each time the view is created.
     */
    private fun initVK() {
        val config = VKApiConfig(
            requireContext(),
            validationHandler = VKDefaultValidationHandler(requireContext()),
            lang = "ru"
        )
        VK.setConfig(config)
    }

    private fun initGoogle() {
        // Requests the email, basic profile and an ID token for the given web client id; the
        // client is created against the host activity.
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build()

        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    private fun initApple() {
        // Apple sign-in goes through Firebase's OAuth provider with the id "apple.com", asking for
        // the email and name scopes.
        provider = OAuthProvider.newBuilder("apple.com")


        val scopes: MutableList<String?> =
            ArrayList<String?>()
        scopes.add("email")
        scopes.add("name")
        provider.setScopes(scopes)

        // "locale" is the corresponding OAuth 2.0 parameter that can be used to specify
        // an optional IETF BCP 47 language code APIs will use to localize page controls
        // such as buttons.
        provider.addCustomParameter("locale", "ru")
    }

    /**
     * Each provider logout catches and logs its own exceptions, so one failing SDK does not stop
     * the others, and authViewModel.logOut still runs.
     */
    override fun logout() {
        logOutFB()
        logOutVK()
        logOutGO()
        logOutApple()
        authViewModel.logOut()
    }

    /**
     * For any SocialNetworkNames value not listed, no SDK is signed out, but the view model is
     * still told to remove the network by its full name.
     */
    override fun removeSocialNetwork(socialNetwork: SocialNetworkNames) {
        when (socialNetwork) {
            SocialNetworkNames.Facebook -> logOutFB()
            SocialNetworkNames.Google -> logOutGO()
            SocialNetworkNames.Vkontakte -> logOutVK()
            SocialNetworkNames.Apple -> logOutApple()
            else -> {}
        }
        authViewModel.removeSocialNetwork(socialNetwork.full)
    }

    private fun authApple(authResult: AuthResult, wasLoginWith: String, token: String) {

        // The Apple subject id is read from a nested JSON string inside the Gson serialization of
        // authResult. Any JSONException stops the sign-in, so no user is logged in without it.
        val json = Gson().toJson(authResult)
        val appleId = try {
            JSONObject(json).getJSONObject("zzb").let {
                println(it)
                JSONObject(it.getString("zzb")).getString("sub")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }

        // Without a Firebase user the method returns and no login happens; a missing name, photo
        // or email becomes an empty string in the User.
        val user = authResult.user ?: return
        val currUser = User(
            socialNetwork = SocialNetworkNames.Apple.short,
            socialId = appleId,
            displayName = user.displayName ?: "",
            image = user.photoUrl?.toString() ?: "",
            email = user.email ?: "",
            token = token
        )

        authViewModel.logIn(currUser, wasLoginWith)
    }

    private fun logOutFB() {
        try {
            LoginManager.getInstance().logOut()
        } catch (e: Exception) {
            Log.e("FB_LOGOUT", e.message, e)
        }
    }

    private fun logOutVK() {
        try {
            VK.logout()
        } catch (e: Exception) {
            Log.e("VK_LOGOUT", e.message, e)
        }
    }

    private fun logOutGO() {
        try {
            // Signs the Google account out of the app and then revokes the access it had granted.
            googleSignInClient.signOut()
            googleSignInClient.revokeAccess()
        } catch (e: Exception) {
            Log.e("GOOGLE_LOGOUT", e.message, e)
        }
    }

    private fun logOutApple() {
        try {
            // Signs the current user out of Firebase Auth, which ends the Apple session made by
            // authApple.
            Firebase.auth.signOut()
        } catch (e: Exception) {
            Log.e("APPLE_LOGOUT", e.message, e)
        }
    }

    /**
     * Only stores the flag; the labels change the next time onViewCreated runs.
     */
    override fun setIsConnect(isConnect: Boolean) {
        isConnection = isConnect
    }
}
