/*
 * Wraps the recipe and likes APIs into a feed client that returns domain recipes, counts and
 * rating maps. Each request goes through safeApiResponseCall and fromSuccess, and a null outcome
 * either throws or falls back to a default such as 0 or Pair(-1, emptyList()). The three paged
 * listings make two requests: one for a page of ids and the total page count, then getRecipesByIds
 * to load the full recipes and set their slugs. Slug-based lookups send one request per slug, in
 * order, and skip any that fail.
 */
package ru.velvobex.logic.repository.recipes

import android.util.Log
import ru.velvobex.logic.domain.RecipeRatingInfo
import ru.velvobex.logic.network.BaseDataSource
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.api.LikesApi
import ru.velvobex.logic.network.api.RecipeApi
import ru.velvobex.logic.network.fromSuccess
import ru.velvobex.logic.network.model.recipes.Recipe
import ru.velvobex.logic.network.model.recipes.filters.DefaultFilterItem
import ru.velvobex.logic.network.model.recipes.filters.FiltersResponse
import ru.velvobex.logic.network.model.recipes.likes.LikeAction
import ru.velvobex.logic.network.model.recipes.likes.RatingUI
import ru.velvobex.logic.network.model.recipes.likes.RecipeLikesResponse
import ru.velvobex.logic.network.model.recipes.getSlug
import ru.velvobex.logic.utils.listToString
import ru.velvobex.logic.utils.toRecipe

class RecipesClientFeedImpl(private val likesApi: LikesApi, private val recipesApi: RecipeApi) :
    BaseDataSource(), RecipesFeedClient {

    override suspend fun getFilters(): FiltersResponse {
        return fromSuccess(safeApiResponseCall { recipesApi.getFilters() }) ?: throw IllegalStateException("We always can load recipe filters")
    }

    override suspend fun getFiltersCount(slugString: String): Int {
        // A failed count call yields 0 rather than throwing, unlike the filters and ingredients
        // lookups.
        return fromSuccess(safeApiResponseCall { recipesApi.getFiltersCount(slugString) })?.count ?: 0
    }

    override suspend fun findIngredients(query: String): List<DefaultFilterItem> {
        return fromSuccess(safeApiResponseCall { recipesApi.findIngredients(query) })?.items ?: throw IllegalStateException("We always can get ingredients")
    }

    override suspend fun getRecipesByIds(ids: List<Int>): List<Recipe> {
        return fromSuccess(safeApiResponseCall {
            // The serialized list must be at least two characters long or the substring below
            // throws; for ids 3 and 7, a string like "[3, 7]" would be sent as "3, 7".
            val idsString = listToString(ids)
            // drop the surrounding brackets of the serialized list
            return@safeApiResponseCall recipesApi.getRecipesByIds(idsString.substring(1, idsString.length - 1))
        })?.recipes?.map {
            val r = it.toRecipe()
            Log.d("Logging", "loading slug = ${(r.link.getSlug())}")
            // The slug is derived from each recipe's link, and a failed call or a null recipes
            // list throws instead of returning an empty list.
            r.slug = r.link.getSlug()
            return@map r
        } ?: throw IllegalStateException("пошёл нахуй")
    }

    override suspend fun getRecipesFeed(page: Int): Pair<Int, List<Recipe>> {
        // totalPage comes from the listing response and the recipes from a second call; -1 marks a
        // failed listing, but a failure inside getRecipesByIds throws rather than reaching this
        // fallback.
        return (fromSuccess(safeApiResponseCall { recipesApi.getRecipesFeed(page) })?.let { response ->
            return@let Pair(
                response.totalPage,
                getRecipesByIds(response.recipes.map { it.id })
            )
        } ?: Pair(-1, emptyList()))
    }

    override suspend fun loadTaxonomyTitle(
        taxonomySlug: String,
        termSlug: String
    ): String {
        // Reuses the similar-recipes endpoint without a page argument and keeps only its title.
        return fromSuccess(safeApiResponseCall { recipesApi.loadSimilarRecipes(taxonomySlug, termSlug) })?.title ?: throw IllegalStateException("пошёл нахуй")
    }

    override suspend fun loadSimilarRecipes(
        page: Int,
        taxonomySlug: String,
        termSlug: String,
    ): Pair<Int, List<Recipe>> {
        return (fromSuccess(safeApiResponseCall { recipesApi.loadSimilarRecipes(taxonomySlug, termSlug, page) })?.let { response ->
            return@let Pair(
                response.totalPage,
                getRecipesByIds(response.recipes.map { it.id })
            )
        } ?: Pair(-1, emptyList()))
    }

    override suspend fun getFilteredRecipesList(
        page: Int,
        slugString: String
    ): Pair<Int, List<Recipe>> {
        return (fromSuccess(safeApiResponseCall { recipesApi.getFilteredRecipesList(slugString, page) })?.let { response ->
            return@let Pair(
                response.totalPage,
                getRecipesByIds(response.recipes.map { it.id })
            )
        } ?: Pair(-1, emptyList()))
    }

    override suspend fun getRecipeRatingByIds(
        token: String,
        recipeIds: List<Int>
    ): Map<Int, RecipeRatingInfo> {
        val response = safeApiResponseCall {
            val idsString = listToString(recipeIds)
            // drop the surrounding brackets of the serialized list
            return@safeApiResponseCall likesApi.getRecipeRatingByIds(
                token, idsString.substring(1, idsString.length - 1)
            )
        }
        // Status is checked directly rather than through fromSuccess, so any non-success status
        // throws, while a successful response with null data or a null list yields an empty map.
        if (response.status != Result.Status.SUCCESS) {
            throw IllegalStateException("We always can load recipe rating")
        }
        // The linked map keeps the server's order; if a post_id repeats, the later entry
        // overwrites the earlier one.
        val result = linkedMapOf<Int, RecipeRatingInfo>()
        return result.apply {
            (response.data as RecipeLikesResponse?)?.let {
                it.data?.forEach {
                    result[it.post_id] = RecipeRatingInfo(
                        it.post_id,
                        it.like_count,
                        it.dislike_count,
                        it.user_state.getState()
                    )
                }
            }
        }
    }

    /**
     * Null or any value other than like or dislike maps to RemoveKarma.
     */
    private fun String?.getState() = when (this) {
        "like" -> LikeAction.Like
        "dislike" -> LikeAction.Dislike
        else -> LikeAction.RemoveKarma
    }

    override suspend fun setRecipeRating(
        token: String,
        recipeId: Int,
        reaction: Boolean
    ): Pair<RatingUI, LikeAction> {
        // reaction only chooses like or dislike, so this call never requests a removal; the
        // returned state still passes through getState and can come back as RemoveKarma.
        return fromSuccess(safeApiResponseCall {
            return@safeApiResponseCall likesApi.setRecipeRating(
                token,
                hashMapOf(
                    "post_id" to recipeId,
                    "user_state" to if (reaction) "like" else "dislike",
                )
            )
        })?.let {
            return@let Pair(RatingUI(it.data.like_count, it.data.dislike_count), it.data.user_state.getState())
        } ?: throw IllegalStateException("пошёл нахуй")
    }

    override suspend fun getRecipeBySlug(recipeSlugs: List<String>): List<Recipe> {
        val list = arrayListOf<Recipe>()
        recipeSlugs.forEach {
            // Requests run one after another, and a failed slug is skipped, so three slugs with
            // one failure give two recipes; each slug is set from the requested value, not from
            // the link.
            fromSuccess(safeApiResponseCall { recipesApi.getRecipeBySlug(it) })?.let { r ->
                list.add(r.data.recipe.toRecipe().also { ne -> ne.slug = it })
            }
        }
        return list
    }

    override suspend fun getTotalTimeBySlug(recipeSlugs: List<String>): Map<String, Int> {
        val result = linkedMapOf<String, Int>()
        recipeSlugs.forEach {
            // Uses the same endpoint as getRecipeBySlug but keeps only totalTime; a repeated slug
            // collapses to one key, and failed slugs are absent from the map.
            fromSuccess(safeApiResponseCall { recipesApi.getRecipeBySlug(it) })?.let { r ->
                result[it] = r.data.recipe.totalTime
            }
        }
        return result
    }
}
