/*
 * Koin definition for WeekPostsViewModel: each call creates a new instance whose two interactors
 * are resolved from the given scope by type.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import ru.velvobex.android.ui.screens.main.weekPosts.WeekPostsViewModel

internal object WeekPostsViewModelDefinition : Function2<Scope, DefinitionParameters, WeekPostsViewModel> {
    override fun invoke(viewModel: Scope, params: DefinitionParameters): WeekPostsViewModel = WeekPostsViewModel(
        postsInteractor = viewModel.get(),
        favoriteInteractor = viewModel.get(),
    )
}
