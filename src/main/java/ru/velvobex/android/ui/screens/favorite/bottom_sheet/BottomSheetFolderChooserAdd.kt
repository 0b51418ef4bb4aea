/*
 * Shows a bottom sheet where the user picks a favorite folder for the item named by the
 * loggedActionName navigation argument, or goes on to create a new folder. Folders come from the
 * activity-shared FavoriteViewModel: the adapter starts with the current snapshot and is refreshed
 * by a LiveData observer. Both actions run only inside doWithInternetConnection, and both dismiss
 * the sheet.
 */
package ru.velvobex.android.ui.screens.favorite.bottom_sheet

import android.widget.TextView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseBottomSheetDialogFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.favorite.folders.list.BottomChooserAddListener
import ru.velvobex.android.ui.screens.favorite.folders.list.FoldersAdapter
import ru.velvobex.android.ui.screens.posts.BundleGenerator
import ru.velvobex.android.utils.extenstions.getList
import ru.velvobex.android.utils.extenstions.getUniqueFavoriteList
import ru.velvobex.android.utils.extenstions.navigate
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.FolderItem

class BottomSheetFolderChooserAdd :
  BaseBottomSheetDialogFragment(R.layout.layout_folder_chooser_bottom_sheet_add),
  BottomChooserAddListener {

  override val setCallback = true
  /**
   * The sheet opens fully expanded.
   */
  override val behaviorType = BottomSheetBehavior.STATE_EXPANDED

  private val args: BottomSheetFolderChooserArgs by navArgs()
  private val viewModel: FavoriteViewModel by sharedViewModel()
  private val bundle: BundleGenerator by inject()

  /**
   * Lazy so the shared view model is read only once the fragment is attached; seeding with the
   * current list avoids an empty first draw.
   */
  private val foldersAdapter by lazy {
    FoldersAdapter(viewModel.favoriteFolders.getList(), this)
  }

  override fun setBottomSheetViews() {
    requireView().findViewById<RecyclerView>(R.id.rvFolders).adapter = foldersAdapter
  }

  override fun setObservers() {
    // Tied to viewLifecycleOwner, so updates stop once the sheet's view is destroyed.
    viewModel.favoriteFolders.observe(viewLifecycleOwner) {
      foldersAdapter.updateFolders(it)
    }
  }

  override fun setListeners() {
    requireView().findViewById<TextView>(R.id.addToFavorite).setOnClickListener {
      toCreateFolder()
    }
  }

  override fun toCreateFolder() {
    doWithInternetConnection {
      dismiss()
      // loggedActionName is forwarded in the bundle built for the rename destination.
      navigate(R.id.action_add_to_rename, bundle.toCreateFromBottomAndAdd(args.loggedActionName))
    }
  }

  override fun clickItem(folderItem: FolderItem) {
    doWithInternetConnection {
      // Adds the item to the chosen folder, then closes the sheet.
      viewModel.addToFavorite(
        args.loggedActionName,
        if (folderItem.id != -1) folderItem.id else -1
      )
      dismiss()
    }
  }

  /**
   * Recomputed on every read from favoriteIdsAlwaysFull through getUniqueFavoriteList.
   */
  override val favoriteIds: List<FavoriteId> get() = viewModel.favoriteIdsAlwaysFull.getUniqueFavoriteList()
}
