/*
 * Hosts the bottom-navigation tabs and routes every entry point into them. onCreate applies the
 * theme, switches to a requested tab, consumes a push payload from the launch intent, and reloads
 * favorites if the app was last left with back from the home screen. onNewIntent only stores the
 * intent, and onResume later sends ACTION_VIEW links through onDeepLink, which either hands them
 * to OpenLinks or navigates the current tab's controller to a category, post or comments screen.
 * The exit-from-main-tab flag in LocalStorageDao is set in onBackPressed and cleared in
 * checkPreviousAppExit. Activity results go to VK first, then Google sign-in results go to
 * AuthViewModel.
 */
package ru.velvobex.android.ui.screens

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.velvobex.android.R
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.di.InitAppData
import ru.velvobex.android.settings.AppSettings
import ru.velvobex.android.ui.base.BottomAppActivity
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.main.MainFragmentDirections
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.android.ui.screens.profile.settings.SettingsFragment
import ru.velvobex.android.utils.OpenLinks
import ru.velvobex.android.utils.extenstions.lastSelectedItemId
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.utils.defaultCats

class MainActivity : BottomAppActivity() {

    private val authViewModel: AuthViewModel by viewModel()
    private val favoriteViewModel: FavoriteViewModel by viewModel()
    private val notificationViewModel: NotificationsViewModel by viewModel()
    /**
     * Resolved lazily with both view models as parameters, so those two view models are created on
     * first access of initAppData in onCreate.
     */
    private val initAppData: InitAppData by inject { parametersOf(favoriteViewModel, notificationViewModel) }
    private val localStorageDao: LocalStorageDao by inject()

    /**
     * One navigation graph per bottom tab, supplied to BottomAppActivity.
     */
    override fun getNavGraphIds() = listOf(
            R.navigation.posts_graph,
            R.navigation.categories,
            R.navigation.favorites
    )

    // Deep link paths that are handed over to OpenLinks instead of being opened in the app
    private val linksOpenWeb = listOf(
        "special",
        "autodafe",
        "/tag/nominacii",
        "/mail/aliexpress",
        "recipe",
        "trenirovki-doma",
        "promokod"
    )

    override fun getBottomNavigationView(): BottomNavigationView? = findViewById(R.id.main_nav_bottom)

    override fun getContainerId() = R.id.nav_host_container

    @Suppress("DEPRECATION")
    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before setTheme and super.onCreate, and setTheme must precede view inflation for
        // the chosen theme to take effect.
        initAppData.init(this)
        setTheme(AppSettings(localStorageDao).getTheme(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setupBottomNavigationBar()
        checkNotification()
        checkPreviousAppExit()
        // -1 means no tab was requested. The extra is removed so the same intent does not switch
        // tabs again. Only the categories and favorites ids are honoured, and any other id is
        // ignored.
        val shouldBeOpenedFragment =
            intent?.getIntExtra(SettingsFragment.SHOULD_OPEN_PROFILE_KEY, -1) ?: -1
        intent?.removeExtra(SettingsFragment.SHOULD_OPEN_PROFILE_KEY)
        if (shouldBeOpenedFragment == R.id.categories || shouldBeOpenedFragment == R.id.favorites) {
            chooseTab(shouldBeOpenedFragment)
        }
    }

    private fun checkPreviousAppExit() {
        // The flag is set by onBackPressed when the user left from the home destination. On the
        // next start, authorized users get a refresh followed by a reload of the first page, and
        // everyone else has loading marked complete directly.
        if (localStorageDao.isExitFromMainTab()) {
            if (favoriteViewModel.isUserAuthorized()) {
                favoriteViewModel.refresh {
                    favoriteViewModel.getNextPage("TYPE_REFRESH")
                }
            } else {
                favoriteViewModel.completeLoadingSuccess.postValue(true)
            }
            localStorageDao.setExitFromMainTab(false)
        }
    }

    override fun onBackPressed() {
        // The label is compared as a string, so a null label becomes "null" and never matches.
        if (getNavController()?.currentDestination?.label.toString() == "fragment_home") {
            localStorageDao.setExitFromMainTab(true)
        }
        super.onBackPressed()
    }

    private fun chooseTab(shouldBeOpenedFragment: Int) {
        // For categories, setting the tab is followed by a second navigate that carries an
        // isThemeChanged argument to that screen.
        getBottomNavigationView()?.selectedItemId = shouldBeOpenedFragment
        if (shouldBeOpenedFragment == R.id.categories) {
            val bundle = bundleOf("isThemeChanged" to "Да")
            getCurrentNavController()?.value?.navigate(R.id.categories, bundle)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onResume() {
        super.onResume()
        val label = getNavController()?.currentDestination?.label
        // Re-checks the first menu item while the controller is on the home destination, which
        // keeps the bar's selection in step with it.
        if (label == "fragment_home") {
            val menuItem: MenuItem? = getBottomNavigationView()?.menu?.getItem(0)
            menuItem?.isChecked = true
        }
        // Links are handled on resume, after onNewIntent has stored the intent. Clearing the
        // intent afterwards stops a later resume from opening the same link again.
        if (intent != null && Intent.ACTION_VIEW == intent.action) {
            onDeepLink(intent)
            setIntent(null)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    private fun onDeepLink(intent: Intent?) {
        val data = intent?.data
        val path = data?.path ?: ""
        // Matching is by substring anywhere in the path and is checked first, so a path containing
        // "recipe" is never opened in the app.
        if (linksOpenWeb.any { path.contains(it) }) {
            OpenLinks.openLink(intent?.data ?: Uri.EMPTY, this)
        } else if (path.contains("topics")) {
            // For a path like "/topics/sport", the last segment "sport" is looked up by icon in
            // defaultCats. An unknown icon ends the handler without navigating.
            val iconSlug: String? = intent?.data?.path?.let { Uri.parse(it).lastPathSegment }
            if (iconSlug != "topics") {
                val category = defaultCats.firstOrNull { it.icon == iconSlug } ?: return
                val bundle = bundleOf(
                    "id" to category.id,
                    "name" to category.name,
                    "slug" to category.slug
                )
                getCurrentNavController()?.value?.navigate(
                    R.id.action_category_graph,
                    bundle
                )
            } else {
                // The bare "/topics" path only switches to the categories tab.
                findViewById<BottomNavigationView>(R.id.main_nav_bottom)
                    .selectedItemId = R.id.categories
            }
        } else if (intent?.data?.fragment != null) {
            val fragment = intent.data?.fragment.toString()
            // An exact "comments" fragment opens the comment list with id 0. It is tested before
            // the broader "comment" check, which it would also match.
            if (fragment == "comments" ) {
                openCommentsBySlug(
                    postSlug = intent?.data?.path,
                    commentId = 0
                )
            } else if (fragment.contains("comment")) {
                // For "comment-123" the second part gives id 123, and for "comment-12-3" it gives
                // 12. A non-numeric part, or a fragment with no dash, falls back to 0.
                if (fragment.split("-").size > 1) {
                    val commentId = fragment.split("-")[1]
                    openCommentsBySlug(
                        postSlug = intent?.data?.path,
                        commentId = commentId.toIntOrNull() ?: 0
                    )
                } else {
                    openCommentsBySlug(
                        postSlug = intent?.data?.path,
                        commentId = 0
                    )
                }
            } else {
                // Any other fragment is dropped and the path opens as a post.
                openPostBySlug(postSlug = intent?.data?.path)
            }
        } else {
            openPostBySlug(postSlug = intent?.data?.path)
        }

    }

    private fun openCommentsBySlug(postSlug: String?, commentId: Int) {
        val destination =
            getCurrentNavController()?.value?.graph?.startDestination
        Log.d("my tag", destination.toString())
        // The whole URI path, not just its last segment, is sent as link_post_id.
        val bundle = bundleOf(
            "link_post_id" to postSlug,
            "from_link" to true,
            "link_comment_id" to commentId
        )
        getCurrentNavController()?.value?.navigate(R.id.action_page_graph_self, bundle)
    }

    private fun openPostBySlug(postSlug: String?) {
        Log.d("my tag", getCurrentNavController()?.value?.currentDestination?.label.toString())
        // Navigation errors, such as an action unknown from the current destination, are caught
        // and logged instead of crashing.
        try {
            val bundle = bundleOf(
                "link_post_id" to postSlug,
                "from_link" to true
            )
            getCurrentNavController()?.value?.navigate(
                R.id.action_page_graph_self,
                bundle
            )
        } catch (ex: Exception) {
            Log.e(MainActivity::class.java.simpleName, ex.message.toString())
        }
    }

    private fun checkNotification() {
        // The JSON payload extra is removed at once so it is read only once. A missing post_id or
        // comment_id reads as 0.
        val jsonObject = intent.getStringExtra("fcm_notification")
        intent.removeExtra("fcm_notification")
        if (jsonObject != null && jsonObject.isNotEmpty()){
            val jsonData = JSONObject(jsonObject)
            val postId = jsonData.optInt("post_id", 0)
            val commentId = jsonData.optInt("comment_id", 0)
            val label = getCurrentNavController()?.value?.currentDestination?.label
            // Push navigation only happens when the current tab is on the home destination.
            if (label != "fragment_home") return

            // A post_id alone opens the post with from_push. A post_id with a comment_id opens the
            // post and then the comments screen on top of it. A comment_id without a post_id does
            // nothing.
            if (postId != 0 && commentId == 0) {
                val bundle = bundleOf("post_id" to postId, "from_push" to true)
                getCurrentNavController()?.value?.navigate(R.id.action_page_graph_self, bundle)
            } else if (postId != 0 && commentId != 0) {
                val bundle = bundleOf("post_id" to postId)
                getCurrentNavController()?.value?.navigate(R.id.action_page_graph_self, bundle)
                val bundleComment = bundleOf("post_id" to postId, "comment_id" to commentId)
                getCurrentNavController()?.value?.navigate(
                    R.id.action_homeFragment_to_commentsFragment,
                    bundleComment
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // VK.onActivityResult returns true when it consumed the result and ran the callback, and
        // only otherwise is the base class called. The Google request-code check below runs in
        // both cases.
        if (
            !VK.onActivityResult(
                requestCode,
                resultCode,
                data,
                object : VKAuthCallback {
                    override fun onLogin(token: VKAccessToken) {
                        Log.d("NewAuth", "VK, onActivityResult")
                        authViewModel.vkAuth(token, authType = "VK_AUTH")
                    }

                    override fun onLoginFailed(errorCode: Int) {
                        // A failed VK login is only logged, and AuthViewModel is not called.
                        Log.e("VKLOGIN", "ErrorCode: $errorCode")
                    }
                })
        ) {
            super.onActivityResult(requestCode, resultCode, data)
        }

        // Request codes of the Google sign-in flow
        if (requestCode == 658 || requestCode == 66194) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed. Only its status code is logged,
            // and no auth request is made.
            val account = completedTask.getResult(ApiException::class.java)
            if (account != null) {
                Log.d("NewAuth", "Google auth, handleSignInResult, = ${account.email} = ${account.displayName} = ${account.photoUrl}")
                authViewModel.goAuth(account, authType = "GOOGLE_AUTH")
            }
        } catch (e: ApiException) {
            Log.e("GoogleSignIn", "signInResult:failed code=" + e.statusCode)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false when there is no current controller.
        return getCurrentNavController()?.value?.navigateUp() ?: false
    }

    private fun showOnBoarding() {
        // Navigates from home to onboarding once, then stores the flag so it is not shown again.
        if (!localStorageDao.getIsOnboardingShown()) {
            getCurrentNavController()
                ?.value?.navigate(
                    MainFragmentDirections.actionHomeFragmentToOnboardingFragment()
                )
            localStorageDao.setIsOnboardingShown(true)
        }
    }

    fun showBottomBar() {
        findViewById<BottomNavigationView>(R.id.main_nav_bottom).visibility = View.VISIBLE
    }

    fun hideBottomBar() {
        findViewById<BottomNavigationView>(R.id.main_nav_bottom).visibility = View.GONE
    }

    fun hideBottomBarAnimated() {
        // Makes the bar visible first so the slide can be seen. After a 160 ms delay it moves the
        // bar down 150 px over 250 ms and sets GONE at the end. translationY is left at 150, the
        // value showBottomBarAnimated starts from.
        showBottomBar()
        ObjectAnimator.ofFloat(
            findViewById<BottomNavigationView>(R.id.main_nav_bottom),
            View.TRANSLATION_Y,
            0f,
            150f
        ).apply {
            startDelay = 160L
            duration = 250L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    hideBottomBar()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

            })
        }.start()
    }

    fun showBottomBarAnimated() {
        // Slides the bar from 150 px below back to its place over 250 ms, with no delay.
        showBottomBar()
        ObjectAnimator.ofFloat(
            findViewById<BottomNavigationView>(R.id.main_nav_bottom),
            View.TRANSLATION_Y,
            150f,
            0f
        ).apply {
            duration = 250L
        }.start()
    }

    fun openLastSelectedTab() {
        // Setting selectedItemId switches tabs through the view's selection listener, as a tap
        // would.
        findViewById<BottomNavigationView>(R.id.main_nav_bottom).selectedItemId = lastSelectedItemId
    }

}
