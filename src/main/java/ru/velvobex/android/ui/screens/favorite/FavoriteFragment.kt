/*
 * Shows the user's favorite posts and lets them filter the posts by folder through a dropdown. At
 * setup the fragment asks the shared FavoriteViewModel to fill the list, then drives the whole
 * screen from three observed values: the list status sets which views are visible, the selected
 * folder sets the toolbar, and the folder list feeds the dropdown adapter and the onboarding item.
 * User actions (a folder row, the back arrow, pull-to-refresh) first recompute the view model's
 * isRemote flag, then ask the view model to load or refresh. The helper, navigator and controller
 * are injected with the view model, this fragment or the folders adapter as parameters, so they
 * all act on the same state.
 */
package ru.velvobex.android.ui.screens.favorite

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentContainerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.inject
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseAuthFragment
import ru.velvobex.android.ui.screens.favorite.folders.list.FolderDropdownListener
import ru.velvobex.android.ui.screens.favorite.folders.list.FoldersAdapter
import ru.velvobex.android.ui.screens.posts.PostsDelegateCallback
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.utils.extenstions.getUniqueFavoriteList
import ru.velvobex.android.utils.extenstions.hasInternet
import ru.velvobex.android.utils.extenstions.list
import ru.velvobex.android.utils.extenstions.setOnSingleClickListener
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.Screen

/**
 * Implements PostsDelegateCallback so the posts list can read the selected folder and favorite ids
 * from here, and FolderDropdownListener so folder rows report taps through clickItem.
 */
class FavoriteFragment : BaseAuthFragment(R.layout.fragment_favorites), PostsDelegateCallback,
    FolderDropdownListener {

    override val screen: Screen = Screen.FAVORITE

    /**
     * Koin scopes this view model to the activity, so other fragments of the same activity get
     * this same instance and its state.
     */
    private val viewModel by sharedViewModel<FavoriteViewModel>()
    private val helper: FavoriteHelper by inject { parametersOf(viewModel) }
    private val navigator: FavoriteNavigator by inject { parametersOf(this) }
    /**
     * The inject lambda runs on first access, and that is when foldersAdapter is built if it does
     * not exist yet.
     */
    private val controller: FavoriteViewController by inject { parametersOf(this, foldersAdapter) }

    /**
     * Built lazily with a snapshot of the folder list taken at first use; later folder changes
     * arrive through setDropdownList.
     */
    private val foldersAdapter by lazy {
        FoldersAdapter(
            viewModel.favoriteFolders.list,
            this
        )
    }

    override fun initScreen(): Screen = screen

    override fun initViewModel(): FavoriteViewModel = viewModel

    override fun initialize() {
        // тут в зависимости от того, авторизованный пользователь или нет, меняем состояние
        if (!viewModel.isUserAuthorized()) {
            lateAuthManager.toAuth()
        }

        // If the user backs out of login, the screen cannot be shown, so the app returns to the
        // tab they were on before.
        authViewModel.isAuthWasCancelled {
            openLastSelectedTab()
        }
    }

    override fun setViews() {
        super.setViews()
        // TYPE_SET_LIST marks this as the first fill of the list from the favorites already held
        // in the view model, not a network refresh.
        viewModel.setPosts(
            TYPE_SET_LIST, viewModel.favoritesList
        )
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.favoriteStatus.observe(viewLifecycleOwner, ::proceedPostsStatus)
        viewModel.selectedFolderItem.observe(viewLifecycleOwner, ::setSelectedFolderData)
        // One folder update serves two purposes: it refills the dropdown and it may remove
        // onboarding or scroll to the top.
        viewModel.favoriteFolders.observe(viewLifecycleOwner) {
            setDropdownList(it)
            manageOnboardingStatus(it)
        }
    }

    private fun setDropdownList(folders: List<FolderItem>) {
        foldersAdapter.updateFolders(folders)
    }

    override fun setListeners() {
        super.setListeners()
        requireView().findViewById<ImageView>(R.id.toManagementIcon).setOnClickListener {
            navigator.toManagement()
            // Collapses the dropdown so it is not left open when the user returns from the
            // management screen.
            controller.collapseIfExpanded()
        }
        requireView().findViewById<ConstraintLayout>(R.id.showFolders).setOnSingleClickListener {
            // The single-click guard stops a fast double tap from expanding and collapsing the
            // dropdown in one go.
            controller.setDropDownIconCLickedListener()
        }
        requireView().findViewById<ImageView>(R.id.toolbarBack).setOnClickListener {
            // Selects whatever folder the adapter lists first, through the same path as tapping
            // that row.
            clickItem(foldersAdapter.getFirst())
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).setOnRefreshListener {
            refresh()
        }
    }

    /** The list lies over the refresher, so pulling it refreshes the screen the same way. */
    override fun refresh(viewModel: PostsViewModel) = refresh()

    /**
     * Updates the connection flag first so the refresh runs in the right remote or local mode.
     * Then it reloads notifications and refreshes the selected folder. When that finishes, it
     * requests the next page tagged TYPE_REFRESH.
     */
    private fun refresh() {
        updateInternetConnection()
        notificationsViewModel.refresh()
        viewModel.refresh(helper.getSelectedFolderItemId()) { viewModel.getNextPage(TYPE_REFRESH) }
    }

    override fun clickItem(folderItem: FolderItem) {
        updateInternetConnection()
        controller.collapseIfExpanded()
        // Setting FOLDER_LOADING before the load makes proceedPostsStatus hide the old posts and
        // show the progress bar while the new folder loads.
        viewModel.setFavoriteStatus(ListStatus.FOLDER_LOADING)
        viewModel.loadFavoritePostsByFolder(folderItem, TYPE_REFRESH)
    }

    private fun updateInternetConnection() {
        // True only when the device has internet and the user is authorized; a guest or an offline
        // user gets false.
        viewModel.isRemote = context.hasInternet() && viewModel.isUserAuthorized()
    }

    private fun manageOnboardingStatus(folders: List<FolderItem>) {
        // Onboarding goes away as soon as at least one folder exists.
        if (folders.isNotEmpty()) delegate?.removeOnboardingItem()
        // The flag is used up once: when the user returns from management with no folders left,
        // the list scrolls to the top a single time, and later folder updates do not scroll it
        // again.
        if (viewModel.isFromManagement && folders.isEmpty()) {
            scrollToTop()
            viewModel.isFromManagement = false
        }
    }

    private fun proceedPostsStatus(status: ListStatus) {
        Log.d("Хуета", "favorite status = $status")
        // Every status first hides the indeterminate bar. Each named branch then sets all the main
        // views, so the screen never mixes two states. For example, EMPTY with no folders shows
        // favoriteEmpty and hides the folder bar, while EMPTY_FOLDER keeps the folder bar visible
        // so the user can switch folders.
        requireView().findViewById<ContentLoadingProgressBar>(R.id.indeterminateBar).visibility =
            View.GONE
        if (status == ListStatus.EMPTY_FOLDER) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).isRefreshing = false
            requireView().findViewById<ConstraintLayout>(R.id.folderEmpty).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.favoriteEmpty).visibility =
                View.GONE
            requireView().findViewById<FragmentContainerView>(R.id.favoritesRecycler).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.expandableFolders).visibility =
                View.VISIBLE
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
                View.GONE
        } else if (status == ListStatus.EMPTY) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).isRefreshing = false
            requireView().findViewById<ConstraintLayout>(R.id.folderEmpty).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.favoriteEmpty).visibility =
                View.VISIBLE
            requireView().findViewById<FragmentContainerView>(R.id.favoritesRecycler).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.expandableFolders).visibility =
                if (viewModel.favoriteFolders.list.isEmpty()) View.GONE else View.VISIBLE
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
                View.GONE
        } else if (status == ListStatus.SUCCESS) {
            requireView().findViewById<FragmentContainerView>(R.id.favoritesRecycler).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.favoriteEmpty).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.expandableFolders).visibility =
                if (viewModel.favoriteFolders.list.isEmpty()) View.GONE else View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).isRefreshing = false
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.folderEmpty).visibility =
                View.GONE
        } else if (status == ListStatus.FOLDER_LOADING) {
            requireView().findViewById<FragmentContainerView>(R.id.favoritesRecycler).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.favoriteEmpty).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.expandableFolders).visibility =
                View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).isRefreshing = false
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.folderEmpty).visibility =
                View.GONE
        } else if (status == ListStatus.UPDATE) {
            requireView().findViewById<FragmentContainerView>(R.id.favoritesRecycler).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.favoriteEmpty).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.expandableFolders).visibility =
                View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).isRefreshing = false
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.folderEmpty).visibility =
                View.GONE
        } else {
            // Other statuses only stop the refresh spinner and hide the progress bar; the other
            // views keep their current visibility.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).isRefreshing = false
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
                View.GONE
        }
    }

    private fun setSelectedFolderData(folderItem: FolderItem) {
        // The back arrow shows only for ids other than -1 and 0. The settings icon and the title
        // both follow the arrow. For example, id 0 hides the arrow, shows settings and the fixed
        // default title; id 5 shows the arrow and the folder's own name.
        requireView().findViewById<ImageView>(R.id.toolbarBack).visibility =
            if (folderItem.id != -1 && folderItem.id != 0) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.settings).visibility =
            if (requireView().findViewById<ImageView>(R.id.toolbarBack).visibility ==
                View.VISIBLE
            ) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.folderName).text = if (
            requireView().findViewById<ImageView>(R.id.toolbarBack).visibility == View.VISIBLE
        )
            folderItem.name else "Общее"
    }

    /**
     * This is the same id that refresh() sends to the view model.
     */
    override val selectedFolderId: Int get() = helper.getSelectedFolderItemId()

    /**
     * Ids are deduplicated with getUniqueFavoriteList before the posts list gets them.
     */
    override val favoriteIds: List<FavoriteId> get() = viewModel.favoriteIdsAlwaysFull.getUniqueFavoriteList()

    override fun collapseDropdownFolders() {
        controller.collapseIfExpanded()
    }

    override fun scrollToTop() {
        delegate?.scroll()
    }

    override fun invokeAfterLoading() {
        // Calls the PostsDelegateCallback implementation by name and adds nothing of its own.
        super<PostsDelegateCallback>.invokeAfterLoading()
    }

    /**
     * String tags passed to the view model's loading calls to say what kind of load each one is.
     */
    companion object {
        const val TYPE_SET_LIST = "TYPE_SET_LIST"
        const val TYPE_REFRESH = "TYPE_REFRESH"
        const val TYPE_USUAL_LOADING = "TYPE_USUAL_LOADING"
    }

}
