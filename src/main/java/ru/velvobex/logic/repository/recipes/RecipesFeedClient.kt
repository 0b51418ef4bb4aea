/*
 * Declares the suspend operations for loading recipes, their ratings, taxonomy titles and filters,
 * each returning plain values rather than a Result. The paged feed, similar and filtered calls all
 * return an Int paired with a list of Recipe. The filter count and the filtered list both take the
 * same slugString parameter.
 */
package ru.velvobex.logic.repository.recipes

import ru.velvobex.logic.domain.RecipeRatingInfo
import ru.velvobex.logic.network.model.recipes.Recipe
import ru.velvobex.logic.network.model.recipes.filters.FilterItem
import ru.velvobex.logic.network.model.recipes.filters.FiltersResponse
import ru.velvobex.logic.network.model.recipes.likes.LikeAction
import ru.velvobex.logic.network.model.recipes.likes.RatingUI

interface RecipesFeedClient {

    suspend fun getRecipesFeed(
        page: Int
    ): Pair<Int, List<Recipe>>

    suspend fun getRecipeBySlug(
        recipeSlugs: List<String>
    ): List<Recipe>

    suspend fun getTotalTimeBySlug(
        recipeSlugs: List<String>
    ): Map<String, Int>

    /**
     * Unlike the other reads, the rating calls take the user token explicitly, and this one
     * returns its ratings keyed by Int.
     */
    suspend fun getRecipeRatingByIds(
        token: String,
        recipeIds: List<Int>
    ): Map<Int, RecipeRatingInfo>

    suspend fun loadTaxonomyTitle(
        taxonomySlug: String,
        termSlug: String
    ): String

    suspend fun loadSimilarRecipes(
        page: Int,
        taxonomySlug: String,
        termSlug: String
    ): Pair<Int, List<Recipe>>

    suspend fun getRecipesByIds(
        ids: List<Int>
    ): List<Recipe>

    suspend fun getFilters(): FiltersResponse
    suspend fun getFiltersCount(
        slugString: String
    ): Int

    suspend fun findIngredients(
        query: String
    ): List<FilterItem>

    suspend fun getFilteredRecipesList(
        page: Int,
        slugString: String
    ): Pair<Int, List<Recipe>>

    suspend fun setRecipeRating(token: String, recipeId: Int, reaction: Boolean): Pair<RatingUI, LikeAction>
}
