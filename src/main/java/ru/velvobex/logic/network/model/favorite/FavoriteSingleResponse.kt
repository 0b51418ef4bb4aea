package ru.velvobex.logic.network.model.favorite

/**
 * Answer to adding, removing or moving one favorite; callers only check that the call succeeded.
 */
data class FavoriteSingleResponse(
    val success: Boolean
)
