/*
 * Declares fetching one SmartFeed as a Result, given the list of smart feeds already held.
 */
package ru.velvobex.logic.repository.smartFeed

import ru.velvobex.logic.domain.SmartFeed
import ru.velvobex.logic.network.Result

interface SmartFeedRepository {
    suspend fun getSmartFeed(
        currentSmartFeeds: List<SmartFeed>
    ): Result<SmartFeed>
}
