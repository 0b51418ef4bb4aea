/*
 * Plain holder for category, cuisine, keywords and a nested rating, so Meta() yields empty strings
 * and a zero rating.
 */
package ru.velvobex.logic.network.model.recipes.common

data class Meta(
        val recipeCategory: String = "",
        val recipeCuisine: String = "",
        val aggregateRating: AggregateRating = AggregateRating(),
        val keywords: String = ""
)
