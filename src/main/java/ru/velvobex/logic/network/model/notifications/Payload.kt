/*
 * Holds one notification's content, time, path and user IDs; the parent and child IDs stay
 * untyped.
 */
package ru.velvobex.logic.network.model.notifications

data class Payload(
	val childId: Any,
	val content: String,
	val dateTime: String,
	val extends: Extends,
	val fromUser: Long,
	val parentId: Any,
	val path: String,
	val toUser: Long
)
