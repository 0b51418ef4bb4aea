/*
 * Builds the grouped data for a recipe page's ingredients list and attaches it to the
 * recycler_main_time view. The first section holds the total and active cooking times. Then comes
 * one section for each ingredients section of the recipe, each opening with its own header. All
 * sections go to RecipeRecyclerIngredientsAdapter together with the view model's fontScale.
 */
package ru.velvobex.android.ui.screens.recipes.page.controllers

import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.recipes.RecipeViewModel
import ru.velvobex.android.ui.screens.recipes.page.RecipePageFragment
import ru.velvobex.android.ui.screens.recipes.page.data.ingredient.Ingredient
import ru.velvobex.android.ui.screens.recipes.page.data.ingredient.RecipeIngredient
import ru.velvobex.android.ui.screens.recipes.page.data.ingredient.RecipeIngredientHeader
import ru.velvobex.android.ui.screens.recipes.page.data.ingredient.RecipeRecyclerIngredientsAdapter
import ru.velvobex.android.utils.extenstions.getRecipeTimeFormatted
import ru.velvobex.logic.network.model.recipes.Recipe

class RecipePageIngredientsController(
    private val recipePage: RecipePageFragment,
    private val viewModel: RecipeViewModel
) {

    /**
     * Needs the fragment's view to exist, since the !! throws otherwise; each call sets a new
     * adapter in place of any earlier one.
     */
    fun setIngredientsRecycler(recipe: Recipe) {
        recipePage.view!!.findViewById<RecyclerView>(R.id.recycler_main_time).run {
            val adapter = RecipeRecyclerIngredientsAdapter(
                getIngredientsSection(recipe),
                viewModel.fontScale
            )
            this.adapter = adapter
        }
    }

    private fun getMainTimeSection(recipe: Recipe): List<Ingredient> {
        return listOf(
            RecipeIngredientHeader("Время приготовления"),
            RecipeIngredient(
                "Общее",
                recipe.totalTime.getRecipeTimeFormatted()
            ),
            RecipeIngredient(
                "Активное",
                recipe.activeTime.getRecipeTimeFormatted(),
                "(требуется ваше участие)"
            )
        )
    }

    /**
     * For a recipe with two ingredient sections of 3 and 2 items this returns three lists of 3, 4
     * and 3 entries, because every section adds its header first; a section with no ingredients
     * still yields a list holding only its header.
     */
    private fun getIngredientsSection(recipe: Recipe): List<List<Ingredient>> {
        val totalList = mutableListOf<List<Ingredient>>()
        totalList.add(getMainTimeSection(recipe))

        recipe.ingredientsSections.forEach { ingredientsSection ->
            val ingredientsPartList = mutableListOf<Ingredient>()
            ingredientsPartList.add(RecipeIngredientHeader(ingredientsSection.title))
            ingredientsSection.ingredients.forEach {
                ingredientsPartList.add(RecipeIngredient(it.title, it.amount))
            }
            totalList.add(ingredientsPartList)
        }
        return totalList
    }

}
