/*
 * Callback through which a smart feed row reports a horizontal scroll offset.
 */
package ru.velvobex.android.components.smartFeed

import ru.velvobex.logic.domain.SmartFeed

interface SmartFeedAdapterListener {
    fun setScrollSmartFeed(smartFeed: SmartFeed, scroll:Int)
}
