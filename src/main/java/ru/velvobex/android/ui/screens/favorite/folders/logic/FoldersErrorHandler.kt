/*
 * Handles folder errors for the favorite screen by writing them to the debug log only.
 */
package ru.velvobex.android.ui.screens.favorite.folders.logic

import android.util.Log

import ru.velvobex.android.ui.base.ErrorHandler
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.logic.errors.FoldersError

class FoldersErrorHandler : ErrorHandler<FavoriteViewModel, FoldersError>() {
    override fun handle(error: FoldersError) {
        Log.d("Testik", "[FOLDERS ERROR]: $error")
    }
}
