/*
 * Contract for folder data: loading from the server, creating, renaming, removing, moving a
 * favorite into a folder, and saving or reading a stored folder list. Implementations may throw,
 * and FoldersInteractor maps each throw to a FoldersError.
 */
package ru.velvobex.android.ui.screens.favorite.folders.logic

import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.network.model.favorite.Folder

interface FoldersRepository {
    suspend fun loadFolder(folderId: Int): FolderItem
    suspend fun loadFolders(): List<FolderItem>
    suspend fun createFolder(folders: List<FolderItem>, name: String): FolderItem
    suspend fun renameFolder(name: String, folderId: Int): String
    suspend fun removeFolder(folders: List<FolderItem>, folderId: Int): Folder
    suspend fun moveToFolder(favoriteId: Int, folderId: Int): Boolean
    suspend fun saveFolders(folders: List<FolderItem>)
    suspend fun getFolders(): List<FolderItem>
}
