/*
 * Implements the recipes repository by calling a feed client and a comments client on the io
 * dispatcher, and by reading onboarding flags and the user token from local storage. Recipe-list
 * loads pass the client's (total, recipes) pair through getUpdatedRecipes. That helper looks up
 * comment counts and ratings for every recipe id and writes them onto the recipe objects before
 * returning. A failure in either lookup leaves those counts at 0 instead of failing the load.
 */
package ru.velvobex.logic.repository.recipes

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import ru.velvobex.logic.domain.RecipeRatingInfo
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.network.model.recipes.Recipe
import ru.velvobex.logic.network.model.recipes.likes.LikeAction
import ru.velvobex.logic.network.model.recipes.likes.RatingUI
import ru.velvobex.logic.repository.DispatchersProvider
import ru.velvobex.logic.repository.comments.CommentsClient

class RecipesRepositoryImpl
constructor(
    private val client: RecipesFeedClient,
    private val commentsClient: CommentsClient,
    private val dispatchers: DispatchersProvider,
    private val localStorageDao: LocalStorageDao
) : RecipesRepository {

    override fun setInOnboardingSession() {
        localStorageDao.setInOnboardingSession()
    }
    // True only while an onboarding session is set and no recipe click is recorded, so outside
    // onboarding it is always false.
    override fun isRecipeNotClicked(): Boolean {
        return localStorageDao.isInOnboardingSession() && !localStorageDao.isRecipeClicked()
    }

    // Same rule as isRecipeNotClicked, but checks the filter-click flag.
    override fun isFilterNotClicked(): Boolean {
        return localStorageDao.isInOnboardingSession() && !localStorageDao.isFilterClicked()
    }

    override suspend fun getFilters() = withContext(dispatchers.io) {
        return@withContext client.getFilters()
    }

    override suspend fun getFiltersCount(slugString: String) = withContext(dispatchers.io) {
        return@withContext client.getFiltersCount(slugString)
    }

    override suspend fun findIngredients(query: String) = withContext(dispatchers.io) {
        return@withContext client.findIngredients(query)
    }

    override suspend fun setRecipeRating(
        recipeId: Int,
        reaction: Boolean
    ): Pair<RatingUI, LikeAction> {
        // Errors from the client are not caught here, so they reach the caller.
        return withContext(dispatchers.io) {
            val token = localStorageDao.getToken()
            return@withContext client.setRecipeRating(
                token,
                recipeId,
                reaction
            )
        }
    }

    override suspend fun loadRecipeBySlug(recipeSlug: String) = withContext(dispatchers.io) {
        val recipe = client.getRecipeBySlug(listOf(recipeSlug))
        // The 0 is only a placeholder total and is discarded. The result is null if the client
        // returns no recipe for the slug.
        return@withContext  getUpdatedRecipes(Pair(0, recipe)).second.firstOrNull()
    }

    override suspend fun loadTaxonomyTitle(
        taxonomySlug: String,
        termSlug: String
    ): String {
        return withContext(dispatchers.io) {
            client.loadTaxonomyTitle(taxonomySlug, termSlug)
        }
    }

    override suspend fun loadSimilarRecipes(
        page: Int,
        taxonomySlug: String,
        termSlug: String
    ): Pair<Int, List<Recipe>> {
        return withContext(dispatchers.io) {
            val recipe = client.loadSimilarRecipes(page, taxonomySlug, termSlug)
            getUpdatedRecipes(recipe)
        }
    }

    override suspend fun getRecipesFeed(page: Int): Pair<Int, List<Recipe>> {
        return withContext(dispatchers.io) {
            val result = client.getRecipesFeed(page)
            getUpdatedRecipes(result)
        }
    }

    override suspend fun getFilteredRecipesList(
        page: Int,
        slugString: String
    ): Pair<Int, List<Recipe>> {
        return withContext(dispatchers.io) {
            val result = client.getFilteredRecipesList(page, slugString)
            getUpdatedRecipes(result)
        }
    }

    override suspend fun getRecipeRating(
        recipeId: Int,
    ): Pair<RatingUI, LikeAction> {
        return withContext(dispatchers.io) {
            // Any failure while reading the token or fetching ratings yields an empty map, so the
            // result falls back to zero counts and the RemoveKarma state.
            val ratingMap = try {
                val token = localStorageDao.getToken()
                client.getRecipeRatingByIds(token, listOf(recipeId))
            } catch (e: Throwable) {
                emptyMap<Int, RecipeRatingInfo>()
            }
            val rating = ratingMap[recipeId]

            // RemoveKarma serves as the neutral state when there is no rating entry or its
            // user_state is null.
            val likeState = rating?.user_state ?: LikeAction.RemoveKarma
            return@withContext Pair(
                RatingUI(
                    likeCount = rating?.likesCount ?: 0,
                    dislikeCount = rating?.dislikeCount ?: 0
                ),
                likeState
            )
        }
    }

    // Mutates the given recipes in place and returns their list with the total unchanged. The
    // comments request runs before the ratings request, and each reads the token itself. Example:
    // for ids [3, 7], a comments map {3: 2} and ratings {7: likes 4, dislikes 1} give recipe 3
    // likes 0, dislikes 0, comments 2, and recipe 7 likes 4, dislikes 1, comments 0.
    private suspend fun getUpdatedRecipes(
        totalToRecipes: Pair<Int, List<Recipe>>
    ): Pair<Int, List<Recipe>> {
        val recipes = totalToRecipes.second
        val recipesId = recipes.map {
            it.id
        }
        val commentsCountMap = try {
            val token = localStorageDao.getToken()
            commentsClient.commentsCountPosts(token, recipesId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            emptyMap<Int, Int>()
        }

        val ratingsMap = try {
            val token = localStorageDao.getToken()
            client.getRecipeRatingByIds(token, recipesId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            emptyMap<Int, RecipeRatingInfo>()
        }

        // 0 is used as the value when a count is missing
        recipes.forEach { recipe ->
            recipe.likeCnt = ratingsMap[recipe.id]?.likesCount ?: 0
            recipe.dislikeCtn = ratingsMap[recipe.id]?.dislikeCount ?: 0
            recipe.commentsCount = commentsCountMap[recipe.id] ?: 0
        }

        return Pair(totalToRecipes.first, recipes)
    }
}
