/*
 * A feed screen fragment that shows a list of posts and other feed items and turns the adapter's
 * callbacks into view model calls and navigation. Items reach the list through prepareToShow,
 * which hands them to PostsBuilder, while the posts status LiveData drives the progress bar, the
 * refresher and the empty text through showHideProgress. Favorite state is shared through
 * favoriteViewModel, and the PostsViewModel comes from the host callback. Each lifecycle hook
 * overridden here calls the base version first and then adds its own work.
 */
package ru.velvobex.android.ui.screens.posts.posts_delegate

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.inject

import ru.velvobex.android.R
import ru.velvobex.android.components.appraisal.AppraisalListener
import ru.velvobex.android.components.appraisal.subscribe.ReviewDialogManager
import ru.velvobex.android.components.late_auth.LateAuthManager
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.screens.favorite.FavoriteNavigator
import ru.velvobex.android.ui.screens.favorite.folders.onboarding.FoldersOnboardingListener
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.android.ui.screens.posts.BundleGenerator
import ru.velvobex.android.ui.screens.posts.PostsBuilder
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.ui.screens.posts.adapter.FingerPrintsInitializer
import ru.velvobex.android.ui.screens.posts.adapter.ItemFingerprint
import ru.velvobex.android.utils.OpenLinks
import ru.velvobex.android.utils.SubscribersConnect
import ru.velvobex.android.utils.postEvent
import ru.velvobex.android.utils.extenstions.addUtm
import ru.velvobex.android.utils.extenstions.hasInternet
import ru.velvobex.android.utils.extenstions.hideKeyboard
import ru.velvobex.android.utils.extenstions.navigate
import ru.velvobex.android.utils.extenstions.showSnackbar
import ru.velvobex.logic.domain.FavoriteRequest
import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.domain.Status
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.local.db.model.Post

/**
 * The fragment itself serves as the adapter, onboarding and appraisal listener, so the item
 * callbacks below are invoked by list rows, not by views in this layout.
 */
class PostsDelegateFragment : BasePostsFragment(), PostsAdapterListener, FoldersOnboardingListener, AppraisalListener {

    private val bundle: BundleGenerator by inject()
    /**
     * Koin resolves this on first access with favoriteViewModel as its parameter, so that view
     * model must already be usable when the list is first built.
     */
    private val postsBuilder: PostsBuilder by inject { parametersOf(favoriteViewModel) }
    private val navigator: FavoriteNavigator by inject { parametersOf(this) }
    private val initializer: FingerPrintsInitializer by inject()
    private val reviewDialogManager: ReviewDialogManager by inject { parametersOf(this) }
    /**
     * This is owned by the host activity, so refreshing it here updates the same notifications
     * instance that other screens of that activity observe.
     */
    private val notificationsViewModel: NotificationsViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    private val lateAuthManager: LateAuthManager by inject { parametersOf(this, authViewModel) }

    /**
     * Created on first access through the host callback, which decides which PostsViewModel this
     * screen shows.
     */
    override val viewModel: PostsViewModel by lazy { callback.initViewModel() }

    // Views of the fragment layout, looked up on every access
    private val postsRefresher: SwipyRefreshLayout get() = requireView().findViewById(R.id.posts_refresher)
    private val empty: TextView get() = requireView().findViewById(R.id.empty)
    private val indeterminateBar: ContentLoadingProgressBar get() = requireView().findViewById(R.id.indeterminateBar)
    private val buttonFloat: FloatingActionButton get() = requireView().findViewById(R.id.button_float)
    private val postsRecycler: RecyclerView get() = requireView().findViewById(R.id.posts_recycler)

    /**
     * Incoming feed items are not shown directly; PostsBuilder turns them into the adapter's list.
     */
    override fun prepareToShow(posts: List<FeedItem>) = postsBuilder.updateList(posts)

    override fun initFingerPrints(): List<ItemFingerprint<out ViewBinding, out BaseItem>> {
        // This fragment is passed for three listener parameters, which is why it implements those
        // interfaces.
        return initializer.initPosts(viewModel, this, this, this)
    }

    override fun invokeLateAuthAction() = lateAuthManager.invokeLateAuth()

    override fun initialize() {
        super.initialize()
        // The favorite id migration check runs once, after the base initialization.
        checkMigration()
    }

    override fun setViews() {
        super.setViews()
        showInAppReviewDialog()
    }

    override fun setListeners() {
        super.setListeners()
        // A pull from the top reloads the feed and the notifications, while a pull from the bottom
        // requests the next page.
        postsRefresher.setOnRefreshListener { direction ->
            if (direction == SwipyRefreshLayoutDirection.TOP) { // refresh
                callback.refresh(viewModel)
                notificationsViewModel.refresh()
            } else { //load more
                viewModel.getNextPage()
            }
        }
    }

    override fun setObservers() {
        super.setObservers()
        // FULL means no more pages can arrive, so the trailing loader row is removed before the
        // progress views are updated.
        viewModel.postsStatus.observe(viewLifecycleOwner) { status ->
            if (status == ListStatus.FULL) {
                myAdapter.removeLoader()
            }
            showHideProgress(status)
        }
    }

    private fun checkMigration() {
        // Only anonymous users whose locally stored favorite ids have not yet been migrated load
        // them here.
        if (!favoriteViewModel.isUserAuthorized() && !favoriteViewModel.localIdsMigrated) {
            favoriteViewModel.loadLocalFavoriteIds()
        }
    }

    private fun showInAppReviewDialog() {
        reviewDialogManager.showInAppReview(ReviewDialogManager.TYPE_OPEN_FROM_POSTS)
    }

    override fun setFavorite(post: FeedItem) {
        requireView().hideKeyboard()
        // The favorite state comes from favoriteIdsAlwaysFull matched by post id, not from a flag
        // on the item.
        val favoriteId = favoriteViewModel
            .favoriteIdsAlwaysFull
            .find { it.postId == post.id }
        val isFavorite = favoriteId != null
        // The request is stored before navigating so the add or remove destination can read which
        // post it is handling.
        favoriteViewModel.processingPost =
            FavoriteRequest(post, isFavorite, -1)
        val context = requireContext()
        // Online and authorized users open the add or remove screen, and the action name is
        // logged. Online anonymous users get a sign-up action that refreshes favorites and then
        // calls setFavorite again, so the toggle is decided from fresh data after login. Offline
        // users get an error message event.
        if (context.hasInternet() && favoriteViewModel.isUserAuthorized()) {
            val action = if (isFavorite) "TYPE_REMOVE_FAVORITE_LIST" else "TYPE_FAVORITE_POST"
            navigate(when {
                isFavorite -> R.id.action_remove_from_favorite
                else -> R.id.action_add_to_favorite
            }, bundleOf("loggedActionName" to action))
        } else if (context.hasInternet()) {
            lateAuthManager.setSignUpAction { favoriteViewModel.refresh { setFavorite(post) } }
        } else {
            favoriteViewModel.errorMessageRes.postEvent(R.string.error_internet_connection)
        }
    }

    override fun clickItem(item: FeedItem) {
        val isPost = item is Post
        // Posts open their own link with UTM parameters added, and other items get a link built
        // from their slug.
        val link = when {
            isPost -> item.link.addUtm()
            else -> "https://articles.example/recipe/${item.slug}"
        }
        requireView().hideKeyboard()
        viewModel.addViewed(item.id)
        // Items with blank equal to 1 open in an external viewer whatever their type. Otherwise
        // only a Post navigates, so any other item is just marked as viewed.
        if (item.blank == 1) {
            OpenLinks.openLink(Uri.parse(link), requireContext())
        } else if (isPost){
            toPost(item as Post)
        }
    }

    private fun toPost(item: Post) {
        val postId = item.id
        val action = viewModel.action
        val isFavoriteScreen = viewModel.screen == Screen.FAVORITE
        // When no folder is selected, -1 is sent as the folder id.
        val folderItem = favoriteViewModel.selectedFolderItem.value as FolderItem?
        navigate(
            R.id.action_page_graph_self,
            bundle.clickPostItemFavorite(
                postId, action, isFavoriteScreen, folderItem?.id ?: -1
            )
        )
    }

    override fun clickComment(item: FeedItem) {
        logger.logOpenComments(item.slug)
        navigate(R.id.action_homeFragment_to_commentsFragment, bundle.clickComment(item))
    }

    override fun showHideProgress(status: ListStatus) {
        Log.d("\u0425\u0443\u0435\u0442\u0430", "posts status = $status")
        // This sets the refresher to spin only for UPDATE. Most branches below then reset it to
        // false, and the final branch leaves this value in place.
        postsRefresher.isRefreshing = status == ListStatus.UPDATE
        when (status.status) {
            Status.INIT -> {
                empty.visibility = View.GONE
                indeterminateBar.show()
                postsRefresher.isRefreshing = false
            }

            Status.SUCCESS -> {
                empty.visibility = View.GONE
                indeterminateBar.hide()
                postsRefresher.isRefreshing = false
                postsRecycler.visibility = View.VISIBLE
            }

            // While loading, the list and the floating button are hidden and only the progress bar
            // shows.
            Status.RECIPE_LOADING -> {
                indeterminateBar.visibility = View.VISIBLE
                indeterminateBar.show()
                buttonFloat.visibility = View.GONE
                empty.visibility = View.GONE
                postsRecycler.visibility = View.GONE
                postsRefresher.isRefreshing = false
            }

            Status.ERROR -> {
                indeterminateBar.hide()
                // Only an error whose message is exactly this text shows the empty label. Any
                // other error hides the label and shows a snackbar only when there is no
                // connection.
                if (status.msg == "List is empty.") {
                    empty.visibility = View.VISIBLE
                } else {
                    empty.visibility = View.GONE
                    if (!requireContext().hasInternet()) {
                        val message = resources.getString(R.string.error_internet_connection)
                        showSnackbar(message)
                    }
                }
                postsRefresher.isRefreshing = false
            }

            // UPDATE keeps the refresher spinning from the first line and also shows the progress
            // bar.
            Status.UPDATE -> {
                empty.visibility = View.GONE
                indeterminateBar.show()
            }

            else -> {
                indeterminateBar.hide()
            }
        }
    }

    override fun openCategorySelected(termId: Int, post: Post) {
        requireView().hideKeyboard()
        // If termId is not among the post's terms, the click does nothing.
        val category = post.terms.find { it.id == termId }
        category?.let {
            val direction = bundle.openCategorySelected(it)
            navigate(R.id.action_category_graph, direction)
        }
    }

    override fun clickShare(post: Post) {
        SubscribersConnect.sharePost(post, requireActivity())
        logger.logClickShare(Logger.TYPE_SHARE_POST, post.slug)
    }

    override fun scroll() {
        scrollToTop()
    }

    override fun toggleOnboardingState(motionLayout: MotionLayout) {
        // The onboarding state is switched in the view model first, and then the adapter updates
        // its onboarding row.
        favoriteViewModel.toggleOnboardingState()
        myAdapter.changeOnboardingState()
    }

    override fun toCreateNewFolder() {
        navigator.toCreateFolder()
    }

    override fun isInternetConnected(): Boolean {
        return context.hasInternet()
    }

    override fun showInternetRequiredMessage() {
        favoriteViewModel.errorMessageRes.postEvent(R.string.error_internet_connection)
    }

    override fun removeOnboardingItem() {
        myAdapter.removeOnboarding()
    }

    override fun closeAppraisal() {
        // Closing the appraisal is recorded in the view model before its banner row is removed
        // from the list.
        newPostsViewModel.closeAppraisal()
        removeSubscribeBanner()
    }

    override fun subscribePush() {
        // Accepting enables the user's notification status and then removes the same banner row.
        notificationsViewModel.setUserNotificationStatus(true)
        removeSubscribeBanner()
    }

    private fun removeSubscribeBanner() = myAdapter.removeSubscribeBanner()
}
