/*
 * Turns each FavoriteError case into a string resource wrapped in an Event and stores it in the
 * view model's errorMessageRes, so the screen can show a message for failed adds, removals and
 * loads.
 */
package ru.velvobex.android.ui.screens.favorite

import android.util.Log

import ru.velvobex.android.R
import ru.velvobex.android.ui.base.ErrorHandler
import ru.velvobex.android.utils.Event
import ru.velvobex.logic.errors.FavoriteError

class FavoriteErrorHandler : ErrorHandler<NewFavoriteViewModel, FavoriteError>() {
    override fun handle(error: FavoriteError) {
        Log.d("Testik", "error: $error")
        // The when is a statement, so an error type not listed here leaves errorMessageRes
        // unchanged; each branch assigns value directly, so handle must run on the main thread.
        when (error) {
            is FavoriteError.AddToFavoriteLocalError -> {
                viewModel.errorMessageRes.value = Event(R.string.favorite_error_add_post_to_database)
            }
            is FavoriteError.AddToFavoriteServerError -> {
                viewModel.errorMessageRes.value = Event(R.string.favorite_error_add_post_to_server)
            }
            is FavoriteError.RemoveFromFavoriteLocalError -> {
                viewModel.errorMessageRes.value = Event(R.string.favorite_error_remove_post_from_database)
            }
            is FavoriteError.RemoveFromFavoriteServerError -> {
                viewModel.errorMessageRes.value = Event(R.string.favorite_error_remove_post_from_server)
            }
            is FavoriteError.LoadFavoritesFromServerError -> {
                viewModel.errorMessageRes.value = Event(R.string.favorite_error_load_favorites_from_server)
            }
        }
    }
}
