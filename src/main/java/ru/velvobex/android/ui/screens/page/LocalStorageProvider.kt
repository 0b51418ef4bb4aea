/*
 * Looks up the LocalStorageDao on every invoke, in the Koin container reached through a
 * ComponentCallbacks; whether callers get one shared instance depends on how the Koin definition
 * is declared.
 */
package ru.velvobex.android.ui.screens.page

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.velvobex.logic.local.LocalStorageDao

class LocalStorageProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LocalStorageDao> {

    override fun invoke(): LocalStorageDao =
        callbacks.getKoin()
            .get(LocalStorageDao::class, qualifier, parameters)
}
