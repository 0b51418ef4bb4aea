/*
 * Selected-folder listener that also handles removing from favorites and creating folders.
 */
package ru.velvobex.android.ui.screens.favorite.folders.list

interface BottomChooserListener : SelectedFolderListener {
    fun removeFromFavorite()
    fun toCreateFolder()
}
