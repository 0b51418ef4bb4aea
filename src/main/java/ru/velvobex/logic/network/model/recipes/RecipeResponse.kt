/*
 * Wraps one page of recipes with its paging counters and title.
 */
package ru.velvobex.logic.network.model.recipes

data class RecipeResponse(
    val page: String,
    val recipes: List<RecipeNetwork>,
    val totalPage: Int,
    val currentPage: Int,
    val totalRecipes: Int,
    val title: String
)
