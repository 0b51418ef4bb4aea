/*
 * Carries only the like and dislike totals as two plain integers.
 */
package ru.velvobex.logic.network.model.recipes.likes

data class RatingUI(val likeCount:Int, val dislikeCount:Int)
