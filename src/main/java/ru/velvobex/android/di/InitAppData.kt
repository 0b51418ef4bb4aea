/*
 * Runs the one-time startup loading for the app process. The first call to init prunes stored
 * posts, seeds the like and subscribe banner prefs from favorites counts, restores categories and
 * refreshes the recipes feed on the calling thread. It then launches a background coroutine that
 * saves static posts, updates user info, loads favorites and notifications, and registers the
 * messaging token. Order matters inside the coroutine: initFavorites sets the favorites view
 * model's isRemote flag, which initNotificationsList then reads.
 */
package ru.velvobex.android.di

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.velvobex.android.components.appraisal.like.LikeAppraisalPrefs
import ru.velvobex.android.components.appraisal.subscribe.SubscribeAppraisalPrefs
import ru.velvobex.android.notifications.FirebaseCloudMessagingInstance
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.android.ui.screens.recipes.RecipeViewModel
import ru.velvobex.android.utils.extenstions.hasInternet
import ru.velvobex.logic.repository.categories.CatsRepository
import ru.velvobex.logic.repository.favorites.FavoritesRepository
import ru.velvobex.logic.repository.notifications.NotificationRepository
import ru.velvobex.logic.repository.posts.PostsRepository
import ru.velvobex.logic.repository.user.UserRepository

@Suppress("CheckResult")
class InitAppData(
    private val catsRepository: CatsRepository,
    private val postsRepository: PostsRepository,
    private val notificationRepository: NotificationRepository,
    private val userRepository: UserRepository,
    private val favoritesRepository: FavoritesRepository,
    private val viewModel: FavoriteViewModel,
    private val notificationsViewModel: NotificationsViewModel,
    private val recipeViewModel: RecipeViewModel
) {

    /** Set by the first init of the process: a later MainActivity loads its own favorites (checkPreviousAppExit). */
    var initRepositories = false
        /**
         * Only init sets this; once it is true, every later init call does nothing.
         */
        private set

    /**
     * The try covers only the synchronous steps. An exception thrown inside the launched coroutine
     * escapes it and goes to the coroutine's own uncaught-exception handling.
     */
    fun init(context: Context) {
        try {
            if (!initRepositories) {
                // The flag is set before any loading step, so a second call stays a no-op even
                // when a step throws and the catch below only logs it.
                initRepositories = true

                postsRepository.removeUnnecessaryPosts()

                // Both banners are seeded on the calling thread, before the background work
                // starts.
                LikeAppraisalPrefs.initAppraisal(context, favoritesRepository.viewedCountForReview())
                SubscribeAppraisalPrefs.initSubscribeBanner(context, favoritesRepository.viewedCount())


                //init storage
                catsRepository.restoreCats()
                initRecipesFeed()

                // This work is fire-and-forget on GlobalScope and tied to no lifecycle; its steps
                // are started in the order written.
                GlobalScope.launch(Dispatchers.IO) {
                    postsRepository.savePostStatic()
                    userRepository.updateUserInfo()
                    // This must come before initNotificationsList, which reads the isRemote flag
                    // set here.
                    initFavorites(context)
                    initNotificationsList()

                    // Suspends until the token task completes. The push status is read again once the
                    // device is registered: on a first start that read subscribes it.
                    val token = FirebaseCloudMessagingInstance.getToken()
                    // This receives an empty string when the token fetch failed.
                    notificationRepository.checkFirebaseCloudMessagesToken(token)
                    notificationsViewModel.loadNotificationStatus()
                }
            }
        }catch (exception: Exception) {
            Log.e("javaClass", exception.message, exception)
        }
    }

    private fun initFavorites(context: Context) {
        // isRemote is true only with both a connection and an authorized user. For example, an
        // authorized user who is offline still gets a refresh, but isRemote is false.
        viewModel.isRemote = context.hasInternet() && viewModel.isUserAuthorized()
        if (viewModel.isUserAuthorized()) {
            viewModel.refresh {
                viewModel.getNextPage()
            }
        }
        else {
            // An unauthorized user loads nothing and only gets the completed-loading signal,
            // posted from this background thread.
            viewModel.completeLoadingSuccess.postValue(true)
        }
    }

    private fun initNotificationsList() {
        // When offline or unauthorized, as decided in initFavorites, the notifications list is not
        // refreshed.
        if (viewModel.isRemote) {
            notificationsViewModel.refresh()
        }
    }
    // The recipes tab shows the feed its view model holds: its first page and the filter menu
    private fun initRecipesFeed() {
        recipeViewModel.refresh()
    }
}
