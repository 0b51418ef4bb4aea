package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel

/**
 * foldersInteractor and favoriteInteractor are both resolved by their declared parameter types, not by
 * their names.
 */
internal object FavoriteViewModelDefinition : Function2<Scope, DefinitionParameters, FavoriteViewModel> {
    // Remaining constructor parameters keep their defaults
    override fun invoke(viewModel: Scope, params: DefinitionParameters): FavoriteViewModel = FavoriteViewModel(
        postsInteractor = viewModel.get(),
        foldersInteractor = viewModel.get(),
        favoriteInteractor = viewModel.get(),
        logger = viewModel.get(),
    )
}
