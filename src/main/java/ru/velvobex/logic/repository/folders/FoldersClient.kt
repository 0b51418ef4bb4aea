/*
 * Declares suspend operations on folders: creating, paging through, loading, renaming and removing
 * them, plus moving a favorite into a folder. Every operation takes the token and userId first and
 * returns a Result around a response model.
 */
package ru.velvobex.logic.repository.folders

import java.util.HashMap

import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.favorite.FavoriteSingleResponse
import ru.velvobex.logic.network.model.favorite.FolderResponse
import ru.velvobex.logic.network.model.favorite.SingleFolderResponse

interface FoldersClient {

    suspend fun createFolder(
        token: String,
        userId: String,
        body: HashMap<String, String>
    ): Result<SingleFolderResponse>

    /**
     * The page is a String and is passed on unchanged by the implementation.
     */
    suspend fun loadFolders(
        token: String,
        userId: String,
        page: String
    ): Result<FolderResponse>

    suspend fun loadFolder(
        token: String,
        userId: String,
        folderId: String
    ): Result<SingleFolderResponse>

    suspend fun renameFolder(
        token: String,
        userId: String,
        folderId: String,
        body: HashMap<String, String>
    ): Result<SingleFolderResponse>

    suspend fun removeFolder(
        token: String,
        userId: String,
        folderId: String
    ): Result<SingleFolderResponse>

    /**
     * Unlike the bodies of createFolder and renameFolder, this map allows null values.
     */
    suspend fun moveToFolder(
        token: String,
        userId: String,
        favoriteId: String,
        body: HashMap<String, String?>
    ): Result<FavoriteSingleResponse>
}
