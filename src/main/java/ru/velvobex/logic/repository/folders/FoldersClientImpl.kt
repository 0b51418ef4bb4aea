/*
 * Implements FoldersClient by handing each operation to the matching FoldersApi method. Every
 * method passes its arguments through unchanged and in the same order. It wraps the call in the
 * inherited safeApiCall and returns that Result as it is. There is no state beyond the injected
 * foldersApi, so this class imposes no order of calls and adds no logic of its own.
 */
package ru.velvobex.logic.repository.folders

import java.util.HashMap

import ru.velvobex.logic.network.BaseDataSource
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.api.FoldersApi
import ru.velvobex.logic.network.model.favorite.FavoriteSingleResponse
import ru.velvobex.logic.network.model.favorite.FolderResponse
import ru.velvobex.logic.network.model.favorite.SingleFolderResponse

/**
 * foldersApi is the only dependency, and BaseDataSource supplies safeApiCall.
 */
class FoldersClientImpl(private val foldersApi: FoldersApi) : BaseDataSource(), FoldersClient {
    override suspend fun createFolder(
        token: String,
        userId: String,
        body: HashMap<String, String>
    ): Result<SingleFolderResponse> {
        // The API call runs inside the safeApiCall block, so the returned Result is whatever
        // safeApiCall builds from it.
        return safeApiCall {
            foldersApi.createFolder(
                token,
                userId,
                body
            )
        }
    }

    override suspend fun loadFolder(
        token: String,
        userId: String,
        folderId: String
    ): Result<SingleFolderResponse> {
        return safeApiCall {
            foldersApi.loadFolder(
                token,
                userId,
                folderId
            )
        }
    }

    override suspend fun loadFolders(
        token: String,
        userId: String,
        page: String
    ): Result<FolderResponse> {
        // page is forwarded as the same String, with no parsing or checks here.
        return safeApiCall {
            foldersApi.loadFolders(
                token,
                userId,
                page
            )
        }
    }

    override suspend fun renameFolder(
        token: String,
        userId: String,
        folderId: String,
        body: HashMap<String, String>
    ): Result<SingleFolderResponse> {
        return safeApiCall {
            foldersApi.renameFolder(
                token,
                userId,
                folderId,
                body
            )
        }
    }

    override suspend fun removeFolder(
        token: String,
        userId: String,
        folderId: String
    ): Result<SingleFolderResponse> {
        return safeApiCall {
            foldersApi.removeFolder(
                token,
                userId,
                folderId
            )
        }
    }

    override suspend fun moveToFolder(
        token: String,
        userId: String,
        favoriteId: String,
        body: HashMap<String, String?>
    ): Result<FavoriteSingleResponse> {
        // The body map, including any null values, is handed to the API without being read or
        // changed here.
        return safeApiCall {
            foldersApi.moveToFolder(
                token,
                userId,
                favoriteId,
                body
            )
        }
    }

}
