/*
 * Singleton cases, one for each favorites step that can fail, with separate local and server
 * variants for adding, removing and loading. Because the class is sealed, callers can match the
 * cases exhaustively with when.
 */
package ru.velvobex.logic.errors

sealed class FavoriteError : BaseError {

    object AddToViewedError : FavoriteError()


    object AddToFavoriteLocalError : FavoriteError()


    object AddToFavoriteServerError : FavoriteError()
    object LoadFavoritesFromServerError : FavoriteError()

    object RemoveFromFavoriteLocalError : FavoriteError()


    object RemoveFromFavoriteServerError : FavoriteError()
    
    object SavePostsToDatabaseError : FavoriteError()
    
    object GetLocalFavoriteIdsError : FavoriteError()
    
    object GetLocalFavoritePostsError : FavoriteError()
    
    object ClearLocalFavoriteIdsError : FavoriteError()
    
    object LocalFavoriteIdsLoadingError : FavoriteError()
}
