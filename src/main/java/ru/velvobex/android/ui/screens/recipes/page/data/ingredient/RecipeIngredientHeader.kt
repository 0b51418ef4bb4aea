package ru.velvobex.android.ui.screens.recipes.page.data.ingredient

/**
 * Title row of an ingredient group, shown with the header layout.
 */
data class RecipeIngredientHeader(
    val title: String
) : Ingredient
