/*
 * Handles favorites errors for the favorites view model by writing each one to the debug log, with
 * no recovery.
 */
package ru.velvobex.android.ui.screens.favorite.logic

import android.util.Log

import ru.velvobex.android.ui.base.ErrorHandler
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.logic.errors.FavoriteError

class FavoriteErrorHandler : ErrorHandler<FavoriteViewModel, FavoriteError>() {

    override fun handle(error: FavoriteError) {
        // The error is formatted by its toString.
        Log.d("Testik", "[FAVORITE ERROR]: $error")
    }
}
