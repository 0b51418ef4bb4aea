/*
 * Manages favorite folders: it lists them from a view model shared at activity scope, lets the
 * user open a folder's posts, open its options or create a new folder, and reports results in
 * snackbars. The base-class hooks bind views, listeners and observers. Folder list changes flow
 * from LiveData into the adapter, and one-shot events trigger reloads and messages.
 * Network-dependent actions go through a connectivity gate. When there is no connection, the gate
 * posts an error event that this fragment's own observer shows.
 */
package ru.velvobex.android.ui.screens.favorite.folders.management

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.inject
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteHelper
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.favorite.folders.list.FolderManagementListener
import ru.velvobex.android.ui.screens.favorite.folders.list.FoldersAdapter
import ru.velvobex.android.utils.observeEvent
import ru.velvobex.android.utils.postEvent
import ru.velvobex.android.utils.extenstions.deleteFolderBold
import ru.velvobex.android.utils.extenstions.getList
import ru.velvobex.android.utils.extenstions.getUniqueFavoriteList
import ru.velvobex.android.utils.extenstions.hasInternet
import ru.velvobex.android.utils.extenstions.showSnackbar
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.domain.ListStatus

class FoldersManagementFragment :
    NewBaseFragment(R.layout.fragment_favorite_management),
    FolderManagementListener {

    private val viewModel: FavoriteViewModel by sharedViewModel()
    private val helper by inject<FavoriteHelper> { parametersOf(viewModel) }
    private val navigator by inject<FoldersManagementNavigator> { parametersOf(this) }
    /**
     * Lazy, so it is built on its first access in setViews from the folder list at that moment;
     * later changes arrive through the observer in setObservers.
     */
    private val foldersAdapter by lazy { FoldersAdapter(viewModel.favoriteFolders.getList(), this) }
    /**
     * Derived on every read, so it reflects the view model's current ids with duplicates removed.
     */
    override val favoriteIds: List<FavoriteId>
        get() = viewModel.favoriteIdsAlwaysFull.getUniqueFavoriteList()

    override fun setViews() {
        view!!.findViewById<RecyclerView>(R.id.rvFoldersManagement).adapter = foldersAdapter
        baseActivity.hideBottomBar()
    }

    override fun setListeners() {
        view!!.findViewById<ImageView>(R.id.managementBack).setOnClickListener { navigateBack() }
        view!!.findViewById<TextView>(R.id.createNewFolder).setOnClickListener { toCreateFolder() }
    }

    private fun navigateBack() {
        // Set before popping the screen, so the flag is already true when back navigation runs.
        viewModel.isFromManagement = true
        baseActivity.onBackPressed()
    }

    private fun toCreateFolder() = doWithInternetConnection { navigator.toCreate() }

    override fun setObservers() {
        viewModel.favoriteFolders.observe(viewLifecycleOwner) { foldersAdapter.updateFolders(it) }
        // If the currently selected folder is deleted, posts are reloaded for whichever folder the
        // adapter now lists first.
        viewModel.isSelectedFolderWasRemoved.observeEvent(viewLifecycleOwner) {
            viewModel.loadFavoritePostsByFolder(foldersAdapter.getFirst())
        }
        viewModel.folderWasRemovedSuccessful
            .observeEvent(viewLifecycleOwner) { folder ->
                showSnackbar(folder.name.deleteFolderBold())
            }
        viewModel.errorMessageRes.observeEvent(viewLifecycleOwner) {
            showSnackbar(resources.getString(it))
        }
    }

    override fun clickItem(folderItem: FolderItem) {
        // Reloads only when a different folder is picked. Choosing the already selected folder
        // just closes the screen.
        if (folderItem.id != helper.getSelectedFolderItemId()) {
            viewModel.setFavoriteStatus(ListStatus.FOLDER_LOADING)
            viewModel.loadFavoritePostsByFolder(folderItem, "TYPE_REFRESH")
        }
        baseActivity.onBackPressed()
    }

    override fun toShowMore(folderItem: FolderItem) = doWithInternetConnection { navigator.toShowMode(folderItem) }

    private fun doWithInternetConnection(callback: () -> Unit) {
        // Without a connection the callback is skipped, and the string resource goes to
        // errorMessageRes, whose observer shows it as a snackbar.
        if (context.hasInternet()) callback() else viewModel.errorMessageRes.postEvent(R.string.error_internet_connection)
    }
}
