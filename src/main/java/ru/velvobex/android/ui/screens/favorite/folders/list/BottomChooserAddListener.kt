/*
 * Adds a create-folder action to the base folder listener.
 */
package ru.velvobex.android.ui.screens.favorite.folders.list

interface BottomChooserAddListener : BaseFolderListener {
    fun toCreateFolder()
}
