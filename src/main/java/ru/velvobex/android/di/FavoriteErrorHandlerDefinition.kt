/*
 * Koin definition that builds a new FavoriteErrorHandler on each invoke and ignores both the scope
 * and the definition parameters.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.ui.screens.favorite.logic.FavoriteErrorHandler

internal object FavoriteErrorHandlerDefinition : Function2<Scope, DefinitionParameters, FavoriteErrorHandler> {
    override fun invoke(_this: Scope, it: DefinitionParameters) = FavoriteErrorHandler()
}
