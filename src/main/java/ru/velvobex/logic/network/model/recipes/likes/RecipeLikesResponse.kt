/*
 * Wraps a list of Data entries with a message and success flag.
 */
package ru.velvobex.logic.network.model.recipes.likes

data class RecipeLikesResponse(
    val data: List<Data>,
    val msg: String,
    val success: Boolean
)
