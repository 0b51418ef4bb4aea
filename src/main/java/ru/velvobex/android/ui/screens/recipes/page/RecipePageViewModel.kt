/*
 * Keeps the recipe being shown, remembers which recipe ids have already been opened, and loads or
 * sends that recipe's rating through the interactor in coroutines started by launch. Successful
 * rating results are posted to recipeRatingAction as a rating and action pair, and other results
 * post nothing. setRecipeToOpen must run before any other method, since each of them reads the
 * lateinit selectedRecipe and throws if it was never set.
 */
package ru.velvobex.android.ui.screens.recipes.page

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import ru.velvobex.android.ui.base.BaseViewModel
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.screens.recipes.RecipeInteractor
import ru.velvobex.logic.base.Result
import ru.velvobex.logic.network.model.recipes.Recipe
import ru.velvobex.logic.network.model.recipes.likes.LikeAction
import ru.velvobex.logic.network.model.recipes.likes.RatingUI

class RecipePageViewModel(
    private val interactor: RecipeInteractor,
    private val logger: Logger,
    val recipeRatingAction: MutableLiveData<Pair<RatingUI, LikeAction>> = MutableLiveData()
) : BaseViewModel() {

    lateinit var selectedRecipe: Recipe
    var recipesListDueScreen = listOf<Recipe>()

    val openedRecipesStack = mutableListOf<Recipe>()
    private val recipeOpenedIds = mutableMapOf<Int, Boolean>()

    fun setRecipeToOpen(recipe: Recipe) {
        selectedRecipe = recipe
    }

    /**
     * Returns true only on the first call for a given recipe id and marks that id as seen, e.g. id
     * 7 gives true once and then false on every later call.
     */
    fun needShowShimmer(): Boolean {
        val sdf = recipeOpenedIds[selectedRecipe.id] == null
        recipeOpenedIds[selectedRecipe.id] = true
        return sdf
    }

    fun getRecipeRating() {
        launch {
            interactor.getRecipeRating(selectedRecipe.id).also { result ->
                if (result is Result.Success) {
                    onRecipeRatingSuccess(result.value)
                }
            }
        }
    }

    fun setRecipeRating(type: String, reaction: Boolean) {
        launch {
            logger.logRecipeReaction(type,reaction)
            interactor.setRecipeRating(selectedRecipe.id, reaction).also { result ->
                if (result is Result.Success) {
                    onRecipeRatingSuccess(result.value)
                }
            }
        }
    }

    private fun onRecipeRatingSuccess(likeState: Pair<RatingUI, LikeAction>) {
        recipeRatingAction.postValue(likeState)
    }
}
