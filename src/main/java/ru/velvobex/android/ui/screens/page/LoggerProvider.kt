/*
 * Returns the ILogger bound in Koin each time invoke runs, using the container reached through a
 * ComponentCallbacks, and forwards the optional qualifier and parameter factory unchanged to
 * Koin's get.
 */
package ru.velvobex.android.ui.screens.page

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.velvobex.android.utils.logger.ILogger

class LoggerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ILogger> {

    override fun invoke(): ILogger =
        callbacks.getKoin()
            .get(ILogger::class, qualifier, parameters)
}
