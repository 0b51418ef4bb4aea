/*
 * Shows the signed-in user's favorite posts as a list with pull-to-refresh from both ends, and
 * handles the per-post actions coming from the adapter. The base fragment's hooks (setViews,
 * setActions, setObservers, setListeners) wire the screen together. The view model loads favorite
 * ids and posts and publishes a ListStatus. That status drives the progress, error, empty and list
 * views here and is also passed to the controller, which owns the adapter. Actions that need
 * sign-in are stored in onSignUpAction and replayed on a later setViews call, with isFromAuth
 * linking the two.
 */
package ru.velvobex.android.ui.screens.favorite

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.posts.list.PostListItem
import ru.velvobex.android.ui.screens.posts.list.PostsAdapterListener
import ru.velvobex.android.utils.OpenLinks
import ru.velvobex.android.utils.SubscribersConnect
import ru.velvobex.android.utils.extenstions.createSmoothScroller
import ru.velvobex.android.utils.extenstions.fromHtmlToString
import ru.velvobex.android.utils.extenstions.hasInternet
import ru.velvobex.android.utils.extenstions.showToast
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.Status
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.model.Post

/**
 * Favorites tab screen. It requires a signed-in user: setViews opens the auth dialog when the
 * user is not authorized and has not just cancelled it, and a pending action is replayed after sign-in.
 */
class NewFavoriteFragment : NewBaseFragment(R.layout.fragment_favorites), PostsAdapterListener{
    /**
     * Adding a favorite goes through addNewPost before the view model call, while removing one
     * happens only in the removed-post observer.
     */
    private val favoriteHelper : FavoriteHelper by inject()
    private val localStorageDao: LocalStorageDao by inject()
    private val viewModel: NewFavoriteViewModel by viewModel()
    /**
     * The navigator and controller receive this fragment as a Koin parameter, so each fragment
     * instance gets helpers bound to it.
     */
    private val navigator: FavoriteNavigator by inject { parametersOf(this) }
    private val controller: FavoriteController by inject { parametersOf(this) }

    private val logger: Logger by inject()


    /**
     * Assigned in setViews and read by scrollToTop, so scrollToTop before setViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    /**
     * Set by openAuth and checked in setViews, so the stored action runs only on a return from the
     * auth dialog.
     */
    private var isFromAuth: Boolean = false
    private var onSignUpAction: () -> Unit = {}

    /**
     * Stores the action before navigating, so setViews can run it once the user is authorized.
     */
    private fun openAuth(action: () -> Unit) {
        onSignUpAction = action
        isFromAuth = true
        findNavController().navigate(
            NewFavoriteFragmentDirections.actionGlobalToDialogAuthFragment(false)
        )
    }

    override fun setViews() {

        // The value is compared with true, so null counts as not cancelled.
        val authWasCancelled = localStorageDao.isAuthWasCancelled
        if (authWasCancelled == true) {
            Log.d("Testik", "пытаемся съебаться на другой таб")

            // The flag is reset before leaving, so the next visit to this tab prompts for sign-in
            // again.
            localStorageDao.setAuthCancelled(false)
            openLastSelectedTab()
        }
        // If the user is unauthorized and did not just cancel, the dialog reopens and re-stores
        // the current onSignUpAction, which is an empty lambda unless setFavorite stored a retry.
        if (authWasCancelled != true && !viewModel.isUserAuthorized()) openAuth(onSignUpAction)

        // The flag and action are cleared after one run, so later setViews calls do not replay it.
        // While still unauthorized, both are kept.
        if (isFromAuth && viewModel.isUserAuthorized()) {
            Log.d("Testik", "Пришли с авторизации, выполняем коллбэк")
            onSignUpAction()
            isFromAuth = false
            onSignUpAction = {}
        }

        // показываем BottomNavbar
        getBaseActivity().showBottomBar()
        // The recycler is given this fragment as its PostsAdapterListener, which routes item
        // clicks to the overrides below.
        controller.setupFavoritesRecycler(this)

        smoothScroller = createSmoothScroller(context)

        // This reloads only after the first-load observer has already run, the device is online,
        // and the list is null or empty. An example is returning to the tab after an offline first
        // load produced nothing.
        if (!viewModel.isFirstLoading() && hasInternet(context)
            && viewModel.favoritePosts.value.isNullOrEmpty()
        ) {
            Log.d("Testik", "загружаем снова")
            viewModel.loadFavoritesIds()
        }
    }



    /**
     * Both steps are delegated to the controller in this order on every setActions call.
     */
    override fun setActions() {
        Log.d("Testik", "FavoriteFragment, setActions()")
        controller.setList()
        controller.clearListAfterLogOut()

    }

    override fun setObservers() {
        // Only the first emission chooses the data source: remote when online and authorized,
        // local otherwise. setFirstLoading(false) keeps later emissions from reloading, so they
        // only update network availability.
        getConnectionLiveData().observe(viewLifecycleOwner) { isHasInternet ->
            Log.d("Testik", "connectionLiveData.observe = $isHasInternet")
            if (viewModel.isFirstLoading()) {
                if (isHasInternet && viewModel.isUserAuthorized()) {
                    viewModel.setRemote(true)
                } else {
                    viewModel.setRemote(false)
                }
                Log.d("Testik", "setObservers, before loadFavoritesIds()")
                viewModel.loadFavoritesIds()
                viewModel.setFirstLoading(false)
            }
            // This is set through value rather than postValue, which is valid because LiveData
            // observers are called on the main thread.
            viewModel.isNetworkAvailable().value = isHasInternet
        }

        viewModel.getAddedToFavoritePost().observe(viewLifecycleOwner) {
            // A toast appears only when getContentIfNotHandled returns a post.
            it.getContentIfNotHandled()?.let { post ->
                showToast("Статья ${post.title.fromHtmlToString()} добавлена в избранное")
            }
        }

        viewModel.getRemovedFromFavoritePost().observe(viewLifecycleOwner) {
            // Получили ивент на удаление статьи из избранного
            // Проверяем статью в ивенте
            it.getContentIfNotHandled()?.let { post ->

                // Удаляем статью из адаптера
                val itemCount = removeItem(PostListItem(post))
                // Removing the last item posts EMPTY asynchronously, so the empty view appears
                // through the adapter-status observer.
                if (itemCount == 0) viewModel.getAdapterStatus().postValue(ListStatus.EMPTY)
                // Удаляем избранное

                favoriteHelper.removeFavoritePost(post)

                // Показываем тост с успехом

                showToast("Статья ${post.title.fromHtmlToString()} удалена из избранного")
            }
        }

        // Each status updates this screen's views first and is then forwarded to the controller.
        viewModel.getAdapterStatus().observe(viewLifecycleOwner) { adapterStatus ->
            Log.d("Testik", "adapterStatus.observe = $adapterStatus")
            showHideProgress(adapterStatus)
            controller.submitStatus(adapterStatus)
        }
    }

    override fun setListeners() {
        // A bottom swipe fetches the next page. A top swipe clears the adapter, recomputes the
        // source, empties the view model list and reloads ids, in that order.
        requireView().findViewById<SwipyRefreshLayout>(R.id.posts_refresher).setOnRefreshListener { direction ->
            if (direction != SwipyRefreshLayoutDirection.TOP) {
                viewModel.loadFavoritesPosts()
            } else {
                clearPosts()
                viewModel.setRemote(hasInternet(context) && viewModel.isUserAuthorized())
                viewModel.clearFavoritesList()
                viewModel.loadFavoritesIds()
            }
        }
    }

    override fun onBottomReached(position: Int) {
        Log.d("Testik", "FavoriteFragment, onBottomReached()")
        // BOTTOM_LOAD is posted before the page request, so the status reaches observers ahead of
        // the load's own updates.
        viewModel.getAdapterStatus().postValue(ListStatus.BOTTOM_LOAD)
        viewModel.loadFavoritesPosts()
    }

    /**
     * Returns true only when the change was sent. Offline, it shows a toast and returns false.
     * Online but unauthorized, it opens auth with a retry and returns false. When the user is both
     * offline and unauthorized, the offline check wins because the else-if tests connectivity
     * first.
     */
    override fun setFavorite(post: Post, isFavorite: Boolean): Boolean {
        if (hasInternet(context) && viewModel.isUserAuthorized()) {
            when (isFavorite) {
                true -> {
                    favoriteHelper.addNewPost(post)
                    viewModel.addToFavorite(post)
                }
                false -> {
                    Log.d("Testik", "FavoriteFragment, setFavorite(), remove favorite")
                    viewModel.removeFromFavorite(post)
                }
            }
            return true
        } else if (!hasInternet(context)) {
            showToast("Проверьте соединение и повторите попытку")
            return false
        } else {
            // The retry calls setFavorite again after sign-in, so connectivity and authorization
            // are checked afresh.
            openAuth { setFavorite(post, isFavorite) }
            return false
        }

    }



    /**
     * The post is marked viewed before either route is taken.
     */
    override fun clickItem(post: Post) {
        Log.d("Testik", "FavoriteFragment, clickItem()")
        viewModel.addViewed(post.id)
        // Posts with blank equal to 1 open their link in the default browser, and every other post
        // opens the in-app post screen.
        if (post.blank == 1) {
            OpenLinks.launchUrlInDefaultBrowser(
                Uri.parse(post.link),
                requireContext(),
                requireView()
            )
        } else {
            navigator.toPost(post)
        }
    }

    override fun clickComment(post: Post) {
        Log.d("Testik", "FavoriteFragment, clickComment()")
        // The slug is logged before navigating to the comments.
        logger.logOpenComments(post.slug)
        navigator.toComments(post)
    }

    override fun clickShare(post: Post) {
        Log.d("Testik", "FavoriteFragment, clickShare()")
        // The share intent is started first, and the click is logged afterwards.
        SubscribersConnect.sharePost(post, requireActivity())
        logger.logClickShare(post.slug)
    }


    /**
     * Helper function to setup the UI based on a [status]
     */
    override fun showHideProgress(status: ListStatus) {
        Log.d("Testik", "FavoriteFragment, showHideProgress() = ${status.status}")
        // Views are looked up through requireView on each call, so this must only run while the
        // view exists. SUCCESS and FULL act the same. ERROR only stops refreshing and hides the
        // empty text, leaving the progress bar, error layout and list as they were. EMPTY shows
        // both the error layout and the empty text. Any status not listed only hides the progress
        // bar.
        when (status.status) {
            Status.UPDATE -> {
                requireView().findViewById<ProgressBar>(R.id.indeterminateBar).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_error).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.favoritesRecycler).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.fav_empty).visibility = View.GONE
            }

            Status.SUCCESS -> {
                requireView().findViewById<ProgressBar>(R.id.indeterminateBar).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.fav_empty).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.favoritesRecycler).visibility = View.VISIBLE
                requireView().findViewById<SwipyRefreshLayout>(R.id.posts_refresher).isRefreshing = false
            }

            Status.FULL -> {
                requireView().findViewById<ProgressBar>(R.id.indeterminateBar).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.fav_empty).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.favoritesRecycler).visibility = View.VISIBLE
                requireView().findViewById<SwipyRefreshLayout>(R.id.posts_refresher).isRefreshing =
                    false
            }

            Status.ERROR -> {
                requireView().findViewById<SwipyRefreshLayout>(R.id.posts_refresher).isRefreshing =
                    false
                requireView().findViewById<TextView>(R.id.fav_empty).visibility = View.GONE
            }

            Status.EMPTY -> {
                requireView().findViewById<ProgressBar>(R.id.indeterminateBar).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.fav_empty).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.favoritesRecycler).visibility = View.GONE
                requireView().findViewById<SwipyRefreshLayout>(R.id.posts_refresher).isRefreshing = false
            }

            Status.INIT -> {
                requireView().findViewById<RecyclerView>(R.id.favoritesRecycler).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.indeterminateBar).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.fav_empty).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error).visibility = View.GONE
                requireView().findViewById<SwipyRefreshLayout>(R.id.posts_refresher).isRefreshing = false
            }

            else -> {
                requireView().findViewById<ProgressBar>(R.id.indeterminateBar).visibility = View.GONE
            }
        }
    }

    override fun clearPosts() {
        Log.d("Testik", "FavoriteFragment, clearPosts()")
        // The adapter is cleared only through the controller, which owns it.
        controller.clearAdapter()
    }

    override fun openCategorySelected(termId: Int, post: Post) {
        Log.d("Testik", "FavoriteFragment, openCategorySelected()")
        // The selected term id and the post are both passed to the category screen.
        navigator.toCategory(post, termId)
    }

    override fun scrollToTop() {
        Log.d("Testik", "FavoriteFragment, scrollToTop()")
        // The single scroller is reused and retargeted to position 0. If the recycler has no
        // layout manager, nothing scrolls.
        smoothScroller.targetPosition = 0
        requireView().findViewById<RecyclerView>(R.id.favoritesRecycler).layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun removeItem(postListItem: PostListItem): Int {
        Log.d("Testik", "FavoriteFragment, removeItem()")
        // Returns the item count after removal from the controller, and the removed-post observer
        // uses it to detect an empty list.
        return controller.removeItem(postListItem)
    }

}
