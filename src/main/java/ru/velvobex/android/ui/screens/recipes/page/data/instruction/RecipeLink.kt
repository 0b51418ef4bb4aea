/*
 * Instruction row linking another recipe: image, caption and tap target.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.instruction

data class RecipeLink(
    val image: String,
    val title: String,
    val link: String
) : Instruction
