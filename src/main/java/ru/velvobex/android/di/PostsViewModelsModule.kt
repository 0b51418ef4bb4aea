package ru.velvobex.android.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.velvobex.android.ui.screens.main.newPosts.NewPostsViewModel

internal val postsViewModels = module {
    // Arguments here are positional, so each get() takes its type from the matching constructor
    // position.
    viewModel { NewPostsViewModel(get(), get()) }
    viewModel(definition = WeekPostsViewModelDefinition)
    viewModel(definition = MonthPostsViewModelDefinition)

    viewModel(definition = SearchViewModelDefinition)
    viewModel(definition = SelectCatViewModelDefinition)
    viewModel(definition = FavoriteViewModelDefinition)
}
