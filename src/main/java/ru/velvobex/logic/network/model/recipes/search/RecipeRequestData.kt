/*
 * Describes one post entry: title, author, dates, type, categories, taxonomy slugs, cover and
 * promo flag. Every field has a default, so an entry built without values holds empty strings,
 * empty lists, zero or false.
 */
package ru.velvobex.logic.network.model.recipes.search

data class RecipeRequestData(
    val post_title: String = "",
    val post_author: Int = 0,
    val post_name: String = "",
    val post_date: String = "",
    val post_type: String = "",
    val id: String = "",
    val post_date_gmt: String = "",
    val post_category_slug_ru: List<String> = emptyList(),
    val post_category: List<Int> = emptyList(),
    val post_taxonomy_slug: List<String> = emptyList(),
    val post_category_slug: List<String> = emptyList(),
    val post_author_nicename: String = "",
    val post_author_name: String = "",
    val post_cover: String = "",
    val post_is_promo: Boolean = false,
    val post_author_link: String = ""
)
