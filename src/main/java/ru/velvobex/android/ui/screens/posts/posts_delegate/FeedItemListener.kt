/*
 * Callbacks for clicks on a feed item, on its comments and on its favorite toggle.
 */
package ru.velvobex.android.ui.screens.posts.posts_delegate

import ru.velvobex.logic.local.db.model.FeedItem

interface FeedItemListener {
    fun clickItem(item: FeedItem)
    fun clickComment(item: FeedItem)
    fun setFavorite(item: FeedItem)
}
