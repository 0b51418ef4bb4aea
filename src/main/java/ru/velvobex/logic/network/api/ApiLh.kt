/*
 * Declares the Retrofit endpoints for the WordPress-style content API: categories, paged and top
 * post lists, single posts, posts fetched from an arbitrary URL, a lookup by page URL and a static
 * snippet payload. Each method is a suspend function that returns the parsed body directly, so a
 * non-2xx reply reaches the caller as an exception rather than a value.
 */
package ru.velvobex.logic.network.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import ru.velvobex.logic.local.db.model.Cat
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.model.PostStatic
import ru.velvobex.logic.network.model.posts.GetPostIdByUrlResponse

interface ApiLh {

    /**
     * Paging is fixed inside the path, so one call returns at most 100 categories and there is no
     * way to ask for a further page.
     */
    @GET("api/wp/v2/categories?per_page=100&orderby=count")
    suspend fun getCats(): List<Cat>

    /**
     * Retrofit drops query parameters whose value is null, so categories and includeIds are left
     * out unless given; hidePosts defaults to false and is sent as false, and only passing null
     * omits it.
     */
    @GET("api/wp/v2/posts")
    suspend fun getPosts(
        @Query("per_page") per: Int = 10,
        @Query("_embed") embed: String = "",
        @Query("page") page: Int = 1,
        @Query("categories") categories: Int? = null,
        @Query("include") includeIds: String? = null,
        @Query("exclude_hided_on_homepage_posts") hidePosts: Boolean? = false
    ): List<Post>


    /**
     * With encoded = true the id is placed in the path without percent-encoding.
     */
    @GET("api/wp/v2/posts/{id}")
    suspend fun getPost(
        @Path(value = "id", encoded = true) id: Int = 0,
        @Query("_embed") embed: String = ""
    ): Post

    /**
     * The period string is inserted into the path as-is, so any slash in it adds path segments.
     */
    @GET("api/lh-stat/v1/top/{title}")
    suspend fun getPostsTop(
        @Path(value = "title", encoded = true) period: String,
        @Query("per_page") per: Int,
        @Query("_embed") embed: String = "",
        @Query("page") page: Int = 1
    ): List<Post>



    /**
     * The whole request URL comes from the argument, resolved against the base URL if relative, so
     * the path is whatever the caller built.
     */
    @GET
    suspend fun getPostsByApiUrl(
        @Url url: String
    ): List<Post>


    @GET("api/snippets/v1/guid/")
    suspend fun getPostRequestByUrl(@Query("url") url: String): GetPostIdByUrlResponse

    @GET("api/snippets/v1/static")
    suspend fun getPostStatic(): PostStatic
}
