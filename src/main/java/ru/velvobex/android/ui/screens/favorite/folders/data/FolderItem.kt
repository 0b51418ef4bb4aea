/*
 * Pairs a folder name with a mutable chosen flag that FoldersAdapter flips in place when the row
 * is tapped.
 */
package ru.velvobex.android.ui.screens.favorite.folders.data

data class FolderItem(
	val folderName: String,
	var isChosen: Boolean
)
