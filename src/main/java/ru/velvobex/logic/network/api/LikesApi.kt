/*
 * Reads and sets post ratings under the same "/api/v1/posts" path, told apart only by GET and
 * POST. Both return Retrofit Response wrappers, so HTTP errors do not throw and the caller must
 * check the status.
 */
package ru.velvobex.logic.network.api

import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import ru.velvobex.logic.network.model.recipes.likes.RecipeLikesResponse
import ru.velvobex.logic.network.model.recipes.likes.RecipeLikesSingleResponse

interface LikesApi {
    /**
     * Ratings for several posts come back in one call, with all ids in one post_ids value.
     */
    @GET("/api/v1/posts")
    suspend fun getRecipeRatingByIds(
        @Header("X-Access-Token") token: String,
        @Query("post_ids") postIds: String
    ) : Response<RecipeLikesResponse>

    @POST("/api/v1/posts")
    suspend fun setRecipeRating(
        @Header("X-Access-Token") token: String,
        @Body body: HashMap<String, Any>
    ) : Response<RecipeLikesSingleResponse>

}
