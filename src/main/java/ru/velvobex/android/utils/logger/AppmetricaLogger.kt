/*
 * Sends each event to AppMetrica under the category text, with action and label packed into a
 * small JSON string as key and value.
 */
package ru.velvobex.android.utils.logger

import com.yandex.metrica.YandexMetrica

class AppmetricaLogger : ILogger {

    override fun logEvent(category: Category, action: String?, label: String?) {
        when {
            label == null && action != null -> YandexMetrica.reportEvent(category.text, "{\"${escape(action)}\":\"\"}")
            label == null && action == null -> YandexMetrica.reportEvent(category.text)
            category == Category.SCROLL_PAGE -> YandexMetrica.reportEvent(category.text, "{\"${escape(action)}\":$label}")
            else -> YandexMetrica.reportEvent(category.text, "{\"${escape(action)}\":\"${escape(label)}\"}")
        }
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again: a"b becomes a\"b. A null value becomes the text "null".
     */
    private fun escape(value: String?): String =
        value.toString().replace("\\", "\\\\").replace("\"", "\\\"")

}
