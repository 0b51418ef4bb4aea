/*
 * Singleton failure cases for creating, removing, renaming and moving folders, loading them from
 * the server and reading them from the database.
 */
package ru.velvobex.logic.errors

sealed class FoldersError: BaseError {

    object CreateFolderError : FoldersError()

    object RemoveFolderError : FoldersError()

    object RenameFolderError : FoldersError()

    object MoveToFolderError : FoldersError()

    object LoadFolderFromServerError : FoldersError()

    object LoadFoldersFromServerError : FoldersError()

    object GetFoldersFromDBError : FoldersError()
}
