/*
 * Shared base for fragments that show a feed of FeedItem posts in a RecyclerView through a
 * FingerprintAdapter. Subclasses supply the view model, the item fingerprints and a prepareToShow
 * filter, and this class turns the prepared posts into BaseItem rows for the current screen before
 * submitting them. Nothing is rendered until favoriteViewModel reports that loading has completed.
 * After that, each postsList emission, a pair of a type tag and a list, goes to the adapter, and
 * favorite move or remove requests are applied locally to the list being shown. The parent
 * fragment must implement PostsDelegateCallback, which onAttach checks.
 */
package ru.velvobex.android.ui.screens.posts.posts_delegate

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.inject
import ru.velvobex.android.R
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteActionsController
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.main.newPosts.NewPostsViewModel
import ru.velvobex.android.ui.screens.posts.PostsDelegateCallback
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.ui.screens.posts.adapter.FingerprintAdapter
import ru.velvobex.android.ui.screens.posts.adapter.ItemFingerprint
import ru.velvobex.android.ui.screens.recipes.RecipeViewModel
import ru.velvobex.android.utils.extenstions.addExtraRow
import ru.velvobex.android.utils.extenstions.addOnboardingItem
import ru.velvobex.android.utils.extenstions.applyMoving
import ru.velvobex.android.utils.extenstions.applyRemoving
import ru.velvobex.android.utils.extenstions.createSmoothScroller
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.android.utils.extenstions.navigate
import ru.velvobex.android.utils.extenstions.removeOnboardingItem
import ru.velvobex.android.utils.extenstions.setBottomLoadListener
import ru.velvobex.android.utils.extenstions.toFeedListItem
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.AuthStatus

abstract class BasePostsFragment : NewBaseFragment(R.layout.view_posts) {

    protected val logger: Logger by inject()

    protected val authViewModel: AuthViewModel by sharedViewModel()

    protected val newPostsViewModel: NewPostsViewModel by sharedViewModel()

    protected val favoriteViewModel: FavoriteViewModel by sharedViewModel()

    /**
     * The controller is built with this fragment and the favorites and auth view models as
     * parameters, and is resolved lazily when setObservers first uses it.
     */
    private val favoriteMessages: FavoriteActionsController by inject {
        parametersOf(
            this,
            favoriteViewModel,
            authViewModel
        )
    }

    /**
     * Created in initialize and attached in setRecyclerView, so initialize must run before
     * setViews or the lateinit access throws.
     */
    protected lateinit var myAdapter: FingerprintAdapter

    /**
     * Acts only on the favorites screen, where it republishes the favorites list without any entry
     * whose id matches, tagged "TYPE_SET_LIST". Other screens leave the list untouched.
     */
    internal fun removeItem(item: FeedItem) {
        if (viewModel.screen == Screen.FAVORITE) {
            favoriteViewModel.setPosts("TYPE_SET_LIST",
                favoriteViewModel.favoritesList
                    .filterNot { it.id == item.id })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast unless the parent fragment implements PostsDelegateCallback, because
        // setListeners and the observers read callback without a null check.
        callback = (parentFragment as? PostsDelegateCallback)
            ?: throw IllegalArgumentException("${parentFragment?.javaClass?.canonicalName} is null or must implement PostsDelegateCallback interface")
    }

    protected lateinit var callback: PostsDelegateCallback

    override fun initialize() {
        myAdapter = FingerprintAdapter(initFingerPrints())
    }

    override fun setViews() {
        setRecyclerView()
        // Re-posts the existing list with the "TYPE_SET_LIST" tag so the observer renders it again
        // after the view is recreated. Favorites are skipped because their list is set through
        // favoriteViewModel, and postValue delivers the value asynchronously.
        val posts = viewModel.postsList.value
        if (posts != null && viewModel.screen != Screen.FAVORITE) {
            viewModel.postsList.postValue("TYPE_SET_LIST" to posts.second)
        }
    }

    override fun setListeners() {
        // The filter button is wired only on the recipes screen.
        if (callback.initScreen() == Screen.RECIPES) {
            requireView().findViewById<FloatingActionButton>(R.id.button_float)
                .setOnClickListener { navigate(R.id.action_feed_to_filters) }
        }

    }

    override fun setObservers() {
        // Each completeLoadingSuccess emission drops and re-adds the postsList observer, so only
        // one observer is active and its closure holds the latest loaded flag. While loaded is
        // false, every posts emission is ignored.
        favoriteViewModel.completeLoadingSuccess.observe(viewLifecycleOwner) { loaded ->
            viewModel.postsList.removeObservers(viewLifecycleOwner)
            viewModel.postsList.observe(viewLifecycleOwner) {
                if (loaded) {
                    // On "TYPE_REFRESH" the adapter is cleared first, so the new list replaces the
                    // old rows instead of being diffed against them.
                    if (it.first == "TYPE_REFRESH") {
                        myAdapter.submitList(null)
                    }
                    if (callback.initScreen() == Screen.RECIPES) {
                        requireView().findViewById<FloatingActionButton>(R.id.button_float).visibility = View.VISIBLE
                    }
                    callback.invokeAfterLoading()

                    myAdapter.submitList(
                        getPosts(prepareToShow(it.second))
                    )

                    // After every render, authorized users trigger the subclass's deferred action.
                    if (favoriteViewModel.isUserAuthorized()) {
                        invokeLateAuthAction()
                    }
                }
            }
        }

        // Items reported by the favorites controller are dropped through removeItem.
        favoriteMessages.observeFavoriteMessages { item ->
            removeItem(item)
        }
        favoriteViewModel.lastFavoriteRequest.observe(viewLifecycleOwner) {
            // A null value means there is no pending request.
            if (it == null)
                return@observe

            // Starts from a mutable copy of the prepared postsList contents, or from an empty list
            // when postsList has no value yet.
            var list: List<FeedItem> =
                prepareToShow(viewModel.postsList.value?.second ?: mutableListOf()).toMutableList()
            // When auth status is LOST_AUTH the list is shown unchanged. Otherwise "ACTION_MOVE"
            // or "ACTION_REMOVE" edits it, and any other action yields an empty list.
            list = if (favoriteViewModel.authStatus.value != AuthStatus.LOST_AUTH) {
                when (it.first) {
                    "ACTION_MOVE" -> list.applyMoving(it)
                    "ACTION_REMOVE" -> list.applyRemoving(it)
                    else -> emptyList()
                }
            } else {
                list
            }
            list.forEach { feedItem ->
                Log.d("FeedItem", "changed, title = ${feedItem.title}, folderName = ${feedItem.folderName}")
            }

            myAdapter.submitList(getPosts(list))
            // Forces a full rebind after the diffed submit, so rows whose content changed in place
            // are redrawn too.
            myAdapter.notifyDataSetChanged()
        }


    }

    abstract fun invokeLateAuthAction()

    abstract val viewModel: PostsViewModel

    abstract fun initFingerPrints(): List<ItemFingerprint<*, *>>

    abstract fun prepareToShow(posts: List<FeedItem>): List<FeedItem>

    /**
     * Created on the first iniBadge call; later calls only update its number and visibility.
     */
    private var badgeFab: BadgeDrawable? = null

    /**
     * A number of 0 hides the badge, 5 shows it, and maxCharacterCount of 2 limits how many digits
     * it displays. Both offsets are the button width divided by 2.5, so a 140 px button gives 56.
     */
    private fun iniBadge(number: Int) {
        if (badgeFab != null) {
            badgeFab?.number = number
            badgeFab?.isVisible = number > 0
        } else {
            badgeFab = BadgeDrawable.create(requireContext()).apply {
                this.number = number
                isVisible = this.number > 0
                maxCharacterCount = 2
                horizontalOffset =
                    (requireView().findViewById<FloatingActionButton>(R.id.button_float).width / 2.5).toInt()
                verticalOffset =
                    (requireView().findViewById<FloatingActionButton>(R.id.button_float).width / 2.5).toInt()
                badgeTextColor = requireContext().getAttributeColor(
                    R.attr.lh_recipe_item_background_selected
                )
                backgroundColor = ResourcesCompat.getColor(resources, R.color.colorWhite, null)
                BadgeUtils.attachBadgeDrawable(
                    this,
                    requireView().findViewById(R.id.button_float)!!,
                    null
                )
            }
        }
    }

    /**
     * Cases are checked in order, so an empty list is converted plainly on every screen before any
     * screen-specific extra row or onboarding item is added.
     */
    private fun getPosts(posts: List<FeedItem>): List<BaseItem> {
        val list: List<BaseItem> =
            when {
                posts.isEmpty() -> {
                    posts.toFeedListItem()
                }
                viewModel.screen == Screen.MAIN -> {
                    // The main screen casts the items to Post and lets newPostsViewModel build the
                    // rows, then always appends the extra row.
                    newPostsViewModel.getPostsList(posts as List<Post>).addExtraRow()
                }
                viewModel.screen == Screen.FAVORITE -> {
                    val lst = if (favoriteViewModel.isExtraRowNeeded()) {
                        posts.toFeedListItem().addExtraRow()
                    } else {
                        posts.toFeedListItem()
                    }
                    // The onboarding item is added or removed depending on favoriteViewModel,
                    // after the optional extra row.
                    if (favoriteViewModel.isOnboardingItemNeeded()) {
                        lst.addOnboardingItem()
                    } else {
                        lst.removeOnboardingItem()
                    }

                }
                viewModel is RecipeViewModel -> {
                    val isExtraRowNeeded = (viewModel as RecipeViewModel).isExtraRowNeeded()
                    val newList = posts.toFeedListItem()
                    if (isExtraRowNeeded) newList.addExtraRow() else newList
                }
                else -> {
                    posts.toFeedListItem().addExtraRow()
                }
            }
        return list
    }

    private fun setRecyclerView() = with(requireView().findViewById<RecyclerView>(R.id.posts_recycler)) {
        adapter = myAdapter
        // Item animations are turned off for this list.
        itemAnimator = null
        setBottomLoadListener {
            val currentItems = myAdapter.currentList
            // The next page is requested only when the adapter already holds rows, so an empty
            // feed does not trigger paging from the bottom listener.
            if(currentItems.isNotEmpty()) viewModel.getNextPage()
        }
    }

    override fun scrollToTop() {
        // Smooth-scrolls the list to position 0; nothing happens if no layout manager is set.
        val smoothScroller = requireContext().createSmoothScroller()
        smoothScroller.targetPosition = 0
        requireView().findViewById<RecyclerView>(R.id.posts_recycler).layoutManager?.startSmoothScroll(smoothScroller)
    }


}
