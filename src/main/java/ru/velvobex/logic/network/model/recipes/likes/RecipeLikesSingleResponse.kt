/*
 * Wraps exactly one Data entry with a message and success flag.
 */
package ru.velvobex.logic.network.model.recipes.likes

data class RecipeLikesSingleResponse(
    val data: Data,
    val msg: String,
    val success: Boolean
)
