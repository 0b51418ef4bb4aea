/*
 * Adapts a SmartFeed to BaseItem by exposing its id and the feed itself.
 */
package ru.velvobex.android.components.smartFeed

import ru.velvobex.android.components.multyRecyclerAdapter.BaseItem
import ru.velvobex.logic.domain.SmartFeed

class SmartFeedListItem(private val feed: SmartFeed):BaseItem {

    override val id: Int
        get() = feed.id
    override val item: Any
        get() = feed


    companion object {

        /**
         * Content counts as equal when both are SmartFeed with the same id and name. Changes to
         * data or scrollItem alone are ignored.
         */
        fun areContentsTheSame(oldItem: Any, newItem: Any) =
            oldItem is SmartFeed && newItem is SmartFeed &&
                    oldItem.id == newItem.id &&
                    oldItem.name == newItem.name


    }

}
