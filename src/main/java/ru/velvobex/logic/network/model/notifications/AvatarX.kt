/*
 * One avatar link of a notification payload; url is declared non-null.
 */
package ru.velvobex.logic.network.model.notifications

data class AvatarX(
	val url: String
)
