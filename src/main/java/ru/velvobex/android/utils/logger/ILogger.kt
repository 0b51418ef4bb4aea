/*
 * Receives one analytics event; action and label default to null, so a category can be logged
 * alone.
 */
package ru.velvobex.android.utils.logger

interface ILogger {
    fun logEvent(category: Category, action: String? = null, label: String? = null)
}
