/*
 * Koin definition that builds a SearchViewModel, taking its posts and favorite interactors from
 * the given scope by their constructor types.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import ru.velvobex.android.ui.screens.categories.SearchViewModel

internal object SearchViewModelDefinition : Function2<Scope, DefinitionParameters, SearchViewModel> {
    override fun invoke(viewModel: Scope, params: DefinitionParameters): SearchViewModel = SearchViewModel(
        postsInteractor = viewModel.get(),
        favoriteInteractor = viewModel.get(),
    )
}
