/*
 * Shows a bottom sheet for one favorite folder, identified only by the name passed as a navigation
 * argument. The folder list is read from the shared FavoriteViewModel, and the matching item is
 * looked up by name when listeners are set. Rename and delete both run only through
 * doWithInternetConnection. Each one dismisses the sheet before acting, and does nothing if no
 * folder matched.
 */
package ru.velvobex.android.ui.screens.favorite.folders.management.settings

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseBottomSheetDialogFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.posts.BundleGenerator
import ru.velvobex.android.utils.extenstions.getList
import ru.velvobex.android.utils.extenstions.navigate
import ru.velvobex.logic.domain.FolderItem

class FolderSettingsBottomSheet :
    BaseBottomSheetDialogFragment(R.layout.layout_folder_setting_bottomsheet) {
    private val bundle: BundleGenerator by inject()
    private val args: FolderSettingsBottomSheetArgs by navArgs()
    /**
     * Koin's sharedViewModel resolves the activity-scoped instance, so removeFolder acts on the
     * same view model that other favorite screens use.
     */
    private val viewModel: FavoriteViewModel by sharedViewModel()
    /**
     * Computed once, on its first read in setListeners, and reused by both click handlers.
     */
    private val folders by lazy {
        viewModel.favoriteFolders.getList()
    }

    override fun setBottomSheetViews() {
        view!!.findViewById<TextView>(R.id.folderName)
            .text = args.name
    }

    override fun setListeners() {
        // If several folders share the name, find takes the first one. If none matches, item is
        // null and both actions do nothing.
        val item = folders.find { it.name == args.name }
        view!!.findViewById<ConstraintLayout>(R.id.second)
            .setOnClickListener {
                doWithInternetConnection {
                    renameFolder(item)
                }
            }
        view!!.findViewById<ConstraintLayout>(R.id.third)
            .setOnClickListener {
                doWithInternetConnection {
                    deleteFolder(item)
                }
            }
    }

    private fun renameFolder(folderItem: FolderItem?) {
        if (folderItem != null) {
            dismiss()
            navigate(
                this, R.id.action_settings_to_rename, bundle.toRenameFromSettings(folderItem)
            )
        }
    }

    private fun deleteFolder(folderItem: FolderItem?) {
        if (folderItem != null) {
            dismiss()
            viewModel.removeFolder(folderItem.id)
        }
    }
}
