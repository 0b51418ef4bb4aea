/*
 * Favorite toggle request for a post at a list position; the folder defaults to -1 with a default
 * name.
 */
package ru.velvobex.logic.domain

import ru.velvobex.logic.local.db.model.FeedItem

data class FavoriteRequest(val post: FeedItem,
                           val isFavorite: Boolean,
                           val position: Int,
						   var folderId: Int = -1,
						   var folderName: String? = "Избранное")
