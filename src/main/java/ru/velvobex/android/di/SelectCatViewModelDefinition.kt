/*
 * Builds a SelectCatViewModel for Koin from two interactors found in the given scope.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import ru.velvobex.android.ui.screens.categories.select_category.SelectCatViewModel

internal object SelectCatViewModelDefinition : Function2<Scope, DefinitionParameters, SelectCatViewModel> {
    /**
     * If either interactor has no binding, the get() call throws when the ViewModel is created,
     * not when the module is loaded.
     */
    override fun invoke(viewModel: Scope, params: DefinitionParameters): SelectCatViewModel = SelectCatViewModel(
        postsInteractor = viewModel.get(),
        favoriteInteractor = viewModel.get(),
    )
}
