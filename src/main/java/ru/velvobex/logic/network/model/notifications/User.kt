/*
 * Describes a user with avatars and profile fields; the about field and the meta entries are
 * untyped.
 */
package ru.velvobex.logic.network.model.notifications

data class User(
	val about: Any,
	val avatars: List<AvatarX>,
	val created_at: String,
	val display_name: String,
	val integer_id: Long,
	val is_wp_user: Boolean,
	val meta: List<Any>
)
