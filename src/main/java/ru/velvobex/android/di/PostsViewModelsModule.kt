/*
 * Registers the ViewModel definitions for the post screens as one Koin module body; their order
 * does not matter, because each resolves its dependencies only when its ViewModel is requested.
 */
package ru.velvobex.android.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal val postsViewModelsDeclaration: Module.() -> Unit = {
    viewModel(definition = NewPostsViewModelFactory)
    viewModel(definition = WeekPostsViewModelDefinition)
    viewModel(definition = MonthPostsViewModelDefinition)

    viewModel(definition = SearchViewModelDefinition)
    viewModel(definition = SelectCatViewModelDefinition)
    viewModel(definition = FavoriteViewModelDefinition)
}
