/*
 * Mutable feed section pairing identifiers and a scrollItem value with a Post list; every field
 * defaults to empty or zero.
 */
package ru.velvobex.logic.domain

import ru.velvobex.logic.local.db.model.Post

data class SmartFeed(
	var id: Int = 0,
	var name: String = "",
	var slug: String = "",
	var titleCat: String = "",
	var scrollItem: Int = 0,
	var data: List<Post> = listOf()
)
