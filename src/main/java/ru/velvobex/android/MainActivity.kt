/*
 * MainActivity hosts the bottom-tab navigation over four nav graphs, applies the stored theme and
 * starts app data loading. It routes incoming content to screens: a profile-tab extra, an FCM push
 * payload, and ACTION_VIEW deep links, which open a post, its comments, a category or the browser.
 * It also receives VK and Google sign-in results and passes the accounts to AuthViewModel.
 * LocalStorageDao keeps the exit-from-home and onboarding-shown flags between launches. Push
 * handling and onboarding run in onCreate after setupBottomNavigationBar, because they need
 * currentNavController. Deep links wait for onResume, and onNewIntent stores a new intent for
 * onResume to pick up.
 */
package ru.velvobex.android

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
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
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.velvobex.android.components.auth.AUTH_SIGN_IN
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.components.auth.RC_SIGN_IN
import ru.velvobex.android.di.InitAppData
import ru.velvobex.android.settings.AppSettings
import ru.velvobex.android.ui.base.BottomAppActivity
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.android.ui.screens.profile.settings.SettingsFragment
import ru.velvobex.android.ui.screens.recipes.RecipeViewModel
import ru.velvobex.android.utils.OpenLinks
import ru.velvobex.android.utils.extenstions.lastSelectedItemId
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.utils.defaultCats

class MainActivity: BottomAppActivity()  {

    private val authViewModel: AuthViewModel by viewModel()
    private val favoriteViewModel: FavoriteViewModel by viewModel()
    private val notificationViewModel: NotificationsViewModel by viewModel()
    private val recipeViewModel: RecipeViewModel by viewModel()

    /**
     * Resolved lazily on first access, which is inside checkPreviousAppExit after super.onCreate.
     * Building it with these parameters also creates the three view models at that point.
     */
    private val initAppData: InitAppData by inject { parametersOf(favoriteViewModel, notificationViewModel, recipeViewModel) }
    private val localSrorageDao: LocalStorageDao by inject()

    override val containerId: Int = R.id.nav_host_container

    /**
     * One navigation graph per bottom tab, handed to the base activity together with containerId.
     */
    override val navGraphIds: List<Int> = listOf(
        R.navigation.posts_graph,
        R.navigation.categories,
        R.navigation.favorites,
        R.navigation.recipes
    )

    /**
     * Looked up on every access instead of being cached.
     */
    override val bottomNavigationView: BottomNavigationView? get() = findViewById(R.id.main_nav_bottom)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView, so the layout inflates
        // with the chosen theme. App data is set up after super.onCreate, which its view models need.
        val theme = AppSettings(localSrorageDao).getTheme(this@MainActivity)

        setTheme(theme)

        super.onCreate(savedInstanceState)
        checkPreviousAppExit()
        initAppData.init(this@MainActivity)
        setContentView(R.layout.activity_main)

        setupBottomNavigationBar { }
        checkNotification()
        showOnBoarding()

        // The extra is read once and then removed, so the same intent does not switch tabs again
        // later. A value equal to R.id.posts is dropped, and any other value is passed to
        // chooseTab.
        intent.getIntExtra(SettingsFragment.SHOULD_OPEN_PROFILE_KEY, -1)
            .also { intent.removeExtra(SettingsFragment.SHOULD_OPEN_PROFILE_KEY) }
            .takeIf { it != R.id.posts }
            ?.let { chooseTab(it) }
    }

    // Проверяем прошлый выход из приложения
    private fun checkPreviousAppExit() {
        // This flag is set by onBackPressed when the user leaves from the home screen. On the next
        // start, favorites are reloaded for a signed-in user, or loading is marked done for a
        // guest. The flag is then cleared so this happens once per exit. The same is done for a
        // new MainActivity when InitAppData already ran for an earlier one of the process (e.g. one
        // a push tap replaced), as it only loads the favorites of that first one.
        if(localSrorageDao.isExitFromMainTab() ||
            initAppData.initRepositories && favoriteViewModel.completeLoadingSuccess.value == null) {
            // A signed-in user gets a refresh whose callback loads the next favorites page. A
            // guest only gets the completion flag, so observers waiting on it can go on.
            if(favoriteViewModel.isUserAuthorized()) {
                favoriteViewModel.refresh {
                    favoriteViewModel.getNextPage("TYPE_REFRESH")
                }
            } else
                favoriteViewModel.completeLoadingSuccess.postValue(true)

            localSrorageDao.setExitFromMainTab(false)
        }
        // Nor does it load the recipe feed of a later one
        if (initAppData.initRepositories && recipeViewModel.postsList.value == null) recipeViewModel.refresh()
    }

    override fun onBackPressed() {

        // The label is compared as a string. A missing destination becomes "null", so it never
        // matches.
        if(navController?.currentDestination?.label.toString() == "fragment_home")
            localSrorageDao.setExitFromMainTab(true)

        super.onBackPressed()
    }

    /**
     * Selecting the menu item switches tabs. For categories it also navigates again with the
     * isThemeChanged argument, so the categories screen receives it.
     */
    private fun chooseTab(tab: Int) {
        bottomNavigationView?.selectedItemId = tab
        if (tab == R.id.categories) {
            val bundle = bundleOf("isThemeChanged" to "Да")
            currentNavController?.value?.navigate(R.id.categories, bundle)
        }
    }

    override fun onResume() {
        super.onResume()

        // When the user comes back to the home screen, the first menu item is marked checked
        // again, so the bar's highlight matches what is shown.
        if (navController?.currentDestination?.label == "fragment_home") {
            bottomNavigationView?.menu?.getItem(0)?.isChecked = true
        }

        // The intent is cleared after handling, so the same link is not opened again on the next
        // resume.
        intent?.let {
            if (it.action == Intent.ACTION_VIEW) {
                onDeepLink(it)
                setIntent(null)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so that the following onResume sees the new intent and routes its deep link.
        setIntent(intent)
    }

    fun selectRecipe() {
        findViewById<BottomNavigationView>(R.id.main_nav_bottom).selectedItemId = R.id.recipes
    }

    /**
     * Routing goes in a fixed order. A path containing any linksOpenWeb entry goes to the browser,
     * e.g. "/recipes/x" matches "recipe". Next come topics, then a URI fragment, and anything else
     * opens as a post slug.
     */
    private fun onDeepLink(intent: Intent) {
        val deepLinkUri = intent.data

        val path = deepLinkUri?.path ?: ""
        if (linksOpenWeb.any { path.contains(it) }) {
            intent.data?.let { OpenLinks.openLink(it, this@MainActivity) }
        } else if (path.contains("topics")) {
            // The path alone is parsed, so "/topics" gives the last segment "topics" and opens the
            // categories tab. "/topics/food" gives "food", which is matched against the icon of
            // each default category.
            val uri = Uri.parse(path)
            val segment = uri.lastPathSegment
            if (segment == "topics") {
                findViewById<BottomNavigationView>(R.id.main_nav_bottom).selectedItemId = R.id.categories
                return
            }
            // If no category matches, nothing is opened.
            val cat = defaultCats.firstOrNull { it.icon == segment } ?: return // find category

            val bundle = bundleOf("id" to cat.id, "name" to cat.name, "slug" to cat.slug)
            currentNavController?.value?.navigate(R.id.action_category_graph, bundle)
        } else if (deepLinkUri?.fragment != null) {
            when (val fragment = deepLinkUri.fragment) {
                null -> {}
                "comments" -> openCommentsBySlug(path, 0)
                else -> {
                    // A fragment such as "comment-42" splits into two parts and opens comment 42.
                    // "comment-abc" or a bare "comment" falls back to 0.
                    if (fragment.contains("comment")) {
                        if(fragment.split("-").size > 1)
                            openCommentsBySlug(path, fragment.split("-")[1].toIntOrNull() ?: 0)
                        else
                            openCommentsBySlug(path, 0)
                    }

                    else
                        openPostBySlug(path)
                }
            }
        } else {
            openPostBySlug(path)
        }
    }

    /**
     * Returns null when there is no current nav controller. The whole link path is passed as the
     * slug.
     */
    private fun openCommentsBySlug(slug: String?, commentId: Int): Unit? {
        // homeGraphId is only logged and takes no part in the navigation.
        val homeGraphId = currentNavController?.value?.graph?.startDestination
        Log.d("my tag", "$homeGraphId")

        val bundle = bundleOf(
            "link_post_id" to slug,
            "from_link" to true,
            "link_comment_id" to commentId
        )

        return currentNavController?.value?.navigate(R.id.action_page_graph_self, bundle)
    }

    private fun openPostBySlug(slug: String?) {
        Log.d("my tag", "${currentNavController?.value?.currentDestination?.label}")
        // NavController.navigate throws when the action cannot be reached from the current
        // destination. Here that is caught and logged, so a bad link does not crash the activity.
        try {
            val bundle = bundleOf(
                "link_post_id" to slug,
                "from_link" to true
            )

            currentNavController?.value?.navigate(R.id.action_page_graph_self, bundle)
        }
        catch (ex: Exception) {
            Log.e("MainActivity", "${ex.message}")
        }
    }

    // Проверяем пуш уведомления
    private fun checkNotification() {
        // Removed right after reading, so the push is handled only once for this intent.
        val pushJson = intent.getStringExtra("fcm_notification")
        intent.removeExtra("fcm_notification")

        if (pushJson != null && pushJson.isNotEmpty()) {
            val json = JSONObject(pushJson)
            // optInt returns 0 for a missing or non-numeric key, so 0 means absent. A comment id
            // without a post id opens nothing.
            val postId = json.optInt("post_id", 0)
            val commentId = json.optInt("comment_id", 0)

            // ПРОВЕРЯЕМ ИМЕННО В ЭТОМ ГРАФЕ
            if (currentNavController?.value?.currentDestination?.label == "fragment_home") {
                if (postId != 0 && commentId == 0) {
                    val bundle = bundleOf("post_id" to postId, "from_push" to true)
                    currentNavController?.value?.navigate(R.id.action_page_graph_self, bundle)
                } else if (postId != 0 && commentId != 0) {
                    val bundle1 = bundleOf("post_id" to postId)
                    currentNavController?.value?.navigate(R.id.action_page_graph_self, bundle1)
                    val bundle2 = bundleOf("post_id" to postId, "comment_id" to commentId)
                    currentNavController?.value?.navigate(R.id.action_homeFragment_to_commentsFragment, bundle2)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // VK calls this callback only for a successful or failed VK login result.
        val callback = object: VKAuthCallback{
            override fun onLogin(token: VKAccessToken) {
                Log.d("NewAuth", "VK, onActivityResult")
                authViewModel.vkAuth(token, "VK_AUTH")
            }

            override fun onLoginFailed(errorCode: Int) {
                Log.e("VKLOGIN", "ErrorCode: $errorCode")
            }
        }

        // VK.onActivityResult returns true when the result was its own. Only other results reach
        // super. The Google check below runs in both cases.
        if (!VK.onActivityResult(requestCode, resultCode, data, callback))
            super.onActivityResult(requestCode, resultCode, data)

        // Google sign-in request code, either directly or with a fragment index in the upper bits
        if(requestCode == RC_SIGN_IN || requestCode == AUTH_SIGN_IN) {
            GoogleSignIn.getSignedInAccountFromIntent(data).let {
                handleSignInResult(it)
            }
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed, so the code below that call only
            // runs on success.
            val account = completedTask.getResult(ApiException::class.java)

            account?.let {
                Log.d("NewAuth", "Google auth, handleSignInResult, = ${account.email} = ${account.displayName} = ${account.photoUrl}")
                authViewModel.goAuth(it, "GOOGLE_AUTH")
            }

        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Log.e("GoogleSignIn", "signInResult:failed code=" + e.statusCode)
        }
    }

    /**
     * Goes up within the current tab's graph, and returns false when no controller exists.
     */
    override fun onSupportNavigateUp(): Boolean {
        return currentNavController?.value?.navigateUp() ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * These entries are matched as substrings of the link path, before any other routing rule.
     */
    private val linksOpenWeb: List<String> = listOf(
        "special",
        "autodafe",
        "/tag/nominacii",
        "/mail/aliexpress",
        "recipe",
        "trenirovki-doma",
        "promokod",
    )

    fun showBottomBar() {
        findViewById<BottomNavigationView>(R.id.main_nav_bottom).
        apply { visibility = View.VISIBLE }
    }

    fun hideBottomBar() {
        findViewById<BottomNavigationView>(R.id.main_nav_bottom).
        apply { visibility = View.GONE }
    }

    /**
     * The bar is made visible first so the slide can be seen. After a 160 ms delay it slides down
     * 150 px over 250 ms and is set to GONE when the animation ends.
     */
    fun hideBottomBarAnimated() {
        showBottomBar()
        ObjectAnimator.ofFloat(findViewById<BottomNavigationView>(R.id.main_nav_bottom), View.TRANSLATION_Y, 0f, 150f).apply {
            startDelay = 160
            duration = 250
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    hideBottomBar()
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }
            })
        }.start()
    }

    /**
     * Made visible before the animation starts, then slid up from 150 px to its resting position.
     */
    fun showBottomBarAnimated() {
        showBottomBar()
        ObjectAnimator.ofFloat(findViewById<BottomNavigationView>(R.id.main_nav_bottom), View.TRANSLATION_Y, 150f, 0f).apply {
            duration = 250
        }.start()
    }

    fun openFirstTab() {
        findViewById<BottomNavigationView>(R.id.main_nav_bottom).selectedItemId = R.id.posts
    }

    /**
     * Uses the lastSelectedItemId extension value as it stands.
     */
    fun openLastSelectedTab() {
        findViewById<BottomNavigationView>(R.id.main_nav_bottom).selectedItemId = lastSelectedItemId
    }

    private fun showOnBoarding() {
        if (!localSrorageDao.getIsOnboardingShown()) {
            // By destination id, so it also opens over a post that a push has just opened.
            currentNavController?.value?.navigate(R.id.onboardingFragment)
            // The flag is set right after navigating, so onboarding opens only on the first launch
            // that reaches this point.
            localSrorageDao.setIsOnboardingShown(true)
        }
    }
}
