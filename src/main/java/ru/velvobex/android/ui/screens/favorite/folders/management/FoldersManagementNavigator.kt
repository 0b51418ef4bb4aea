/*
 * Wraps the management fragment's two navigation actions: opening a folder's settings, which
 * passes only the folder's name, or opening the create screen.
 */
package ru.velvobex.android.ui.screens.favorite.folders.management

import ru.velvobex.android.utils.extenstions.navigate
import ru.velvobex.logic.domain.FolderItem

class FoldersManagementNavigator(private val fragment: FoldersManagementFragment) {

    fun toShowMode(folderItem: FolderItem) {
        navigate(fragment, FoldersManagementFragmentDirections.actionManagementToSettings(folderItem.name))
    }

    fun toCreate() {
        navigate(
            fragment,
            FoldersManagementFragmentDirections
                .actionManagementToCreate("TYPE_CREATE", "", 0, "DONT_LOG")
        )
    }

}
