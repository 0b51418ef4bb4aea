/*
 * Resolves a FavoriteActionsController each time invoke runs, from the Koin container reached
 * through a ComponentCallbacks such as a fragment or activity.
 */
package ru.velvobex.android.ui.screens.page

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.velvobex.android.ui.screens.favorite.FavoriteActionsController

class FavoriteActionsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FavoriteActionsController> {

    /**
     * A null qualifier looks up the unqualified definition.
     */
    override fun invoke(): FavoriteActionsController =
        callbacks.getKoin()
            .get(FavoriteActionsController::class, qualifier, parameters)
}
