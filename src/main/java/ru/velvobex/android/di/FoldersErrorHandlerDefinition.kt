/*
 * Creates a FoldersErrorHandler with no dependencies, leaving unused the scope and parameters that
 * Koin passes in.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.ui.screens.favorite.folders.logic.FoldersErrorHandler

internal object FoldersErrorHandlerDefinition : Function2<Scope, DefinitionParameters, FoldersErrorHandler> {
    override fun invoke(_this: Scope, it: DefinitionParameters) = FoldersErrorHandler(
    )
}
