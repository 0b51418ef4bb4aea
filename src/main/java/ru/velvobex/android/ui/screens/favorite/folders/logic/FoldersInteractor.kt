/*
 * Wraps the favorites-folder operations so that callers get a Result instead of an exception. Each
 * suspend method passes its arguments to FoldersRepository and turns any Throwable into the
 * FoldersError that names that operation. Onboarding visibility is read and written straight
 * through LocalStorageDao. moveToFolder first looks up the favorite id for a post through
 * PostsRepository, then moves that favorite into the folder.
 */
package ru.velvobex.android.ui.screens.favorite.folders.logic

import android.util.Log
import ru.velvobex.logic.base.Result
import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.errors.FoldersError
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.network.model.favorite.Folder
import ru.velvobex.logic.repository.posts.PostsRepository

class FoldersInteractor(
    private val localStorageDao: LocalStorageDao,
    private val postsRepository: PostsRepository,
    private val foldersRepository: FoldersRepository,
) {
    fun setFoldersOnboardingStatus(isHidden: Boolean) {
        localStorageDao.setFoldersOnboardingStatus(isHidden)
    }

    /**
     * Flips the stored flag: a stored true is written back as false, and the reverse. The read and
     * the write are separate calls, not one atomic step.
     */
    fun toggleOnboardingState() {
        val status = localStorageDao.getFoldersOnboardingStatus()
        this.setFoldersOnboardingStatus(!status)
        Log.d("Onboarding", "toggleOnboardingState to ${!status}")
    }

    suspend fun createFolder(
        folders: List<FolderItem>,
        name: String,
    ): Result<FolderItem, FoldersError> {
        // The catch takes any Throwable, so every failure of the repository call, whatever its
        // type, becomes CreateFolderError.
        return try {
            Result.Success(foldersRepository.createFolder(folders, name))
        } catch (e: Throwable) {
            Result.Fail(FoldersError.CreateFolderError)
        }
    }

    suspend fun loadFolder(folderId: Int): Result<FolderItem, FoldersError> {
        return try {
            Result.Success(foldersRepository.loadFolder(folderId))
        } catch (e: Throwable) {
            Result.Fail(FoldersError.LoadFolderFromServerError)
        }
    }

    //from local db
    suspend fun getFolders(): Result<List<FolderItem>, FoldersError> {
        return try {
            Result.Success(foldersRepository.getFolders())
        } catch (e: Throwable) {
            Result.Fail(FoldersError.GetFoldersFromDBError)
        }
    }

    suspend fun loadFolders(): Result<List<FolderItem>, FoldersError> {
        return try {
            Result.Success(foldersRepository.loadFolders())
        } catch (e: Throwable) {
            Result.Fail(FoldersError.LoadFoldersFromServerError)
        }
    }

    suspend fun renameFolder(name: String, folderId: Int): Result<String, FoldersError> {
        return try {
            Result.Success(foldersRepository.renameFolder(name, folderId))
        } catch (e: Throwable) {
            Result.Fail(FoldersError.RenameFolderError)
        }
    }

    suspend fun removeFolder(folders: List<FolderItem>, folderId: Int): Result<Folder, FoldersError> {
        return try {
            Result.Success(foldersRepository.removeFolder(folders, folderId))
        } catch (e: Throwable) {
            Result.Fail(FoldersError.RemoveFolderError)
        }
    }

    /**
     * The post id is passed as a string to look up the favorite id. A failure in either the lookup
     * or the move yields MoveToFolderError, so the caller cannot tell which step failed.
     */
    suspend fun moveToFolder(postId: Int, folderId: Int): Result<Boolean, FoldersError>  {
        return try {
            // favoriteId запрашивается по id поста
            val favoriteId = postsRepository.loadFavoriteInfoById(postId.toString())
            Result.Success(foldersRepository.moveToFolder(
                favoriteId = favoriteId,
                folderId = folderId
            ))
        } catch (e: Throwable) {
            Result.Fail(FoldersError.MoveToFolderError)
        }
    }

    /**
     * Unlike the other repository calls, this one has no try/catch: any exception from saveFolders
     * reaches the caller.
     */
    suspend fun updateFolders(folders: List<FolderItem>) {
        foldersRepository.saveFolders(folders)
    }
}
