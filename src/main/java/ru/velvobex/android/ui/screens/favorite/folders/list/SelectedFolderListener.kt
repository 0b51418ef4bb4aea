package ru.velvobex.android.ui.screens.favorite.folders.list

/**
 * A row shows the selected icon only when its id equals selectedFolderId.
 */
interface SelectedFolderListener : BaseFolderListener {
    val selectedFolderId: Int
}
