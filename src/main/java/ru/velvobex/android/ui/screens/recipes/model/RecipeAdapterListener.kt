/*
 * Callbacks for opening a recipe or its comments and toggling favorite.
 */
package ru.velvobex.android.ui.screens.recipes.model

import ru.velvobex.logic.network.model.recipes.Recipe

interface RecipeAdapterListener {
    fun toRecipePage(recipe: Recipe)
    fun toComments(recipe: Recipe)
    fun setFavorite(recipe: Recipe)
}
