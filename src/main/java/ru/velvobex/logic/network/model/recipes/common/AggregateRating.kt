/*
 * Plain rating summary holding an average value and a count, both zero by default.
 */
package ru.velvobex.logic.network.model.recipes.common

data class AggregateRating(
        val ratingValue: Float = 0.0f,
        val ratingCount: Int = 0
)
