/*
 * Resolves the Logger from ru.velvobex.android.ui.base through Koin each time invoke runs; this is
 * a separate binding from the ILogger that LoggerProvider fetches.
 */
package ru.velvobex.android.ui.screens.page

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.velvobex.android.ui.base.Logger

class UiLoggerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Logger> {

    override fun invoke(): Logger =
        callbacks.getKoin()
            .get(Logger::class, qualifier, parameters)
}
