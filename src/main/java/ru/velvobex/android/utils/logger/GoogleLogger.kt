/*
 * Sends each event as a Google Analytics event hit through the given tracker. A null action or
 * label is sent as an empty string.
 */
package ru.velvobex.android.utils.logger

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class GoogleLogger(private val tracker: Tracker) : ILogger {
    override fun logEvent(category: Category, action: String?, label: String?) {
        tracker.send(
            HitBuilders.EventBuilder()
                .setCategory(category.text)
                .setAction(action ?: "")
                .setLabel(label ?: "")
                .build()
        )

    }
}
