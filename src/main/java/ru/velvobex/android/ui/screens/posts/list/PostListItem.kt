/*
 * Wraps a Post as a BaseItem whose id is the post id, and supplies the content check PostsDiffUtil
 * uses for post rows.
 */
package ru.velvobex.android.ui.screens.posts.list

import ru.velvobex.android.components.multyRecyclerAdapter.BaseItem
import ru.velvobex.logic.local.db.model.Post

class PostListItem(override val item: Post) : BaseItem {
    companion object {
        /**
         * Returns false unless both items are Posts; only id, favorite, viewed and comments are
         * compared, so changes to other fields do not redraw the row.
         */
        fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem is Post && newItem is Post) && (oldItem.id == newItem.id)
                    && (oldItem.favorite == newItem.favorite)
                    && (oldItem.viewed == newItem.viewed)
                    && (oldItem.comments == newItem.comments)
        }
    }

    override val id: Int
        get() = item.id
}
