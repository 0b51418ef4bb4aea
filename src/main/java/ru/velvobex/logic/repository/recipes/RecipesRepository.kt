/*
 * Declares the recipe operations exposed to callers, with onboarding-related flags alongside the
 * network-backed suspend calls. Unlike RecipesFeedClient, its rating methods take no token, and
 * recipes are fetched one slug at a time.
 */
package ru.velvobex.logic.repository.recipes

import ru.velvobex.logic.network.model.recipes.Recipe
import ru.velvobex.logic.network.model.recipes.filters.FilterItem
import ru.velvobex.logic.network.model.recipes.filters.FiltersResponse
import ru.velvobex.logic.network.model.recipes.likes.LikeAction
import ru.velvobex.logic.network.model.recipes.likes.RatingUI

interface RecipesRepository {

    suspend fun getRecipesFeed(page: Int): Pair<Int, List<Recipe>>
    /**
     * Takes one slug and may return null, unlike the client's list-based lookup.
     */
    suspend fun loadRecipeBySlug(recipeSlug: String): Recipe?
    suspend fun loadTaxonomyTitle(taxonomySlug: String, termSlug: String): String
    suspend fun loadSimilarRecipes(
        page: Int,
        taxonomySlug: String,
        termSlug: String
    ): Pair<Int, List<Recipe>>

    suspend fun getFilters(): FiltersResponse
    suspend fun getFiltersCount(slugString: String): Int

    suspend fun getFilteredRecipesList(page: Int, slugString: String): Pair<Int, List<Recipe>>

    suspend fun findIngredients(query: String): List<FilterItem>

    /**
     * The only non-suspend members are this setter and the two flag queries below, so they can be
     * called outside a coroutine.
     */
    fun setInOnboardingSession()

    fun isFilterNotClicked(): Boolean
    fun isRecipeNotClicked(): Boolean

    suspend fun getRecipeRating(recipeId: Int): Pair<RatingUI, LikeAction>
    suspend fun setRecipeRating(recipeId: Int, reaction: Boolean): Pair<RatingUI, LikeAction>
}
