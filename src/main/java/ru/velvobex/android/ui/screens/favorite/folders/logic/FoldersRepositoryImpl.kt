/*
 * Keeps a local folder list in db in step with the remote folders API reached through
 * foldersClient. Each network method sends the token and user wpId from localStorageDao and throws
 * IllegalStateException when the result status is not SUCCESS. Response folders are mapped to
 * FolderItem. createFolder, loadFolders and removeFolder rewrite the whole stored list through
 * db.saveFolders, while getFolders only reads it back. Callers pass the current list in, so new
 * lists are built from it rather than read from db.
 */
package ru.velvobex.android.ui.screens.favorite.folders.logic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.velvobex.android.utils.extenstions.toFolderItem
import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.favorite.Folder
import ru.velvobex.logic.repository.folders.FoldersClient

class FoldersRepositoryImpl(
    private val db: DataBase,
    private val foldersClient: FoldersClient,
    private val localStorageDao: LocalStorageDao
) : FoldersRepository {

    /**
     * The caller's folders list is the base for what gets stored: the created folder is appended
     * and the result replaces the whole list in db.
     */
    override suspend fun createFolder(
        folders: List<FolderItem>,
        name: String
    ): FolderItem = withContext(Dispatchers.IO) {
        val body = hashMapOf("name" to name)
        val result = foldersClient.createFolder(
            token = localStorageDao.token,
            userId = localStorageDao.user?.wpId.orEmpty(),
            body = body
        )
        if (result.status != Result.Status.SUCCESS) {
            throw IllegalStateException("Не смогли создать папку")
        }
        val folder = result.data?.folder ?: throw IllegalStateException("Мы всегда можем создать папку")

        // Deduplication keeps the first entry for each id, so a returned id already present is
        // dropped. For example, ids [3, 5] plus a new 5 save as [3, 5] with the old item for 5.
        val newFolders = folders + folder.toFolderItem()
        // Оставляем только уникальные папки, по id
        val filteredFolders = newFolders.filterIndexed { index, folderItem ->
            newFolders.indexOfFirst { it.id == folderItem.id } == index
        }

        db.saveFolders(filteredFolders)
        // The return value is mapped fresh from the response, not taken from filteredFolders, so
        // for a duplicate id it can differ from the stored entry.
        return@withContext folder.toFolderItem()
    }

    override suspend fun loadFolder(folderId: Int): FolderItem = withContext(Dispatchers.IO) {
        val result = foldersClient.loadFolder(
            token = localStorageDao.token,
            userId = localStorageDao.user?.wpId.orEmpty(),
            folderId = folderId.toString()
        )
        if (result.status != Result.Status.SUCCESS) {
            throw IllegalStateException("FoldersRepositoryImpl, loadFolder() error")
        }
        // A failed status and a successful response without a folder both end in
        // IllegalStateException.
        result.data?.folder?.toFolderItem() ?: throw IllegalStateException("У нас всегда верные ids папок")
    }

    /**
     * Only page "1" is requested, and it replaces the stored list. When the folders field is
     * absent, an empty list is saved and returned, which clears db.
     */
    override suspend fun loadFolders(): List<FolderItem> = withContext(Dispatchers.Main) {
        val result = foldersClient.loadFolders(
            token = localStorageDao.token,
            userId = localStorageDao.user?.wpId.orEmpty(), page = "1"
        )
        if (result.status != Result.Status.SUCCESS) {
            throw IllegalStateException("FoldersRepositoryImpl, loadFolders() error")
        }

        val folders = result.data?.folders?.toFolderItem() ?: emptyList()
        db.saveFolders(folders)
        return@withContext folders
    }

    /**
     * Reads db only and makes no network call.
     */
    override suspend fun getFolders(): List<FolderItem> = withContext(Dispatchers.Main) {
        db.getFolders()
    }

    override suspend fun saveFolders(folders: List<FolderItem>) = withContext(Dispatchers.Main) {
        db.saveFolders(folders)
    }


    override suspend fun renameFolder(name: String, folderId: Int): String =
        withContext(Dispatchers.IO) {
            val body = hashMapOf(
                "name" to name
            )
            val result = foldersClient.renameFolder(
                token = localStorageDao.token,
                userId = localStorageDao.user?.wpId.orEmpty(),
                folderId = folderId.toString(),
                body = body
            )
            if (result.status != Result.Status.SUCCESS) {
                throw IllegalStateException("FoldersRepositoryImpl, renameFolder() error")
            }

            // A missing folder name yields an empty string rather than an error. db is not updated
            // here, so callers must store renamed folders through saveFolders.
            return@withContext result.data?.folder?.name ?: ""
        }

    override suspend fun removeFolder(folders: List<FolderItem>, folderId: Int): Folder =
        withContext(Dispatchers.IO) {
            // Удаляем локально папки
            val newFolders = folders.filter { it.id != folderId }
            // The list is saved before the request, so when the request fails the folder is
            // already gone from db while the exception propagates.
            db.saveFolders(newFolders)

            val result = foldersClient.removeFolder(
                token = localStorageDao.token,
                userId = localStorageDao.user?.wpId.orEmpty(),
                folderId = folderId.toString()
            )

            if (result.status != Result.Status.SUCCESS) {
                throw IllegalStateException("FoldersRepositoryImpl, removeFolder() error")
            }
            val folder =
                result.data?.folder ?: throw IllegalStateException("В API всегда имеется удалённая папка")
            return@withContext folder
        }

    override suspend fun moveToFolder(favoriteId: Int, folderId: Int): Boolean =
        withContext(Dispatchers.IO) {
            // A folderId of -1 sends a null "folderId" instead of the string "-1".
            val body = hashMapOf(
                "folderId" to if (folderId != -1) folderId.toString() else null
            )
            val result = foldersClient.moveToFolder(
                token = localStorageDao.token,
                userId = localStorageDao.user?.wpId.orEmpty(),
                favoriteId = favoriteId.toString(),
                body = body
            )
            if (result.status != Result.Status.SUCCESS) {
                throw IllegalStateException("FoldersRepositoryImpl, moveToFolder() error")
            }
            // Every failure throws, so this method only ever returns true.
            return@withContext true

        }


}
