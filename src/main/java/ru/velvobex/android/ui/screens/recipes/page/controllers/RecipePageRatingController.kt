/*
 * Keeps the recipe page's two pairs of rating labels (top and bottom, each a plus and a minus
 * TextView) in step with the user's vote and the like and dislike counts. The init block hands
 * addOnCreateObserver a callback that subscribes to recipeRatingAction, with the fragment as
 * lifecycle owner. Each emission first restyles all four labels and the prompt text according to
 * the action, then rewrites the four count labels. setRecipeRating writes the same count labels
 * from a full Recipe without touching styling. Every method finds its views through requireView on
 * each call, so all of them must run while the fragment has a view.
 */
package ru.velvobex.android.ui.screens.recipes.page.controllers

import android.widget.TextView

import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.recipes.page.RecipePageFragment
import ru.velvobex.android.ui.screens.recipes.page.RecipePageViewModel
import ru.velvobex.android.utils.extenstions.addOnCreateObserver
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.android.utils.extenstions.round999
import ru.velvobex.logic.network.model.recipes.Recipe
import ru.velvobex.logic.network.model.recipes.likes.LikeAction
import ru.velvobex.logic.network.model.recipes.likes.RatingUI

class RecipePageRatingController(
    private val fragment: RecipePageFragment,
    private val viewModel: RecipePageViewModel
) {

    init {
        // Subscribing happens in the callback rather than in the constructor, so the controller
        // can be built before the LiveData is observed.
        fragment.lifecycle.addOnCreateObserver { subscribeLiveDataChanges() }
    }

    private fun subscribeLiveDataChanges() {
        // The pair holds the counts first and the action second. Matching is on typeName, not on
        // instance identity. An unrecognised typeName changes no styling, but the counts are still
        // refreshed below.
        viewModel.recipeRatingAction.observe(fragment) { pair ->
            when (pair.second.typeName) {
                LikeAction.Like.typeName -> proceedRecipeLike()
                LikeAction.Dislike.typeName -> proceedRecipeDislike()
                LikeAction.RemoveKarma.typeName -> proceedRecipeNeutral()
            }
            // This runs after the styling branch on every emission, whatever the action, so the
            // numbers always follow the latest RatingUI.
            updateCount(pair.first)
        }
    }

    /**
     * This marks like as chosen on both plus labels. It also resets both minus labels to the
     * unselected look, so switching from a dislike to a like clears the old highlight.
     */
    private fun proceedRecipeLike() {
        fragment.apply {
            requireView().findViewById<TextView>(R.id.recipe_rating_plus)
                .setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.recipe_rating_plus)
                .setBackgroundResource(R.drawable.karma_positive_button_round)
            requireView().findViewById<TextView>(R.id.recipe_rating_plus_bottom)
                .setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.recipe_rating_plus_bottom)
                .setBackgroundResource(R.drawable.karma_positive_button_round)
            requireView().findViewById<TextView>(R.id.recipe_rating_minus)
                .setBackgroundResource(R.drawable.bg_recipe_buttons_rating)
            requireView().findViewById<TextView>(R.id.recipe_rating_minus)
                .setTextColor(context.getAttributeColor(R.attr.lh_recipe_dislike_color))
            requireView().findViewById<TextView>(R.id.recipe_rating_minus_bottom)
                .setBackgroundResource(R.drawable.bg_recipe_buttons_rating)
            requireView().findViewById<TextView>(R.id.recipe_rating_minus_bottom)
                .setTextColor(context.getAttributeColor(R.attr.lh_recipe_dislike_color))
            // This is the same thank-you text that the dislike branch sets. It stays until a
            // neutral action restores the question.
            requireView().findViewById<TextView>(R.id.recipe_do_you_like).text =
                "Спасибо\nза оценку!"
        }
    }

    /**
     * This puts all four labels back to the unselected background with their theme attribute
     * colours and restores the rating prompt. It matches the reset halves of the like and dislike
     * branches.
     */
    private fun proceedRecipeNeutral() {
        fragment.apply {
            requireView().findViewById<TextView>(R.id.recipe_rating_plus)
                .setBackgroundResource(R.drawable.bg_recipe_buttons_rating)
            requireView().findViewById<TextView>(R.id.recipe_rating_plus)
                .setTextColor(context.getAttributeColor(R.attr.lh_recipe_like_color))
            requireView().findViewById<TextView>(R.id.recipe_rating_plus_bottom)
                .setBackgroundResource(R.drawable.bg_recipe_buttons_rating)
            requireView().findViewById<TextView>(R.id.recipe_rating_plus_bottom)
                .setTextColor(
                    context.getAttributeColor(
                        R.attr.lh_recipe_like_color
                    )
                )
            requireView().findViewById<TextView>(R.id.recipe_rating_minus)
                .setBackgroundResource(R.drawable.bg_recipe_buttons_rating)
            requireView().findViewById<TextView>(R.id.recipe_rating_minus)
                .setTextColor(context.getAttributeColor(R.attr.lh_recipe_dislike_color))
            requireView().findViewById<TextView>(R.id.recipe_rating_minus_bottom)
                .setBackgroundResource(R.drawable.bg_recipe_buttons_rating)
            requireView().findViewById<TextView>(R.id.recipe_rating_minus_bottom)
                .setTextColor(
                    context.getAttributeColor(
                        R.attr.lh_recipe_dislike_color
                    )
                )
            requireView().findViewById<TextView>(R.id.recipe_do_you_like).text =
                "Вам понравился рецепт?\nОцените его"
        }
    }

    /**
     * This mirrors proceedRecipeLike with the sides swapped. The minus labels get white text on
     * the negative background, and the plus labels are reset to unselected.
     */
    private fun proceedRecipeDislike() {
        fragment.apply {
            requireView().findViewById<TextView>(R.id.recipe_rating_minus)
                .setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.recipe_rating_minus)
                .setBackgroundResource(R.drawable.karma_negative_button_round)
            requireView().findViewById<TextView>(R.id.recipe_rating_minus_bottom)
                .setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.recipe_rating_minus_bottom)
                .setBackgroundResource(R.drawable.karma_negative_button_round)
            requireView().findViewById<TextView>(R.id.recipe_rating_plus)
                .setBackgroundResource(R.drawable.bg_recipe_buttons_rating)
            requireView().findViewById<TextView>(R.id.recipe_rating_plus)
                .setTextColor(context.getAttributeColor(R.attr.lh_recipe_like_color))
            requireView().findViewById<TextView>(R.id.recipe_rating_plus_bottom)
                .setBackgroundResource(R.drawable.bg_recipe_buttons_rating)
            requireView().findViewById<TextView>(R.id.recipe_rating_plus_bottom)
                .setTextColor(context.getAttributeColor(R.attr.lh_recipe_like_color))
            requireView().findViewById<TextView>(R.id.recipe_do_you_like).text =
                "Спасибо\nза оценку!"
        }
    }

    /**
     * This fills the counts from the Recipe fields likeCnt and dislikeCtn. The minus sign is
     * literal text added in front of the dislike count, not a negative number. Vote styling is
     * left as it was.
     */
    fun setRecipeRating(recipe: Recipe) {
        fragment.apply {
            requireView().findViewById<TextView>(R.id.recipe_rating_plus).text =
                "+%s".format(recipe.likeCnt.round999())
            requireView().findViewById<TextView>(R.id.recipe_rating_minus).text =
                "-%s".format(recipe.dislikeCtn.round999())
            requireView().findViewById<TextView>(R.id.recipe_rating_plus_bottom).text =
                "+%s".format(recipe.likeCnt.round999())
            requireView().findViewById<TextView>(R.id.recipe_rating_minus_bottom).text =
                "-%s".format(recipe.dislikeCtn.round999())
        }
    }

    /**
     * This writes the same four labels as setRecipeRating, but from a RatingUI. Both the top and
     * bottom copies must be set so the two pairs never show different numbers.
     */
    private fun updateCount(rating: RatingUI) {
        fragment.apply {
            requireView().findViewById<TextView>(R.id.recipe_rating_plus).text =
                "+%s".format(rating.likeCount.round999())
            requireView().findViewById<TextView>(R.id.recipe_rating_plus_bottom).text =
                "+%s".format(rating.likeCount.round999())
            requireView().findViewById<TextView>(R.id.recipe_rating_minus).text =
                "-%s".format(rating.dislikeCount.round999())
            requireView().findViewById<TextView>(R.id.recipe_rating_minus_bottom).text =
                "-%s".format(rating.dislikeCount.round999())
        }
    }
}
