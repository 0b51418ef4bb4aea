/*
 * Sends full-text search requests: posts by search term, and recipes by included post ids. Both
 * return parsed bodies, so HTTP errors throw.
 */
package ru.velvobex.logic.network.api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.model.recipes.search.RecipeRequest

interface SearchApi {

    /**
     * Though sent as POST, every argument travels in the query string and no body is declared.
     */
    @POST("fullsearch/appSolr")
    suspend fun getPosts(
        @Query("search") search: String,
        @Query("per_page") per: Int,
        @Query("_embed") embed: String = "",
        @Query("page") page: Int = 1
    ): List<Post>


    @GET("fullsearch/solr/postId")
    suspend fun getRecipes(
        @Query("includes") includes: String
    ) : RecipeRequest


}
