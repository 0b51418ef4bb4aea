/*
 * Serves as the Koin definition for MonthPostsViewModel: Koin invokes it with the current scope,
 * and both interactors come from that scope by their parameter types.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import ru.velvobex.android.ui.screens.main.monthPosts.MonthPostsViewModel

internal object MonthPostsViewModelDefinition : Function2<Scope, DefinitionParameters, MonthPostsViewModel> {
    override fun invoke(viewModel: Scope, params: DefinitionParameters): MonthPostsViewModel = MonthPostsViewModel(
        postsInteractor = viewModel.get(),
        favoriteInteractor = viewModel.get(),
    )
}
