/*
 * Resolves the analytics Tracker on each invoke, from the Koin container reached through a
 * ComponentCallbacks, and forwards the optional qualifier and parameter factory to Koin's get.
 */
package ru.velvobex.android.ui.screens.page

import android.content.ComponentCallbacks
import com.google.android.gms.analytics.Tracker
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Tracker> {

    override fun invoke(): Tracker =
        callbacks.getKoin()
            .get(Tracker::class, qualifier, parameters)
}
