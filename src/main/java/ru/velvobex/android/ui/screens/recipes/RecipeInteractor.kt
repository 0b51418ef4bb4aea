/*
 * Wraps the recipe repository for the recipe screens so that each suspend load returns a Result
 * instead of throwing. Each suspend method calls one repository method inside try and wraps its
 * return value in Result.Success. Any Throwable becomes Result.Fail with a fixed RecipeError, and
 * the exception itself is dropped. The onboarding and click-flag methods pass straight through
 * with no error handling, and no state is kept beyond the repository reference.
 */
package ru.velvobex.android.ui.screens.recipes

import ru.velvobex.logic.base.Result
import ru.velvobex.logic.errors.RecipeError
import ru.velvobex.logic.network.model.recipes.Recipe
import ru.velvobex.logic.network.model.recipes.filters.FilterItem
import ru.velvobex.logic.network.model.recipes.filters.FiltersResponse
import ru.velvobex.logic.network.model.recipes.likes.LikeAction
import ru.velvobex.logic.network.model.recipes.likes.RatingUI
import ru.velvobex.logic.repository.recipes.RecipesRepository

/**
 * Every method delegates to this repository; the class adds only error mapping.
 */
class RecipeInteractor(private val repository: RecipesRepository) {

    fun setInOnboardingSession() {
        repository.setInOnboardingSession()
    }

    fun isFilterNotClicked() = repository.isFilterNotClicked()

    fun isRecipeNotClicked(): Boolean {
        return repository.isRecipeNotClicked()
    }

    /**
     * Any failure while loading filters, whatever its cause, maps to RecipeFiltersLoadingError.
     */
    suspend fun getFilters(): Result<FiltersResponse, RecipeError> =
        try {
            Result.Success(repository.getFilters())
        } catch (e: Throwable) {
            Result.Fail(RecipeError.RecipeFiltersLoadingError)
        }

    // TODO: убрать возврат уровнем выше
    suspend fun getFiltersCount(slugString: String): Result<Int, RecipeError> =
        try {
            Result.Success(repository.getFiltersCount(slugString))
        } catch (e: Throwable) {
            Result.Fail(RecipeError.RecipeGetFiltersCountError)
        }

    // TODO: избавиться от возвращения page. Добавить значение с помощью copy в месте хранения результата
    suspend fun getRecipeFeed(page: Int): Result<Pair<Int, List<Recipe>>, RecipeError> =
        try {
            // The Int in the pair comes from the repository alongside the list; the page argument
            // is forwarded unchanged.
            Result.Success(repository.getRecipesFeed(page))
        } catch (e: Throwable) {
            Result.Fail(RecipeError.RecipeFeedLoadingError)
        }

    /**
     * Getting and setting a rating return the same pair shape and differ only in the error used on
     * failure.
     */
    suspend fun getRecipeRating(recipeId: Int): Result<Pair<RatingUI, LikeAction>, RecipeError> =
        try {
            Result.Success(repository.getRecipeRating(recipeId))
        } catch (e: Throwable) {
            Result.Fail(RecipeError.RecipeGetRatingError)
        }
    

    suspend fun setRecipeRating(recipeId: Int, reaction: Boolean): Result<Pair<RatingUI, LikeAction>, RecipeError> =
        try {
            Result.Success(repository.setRecipeRating(recipeId, reaction))
        } catch (e: Throwable) {
            Result.Fail(RecipeError.RecipeSetRatingError)
        }

    suspend fun loadRecipeBySlug(recipeSlug: String): Result<Recipe, RecipeError> =
        try {
            // A null from the repository throws at the non-null assertion, and the catch turns it
            // into RecipeFilteredFeedLoadingError, the same error the filtered feed reports.
            Result.Success(repository.loadRecipeBySlug(recipeSlug)!!)
        } catch (e: Throwable) {
            Result.Fail(RecipeError.RecipeFilteredFeedLoadingError)
        }

    // TODO: убрать возврат номера страницы страницы
    suspend fun getFilteredRecipesList(
        page: Int,
        slugString: String
    ): Result<Pair<Int, List<Recipe>>, RecipeError> =
        try {
            Result.Success(repository.getFilteredRecipesList(page, slugString))
        } catch (e: Throwable) {
            Result.Fail(RecipeError.RecipeFilteredFeedLoadingError)
        }

    suspend fun findIngredients(
        type: String, query: String
    ): Result<Pair<String, List<FilterItem>>, RecipeError> = try {
        // Only query reaches the repository. type is echoed back in the success pair so the caller
        // can tell which search the items belong to.
        val result = repository.findIngredients(query)
        Result.Success(Pair(type, result))
    } catch (e: Throwable) {
        // TODO: заменить на BaseError
        if (type == "TYPE_ADD_INGREDIENTS")
            // Only the exact "TYPE_ADD_INGREDIENTS" selects the Add error. Any other value gives
            // the Remove error.
            Result.Fail(RecipeError.RecipeFindIngredientsAddError)
        else
            Result.Fail(RecipeError.RecipeFindIngredientsRemoveError)
    }

    suspend fun loadTaxonomyTitle(
        taxonomySlug: String,
        termSlug: String
    ): Result<String, RecipeError> = try {
        // A failed title load reports RecipeFiltersLoadingError, the same error as a failed
        // getFilters.
        Result.Success(repository.loadTaxonomyTitle(taxonomySlug, termSlug))
    } catch (e: Throwable) {
        Result.Fail(RecipeError.RecipeFiltersLoadingError)
    }

    suspend fun loadSimilarRecipes(page: Int, taxonomySlug: String, termSlug: String): Result<Pair<Int, List<Recipe>>, RecipeError> =
        try {
            // Page and both slugs are forwarded unchanged, and the repository's pair is returned
            // as is.
            Result.Success(repository.loadSimilarRecipes(page, taxonomySlug, termSlug))
        } catch (e: Throwable) {
            Result.Fail(RecipeError.RecipeLoadSimilarRecipesError)
        }
}
