/*
 * Marker for dropdown listeners; adds nothing beyond the selected-folder contract.
 */
package ru.velvobex.android.ui.screens.favorite.folders.list

interface FolderDropdownListener : SelectedFolderListener
