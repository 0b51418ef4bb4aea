/*
 * Wraps a SmartFeed as a list entry keyed by feed id; contents match only when both are SmartFeed
 * values with equal id and name.
 */
package ru.velvobex.android.ui.screens.posts.adapter.data

import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.logic.domain.SmartFeed

class SmartFeedListItem(
    item: SmartFeed
) : BaseItem {
    private val feed: SmartFeed = item

    override val id: Int
        get() = feed.id

    override val item: Any
        get() = feed

    companion object {
        fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is SmartFeed && newItem is SmartFeed) {
                (oldItem.id == newItem.id)
                        && (oldItem.name == newItem.name)
            } else {
                // Mixed or non-SmartFeed arguments compare as different.
                false
            }
        }
    }
}
