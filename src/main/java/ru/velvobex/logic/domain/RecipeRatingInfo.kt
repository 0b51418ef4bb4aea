/*
 * Mutable, open holder of a recipe's like and dislike counts; user_state defaults to
 * LikeAction.Dislike.
 */
package ru.velvobex.logic.domain

import ru.velvobex.logic.network.model.recipes.likes.LikeAction

open class RecipeRatingInfo(
    var recipeId: Int = 0,
    var likesCount: Int = 0,
    var dislikeCount: Int = 0,
    var user_state: LikeAction = LikeAction.Dislike
)
