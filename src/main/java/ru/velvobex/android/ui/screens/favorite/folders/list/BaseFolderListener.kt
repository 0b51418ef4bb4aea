/*
 * Base contract for folder-list listeners: the favorite ids used to prepare folders, plus a
 * callback for a folder click.
 */
package ru.velvobex.android.ui.screens.favorite.folders.list

import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.FolderItem

interface BaseFolderListener {
    val favoriteIds: List<FavoriteId>
    fun clickItem(folderItem: FolderItem)
}
