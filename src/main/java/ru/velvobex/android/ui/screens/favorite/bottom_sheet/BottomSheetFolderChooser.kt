/*
 * A bottom sheet for moving the current favorite to a folder, creating a new folder or removing it
 * from favorites. It shares FavoriteViewModel with the activity, so the folders and the selected
 * folder match the favorite screen. The adapter is built from a snapshot of the folder list and
 * then kept current by an observer. Every action runs inside doWithInternetConnection and closes
 * the sheet.
 */
package ru.velvobex.android.ui.screens.favorite.bottom_sheet

import android.widget.TextView

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseBottomSheetDialogFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.favorite.folders.list.BottomChooserListener
import ru.velvobex.android.ui.screens.favorite.folders.list.FoldersAdapter
import ru.velvobex.android.ui.screens.posts.BundleGenerator
import ru.velvobex.android.utils.extenstions.getList
import ru.velvobex.android.utils.extenstions.getUniqueFavoriteList
import ru.velvobex.android.utils.extenstions.navigate
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.FolderItem

class BottomSheetFolderChooser : BaseBottomSheetDialogFragment(R.layout.layout_folder_chooser_bottom_sheet_remove), BottomChooserListener {

    private val bundle: BundleGenerator by inject()
    private val args: BottomSheetFolderChooserArgs by navArgs()
    /**
     * Scoped to the activity, so this sheet and the favorite screen read and change the same
     * state.
     */
    private val viewModel: FavoriteViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    override val setCallback: Boolean = true
    override val behaviorType: Int = 3
    /**
     * Created lazily on first use, once viewModel can be reached. It starts from the current list,
     * and the observer refreshes it afterwards.
     */
    private val foldersAdapter: FoldersAdapter by lazy {
        FoldersAdapter(viewModel.favoriteFolders.getList(), this)
    }

    override fun setBottomSheetViews() {
        requireView().findViewById<RecyclerView>(R.id.rvFolders).adapter = foldersAdapter
    }

    override fun setObservers() {
        // Bound to the view lifecycle, so updates stop once the sheet's view is destroyed.
        viewModel.favoriteFolders.observe(viewLifecycleOwner) { list -> foldersAdapter.updateFolders(list) }
    }

    override fun setListeners() {
        requireView().findViewById<TextView>(R.id.createNewFolder).setOnClickListener { toCreateFolder() }
        requireView().findViewById<TextView>(R.id.removeFromFavorite).setOnClickListener { removeFromFavorite() }
    }

    /**
     * The sheet is dismissed before navigating to the folder-creation destination.
     */
    override fun toCreateFolder() = doWithInternetConnection {
        dismiss()
        navigate(R.id.action_add_to_rename, bundle.toCreateFromBottomAndMove())
    }

    override fun removeFromFavorite() = doWithInternetConnection {
        viewModel.removeFromFavorite(args.loggedActionName)
        dismiss()
    }

    override fun clickItem(folderItem: FolderItem) = doWithInternetConnection {
        // Choosing the folder that is already selected sends no move request and only closes the
        // sheet.
        if (this.selectedFolderId != folderItem.id) {
            viewModel.moveToFolder(if (folderItem.id != -1) folderItem.id else -1)
        }
        dismiss()
    }

    /**
     * Recomputed from the view model on every read rather than stored.
     */
    override val selectedFolderId: Int get() = viewModel.getFavoriteRequestFolderId()

    /**
     * Recomputed on every read by passing favoriteIdsAlwaysFull through getUniqueFavoriteList.
     */
    override val favoriteIds: List<FavoriteId> get() =
        viewModel.favoriteIdsAlwaysFull.getUniqueFavoriteList()
}
