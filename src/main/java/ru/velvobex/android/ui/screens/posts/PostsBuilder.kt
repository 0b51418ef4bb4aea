/*
 * Re-marks a list of feed items with favorite state from the FavoriteViewModel before display. For
 * each item it finds the favorite relation by post id and sets the favorite flag, folder id and
 * folder name, then converts the item back and removes duplicate posts. The view model's favorites
 * and folders are read at call time, so the result reflects whatever they hold then.
 */
package ru.velvobex.android.ui.screens.posts

import android.util.Log

import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.utils.extenstions.getFolderNameOrDefault
import ru.velvobex.android.utils.extenstions.getList
import ru.velvobex.android.utils.extenstions.getUniqueFavoriteList
import ru.velvobex.android.utils.extenstions.getUniquePostList
import ru.velvobex.android.utils.extenstions.mapIds
import ru.velvobex.android.utils.extenstions.toFeedItem
import ru.velvobex.android.utils.extenstions.toNewFeedItems
import ru.velvobex.logic.local.db.model.FeedItem

class PostsBuilder(
    private val viewModel: FavoriteViewModel,
) {

    fun updateList(posts: List<FeedItem>): List<FeedItem> {
        val updatedFavoriteIds = viewModel.favoriteIdsAlwaysFull.getUniqueFavoriteList()
        Log.d(
            "NewRequest",
            "updatedFavoriteIds = " + updatedFavoriteIds.map {
                "(${it.postId} = ${it.folderId}) "
            }
        )
        return posts.toNewFeedItems()
            .map { item ->
                val isFavorite = item.id in updatedFavoriteIds.mapIds()
                // Favorites [(12, 4)] give item 12 folderId 4 and the name of folder 4. Item 13
                // gets -1 and the fixed default label.
                val relation = updatedFavoriteIds.find { it.postId == item.id }?.folderId ?: -1
                item.favorite = isFavorite
                item.folderId = if (isFavorite) {
                    relation
                } else {
                    -1
                }
                item.folderName = if (isFavorite) {
                    getFolderName(relation)
                } else {
                    "Избранное"
                }
                Log.d("NewRequest", "${item.folderId}, ${item.id} ${item.folderName}")
                item.toFeedItem()
            }
            .getUniquePostList()
    }

    /**
     * The name is looked up by getFolderNameOrDefault in the view model's current folder list.
     */
    private fun getFolderName(folderId: Int?) = viewModel.favoriteFolders.getList()
        .getFolderNameOrDefault(folderId)

}
