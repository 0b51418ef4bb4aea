/*
 * A success flag with one folder, which is null when the answer carries none.
 */
package ru.velvobex.logic.network.model.favorite

data class SingleFolderResponse(
    val success: Boolean,
    val folder: Folder?
)
