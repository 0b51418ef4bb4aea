/*
 * Mirrors User's fields with nullable types, and types about as a String rather than Any.
 */
package ru.velvobex.logic.network.model.notifications

data class UserX(
	val about: String?,
	val avatars: List<AvatarX>,
	val created_at: String?,
	val display_name: String?,
	val integer_id: Long?,
	val is_wp_user: Boolean?,
	val meta: List<Any>?
)
