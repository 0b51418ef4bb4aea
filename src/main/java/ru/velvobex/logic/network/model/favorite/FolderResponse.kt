/*
 * A success flag with a list of folders, which may be null.
 */
package ru.velvobex.logic.network.model.favorite

data class FolderResponse(
    val success: Boolean,
    val folders: List<Folder>?
)
