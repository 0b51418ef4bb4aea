/*
 * One ingredient row; an empty description selects the plain layout.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.ingredient

data class RecipeIngredient(
    val name: String,
    val dose: String,
    val description: String = ""
): Ingredient
