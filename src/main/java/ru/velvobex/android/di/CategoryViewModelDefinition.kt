/*
 * Koin definition that creates a CategoryViewModel, resolving its single constructor dependency
 * from the calling scope by its declared type.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.ui.screens.categories.CategoryViewModel

internal object CategoryViewModelDefinition : (Scope, DefinitionParameters) -> CategoryViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        CategoryViewModel(scope.get())
}
