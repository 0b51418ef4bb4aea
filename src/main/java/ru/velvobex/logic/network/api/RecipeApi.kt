/*
 * Covers the recipe catalog: fetching recipes by id, by slug, by filter, similar ones by taxonomy
 * term and the general feed, plus the filter menu, ingredient search and filtered-result counts.
 * Every call returns a Retrofit Response wrapper, so an HTTP error never throws and the caller
 * must check isSuccessful before reading the body. Paths start with a slash and so resolve from
 * the host root.
 */
package ru.velvobex.logic.network.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.velvobex.logic.network.model.recipes.RecipeResponse
import ru.velvobex.logic.network.model.recipes.filters.FiltersResponse
import ru.velvobex.logic.network.model.recipes.filters.IngredientsResponse
import ru.velvobex.logic.network.model.recipes.single.CountRequest
import ru.velvobex.logic.network.model.recipes.single.SingleRecipeRequest

interface RecipeApi {

    /**
     * Every id goes in one ids value; the default sends an empty ids parameter.
     */
    @GET("/api/recipes/v1/by-id")
    suspend fun getRecipesByIds(
        @Query("ids") ids: String = "",
    ): Response<RecipeResponse>

    @GET("/api/recipes/v1/filter/menu")
    suspend fun getFilters(): Response<FiltersResponse>

    @GET("/api/recipes/v1/filter/ingredients/{query}")
    suspend fun findIngredients(
        @Path("query") query: String
    ): Response<IngredientsResponse>

    @GET("/api/recipes/v1/query/recipes/filter/{slugString}")
    suspend fun getFilteredRecipesList(
        @Path("slugString") slugString: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 25
    ): Response<RecipeResponse>

    /**
     * The bare "count" query is fixed in the path, so this hits the same filter route as
     * getFilteredRecipesList but asks for a count instead of a page.
     */
    @GET("/api/recipes/v1/query/recipes/filter/{slugString}/?count")
    suspend fun getFiltersCount(
        @Path("slugString") slugString: String,
    ): Response<CountRequest>


    /**
     * With encoded = false Retrofit percent-encodes the slug, so a slash inside it becomes %2F and
     * stays one path segment.
     */
    @GET("/api/recipes/v1/query/recipe/{recipeSlug}")
    suspend fun getRecipeBySlug(
        @Path(value = "recipeSlug", encoded = false) recipeSlug: String
    ): Response<SingleRecipeRequest>

    @GET("/api/recipes/v1/query/recipes/{taxonomySlug}/{termSlug}")
    suspend fun loadSimilarRecipes(
        @Path(value = "taxonomySlug", encoded = false) taxonomySlug: String,
        @Path(value = "termSlug", encoded = false) termSlug: String,
        @Query(value = "page") page: Int = 1
    ): Response<RecipeResponse>

    @GET("/api/recipes/v1/query/recipes")
    suspend fun getRecipesFeed(
        @Query(value = "page") page: Int = 1
    ): Response<RecipeResponse>
}
