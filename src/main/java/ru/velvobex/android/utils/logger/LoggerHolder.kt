/*
 * Forwards each event to every logger held in the collection. Its default HashSet ignores a logger
 * added twice and iterates in no fixed order.
 */
package ru.velvobex.android.utils.logger

class LoggerHolder(
    private val loggers: MutableCollection<ILogger> = HashSet()
) : ILogger, MutableCollection<ILogger> by loggers {
    override fun logEvent(category: Category, action: String?, label: String?) {
        loggers.forEach {
            it.logEvent(category, action, label)
        }
    }
}
