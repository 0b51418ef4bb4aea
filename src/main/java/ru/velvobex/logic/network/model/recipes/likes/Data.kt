/*
 * Holds one post's like and dislike lists with their counts, timestamps and nullable user state.
 */
package ru.velvobex.logic.network.model.recipes.likes

data class Data(
    val created_at: String,
    val dislike: List<Long>,
    val dislike_count: Int,
    val like: List<Long>,
    val like_count: Int,
    val post_date: String,
    val post_id: Int,
    val updated_at: String,
    val user_state: String?
)
