/*
 * Bundles a type string, the recipe payload and a comments flag together.
 */
package ru.velvobex.logic.network.model.recipes.single

data class SingleRecipeRequest(
    val type: String,
    val data: SingleRecipeData,
    val commentsEnabled: Boolean
)
