/*
 * Pairs a post_ID with its count; either may be null.
 */
package ru.velvobex.logic.network.model

data class CommentCount(
    val post_ID: Int?,
    val count: Int?
)
