/*
 * Pairs a count and a list of Long values with a reaction flag.
 */
package ru.velvobex.logic.network.model.recipes.likes

data class LikeReaction(
    val count: Int,
    val list: List<Long>,
    val reaction: Boolean
)
