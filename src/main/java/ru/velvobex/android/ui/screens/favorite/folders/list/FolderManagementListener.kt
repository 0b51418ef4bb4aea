/*
 * Folder listener that also receives the click on a row's show-more button.
 */
package ru.velvobex.android.ui.screens.favorite.folders.list

import ru.velvobex.logic.domain.FolderItem

interface FolderManagementListener : BaseFolderListener {
    fun toShowMore(folderItem: FolderItem)
}
