/*
 * Bundles a status flag, entries and optional Meta, all with defaults.
 */
package ru.velvobex.logic.network.model.recipes.search

data class RecipeRequest(
    val status: Boolean = true,
    val data: List<RecipeRequestData> = emptyList(),
    val meta: Meta? = null
)
