/*
 * A success flag with a list of favorites, which may be null.
 */
package ru.velvobex.logic.network.model.favorite

data class FavoriteResponse(
    val success: Boolean,
    val favorite: List<Favorite>?
)
