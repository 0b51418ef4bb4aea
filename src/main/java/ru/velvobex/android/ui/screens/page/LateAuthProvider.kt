/*
 * Resolves the LateAuthManager each time invoke runs, from the Koin container reached through a
 * ComponentCallbacks, and passes the optional qualifier and parameter factory straight to Koin's
 * get.
 */
package ru.velvobex.android.ui.screens.page

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.velvobex.android.components.late_auth.LateAuthManager

class LateAuthProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LateAuthManager> {

    override fun invoke(): LateAuthManager =
        callbacks.getKoin()
            .get(LateAuthManager::class, qualifier, parameters)
}
