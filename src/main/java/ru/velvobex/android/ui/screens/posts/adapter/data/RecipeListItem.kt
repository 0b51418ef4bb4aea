/*
 * Exposes a network Recipe as a list entry that takes the recipe's own id, with a companion
 * comparer that decides content equality for diffing.
 */
package ru.velvobex.android.ui.screens.posts.adapter.data

import android.util.Log

import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.logic.network.model.recipes.Recipe

class RecipeListItem(
    override val item: Recipe
) : BaseItem {
    override val id: Int
        get() = item.id

    companion object {
        fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val areContentsTheSame = if (oldItem is Recipe && newItem is Recipe) {
                // Title and other fields are ignored; only id, favorite, comment count and the two
                // vote counters decide, so toggling favorite alone makes two recipes differ.
                val same = (oldItem.id == newItem.id)
                        && (oldItem.favorite == newItem.favorite)
                        && (oldItem.commentsCount == newItem.commentsCount)
                        && (oldItem.likeCnt == newItem.likeCnt)
                        && (oldItem.dislikeCtn == newItem.dislikeCtn)
                // Logs every Recipe pair, showing the favorite flag on both sides.
                Log.d(
                    "FeedItem",
                    "areContentsTheSame, title = ${oldItem.title}," +
                            " old = ${oldItem.favorite}, new = ${newItem.favorite}"
                )
                same
            } else {
                false
            }
            return areContentsTheSame
        }
    }
}
