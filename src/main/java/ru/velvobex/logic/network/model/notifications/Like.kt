/*
 * Describes a like, with its author, comment, timestamps and state; every field except user is
 * nullable.
 */
package ru.velvobex.logic.network.model.notifications

data class Like(
    val author_id: Long?,
    val comment_id: Int?,
    val created_at: String?,
    val deleted_at: Any?,
    val id: Int?,
    val shadowed_at: Any?,
    val shadowed_by: Any?,
    val state: String?,
    val updated_at: String?,
    val user: UserX
)
