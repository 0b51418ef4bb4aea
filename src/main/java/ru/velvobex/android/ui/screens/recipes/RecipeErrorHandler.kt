/*
 * Turns recipe errors into events on RecipeViewModel: failures to add or remove a searched
 * ingredient each post a one-shot true event, and every error is logged.
 */
package ru.velvobex.android.ui.screens.recipes

import android.util.Log

import ru.velvobex.android.ui.base.ErrorHandler
import ru.velvobex.android.utils.toEvent
import ru.velvobex.logic.errors.RecipeError

class RecipeErrorHandler : ErrorHandler<RecipeViewModel, RecipeError>() {

    override fun handle(error: RecipeError) {
        Log.d("RecipeErrorHandler", "ERROR = $error")
        // Any other RecipeError kind is only logged; postValue lets this run off the main thread.
        if (error is RecipeError.RecipeFindIngredientsAddError) {
            viewModel.findIngredientsAddError.postValue(true.toEvent())
        } else if (error is RecipeError.RecipeFindIngredientsRemoveError) {
            viewModel.findIngredientsRemoveError.postValue(true.toEvent())
        }
    }
}
