/*
 * Wraps one RecipeNetwork so it nests under a request's data field.
 */
package ru.velvobex.logic.network.model.recipes.single

import ru.velvobex.logic.network.model.recipes.RecipeNetwork

data class SingleRecipeData(val recipe: RecipeNetwork)
