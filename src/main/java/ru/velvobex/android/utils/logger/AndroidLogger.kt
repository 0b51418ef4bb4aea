/*
 * Writes each analytics event to the Android log at info level as a JSON-like string keyed by the
 * category text.
 */
package ru.velvobex.android.utils.logger

import android.util.Log

class AndroidLogger : ILogger {

    override fun logEvent(category: Category, action: String?, label: String?) {
        Log.i("AndroidLogger", when {
            label == null && action != null -> "{\"${category.text}\":\"$action\"}"
            label == null && action == null -> "{\"${category.text}\"}"
            // For SCROLL_PAGE the label is written without quotes, so it appears as a number, for
            // example {"scroll_page": {"x":50}}.
            category == Category.SCROLL_PAGE -> "{\"${category.text}\": {\"$action\":$label}}"
            else -> "{\"${category.text}\": {\"$action\":\"$label\"}}"
        })
    }
}
