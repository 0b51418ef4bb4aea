/*
 * Wraps a database Post as a list entry keyed by the post's id, and provides a content comparer
 * used when the list is diffed.
 */
package ru.velvobex.android.ui.screens.posts.adapter.data

import android.util.Log

import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.logic.local.db.model.Post

class PostListItem(
    item: Post
) : BaseItem {
    private val post: Post = item

    override val id: Int
        get() = post.id

    override val item: Any
        get() = post

    companion object {
        fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val areContentsTheSame = if (oldItem is Post && newItem is Post) {
                // Equal only when id, favorite, viewed, comments and both folder fields all match;
                // for example, a post moved to another folder keeps its id but compares unequal,
                // so it is reported as changed.
                val same = (oldItem.id == newItem.id)
                        && (oldItem.favorite == newItem.favorite)
                        && (oldItem.viewed == newItem.viewed)
                        && (oldItem.comments == newItem.comments)
                        && (oldItem.folderId == newItem.folderId)
                        && (oldItem.folderName == newItem.folderName)
                // Logs the title and both folder names for every Post pair, whatever the result.
                Log.d(
                    "PostItem",
                    "areContentsTheSame, title = ${oldItem.title}," +
                            " old = ${oldItem.folderName}," +
                            " new = ${newItem.folderName}"
                )
                same
            } else {
                // Any non-Post argument counts as different content.
                false
            }
            return areContentsTheSame
        }
    }
}
