/*
 * Registers Koin view model definitions for profile, category, profile editing, auth, comments,
 * page, recipe and notification screens. Four entries pass named definition values, three call the
 * private Scope lambdas below, and the recipe entry builds its view model inline. Every
 * constructor argument is resolved from the scope when the view model is created.
 */
package ru.velvobex.android.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.core.module.Module
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.ui.screens.categories.CategoryViewModel
import ru.velvobex.android.ui.screens.comments.actionDialog.CommentsViewModel
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.android.ui.screens.page.PageViewModel
import ru.velvobex.android.ui.screens.profile.ProfileViewModel
import ru.velvobex.android.ui.screens.profile.editProfile.ProfileEditViewModel
import ru.velvobex.android.ui.screens.recipes.RecipeViewModel

/**
 * Applied as a Module body, so no view model is built until one is requested, and viewModel ties
 * each instance to the Android ViewModel lifecycle.
 */
internal val otherViewModelsDeclaration: Module.() -> Unit = {
    viewModel<ProfileViewModel>(definition = ProfileViewModelDefinition)
    viewModel<CategoryViewModel>(definition = CategoryViewModelDefinition)
    viewModel<ProfileEditViewModel>(definition = ProfileEditViewModelDefinition)
    viewModel<AuthViewModel>(definition = AuthViewModelDefinition)
    viewModel<CommentsViewModel> { commentsViewModelFactory() }
    viewModel<PageViewModel> { pageViewModelFactory() }
    viewModel<RecipeViewModel> { RecipeViewModel(get(), get(), get(), get(), get()) }
    viewModel<NotificationsViewModel> { notificationsViewModelFactory() }
}

/**
 * Each get() takes its type from the matching constructor parameter's position.
 */
private val commentsViewModelFactory: Scope.() -> CommentsViewModel = { CommentsViewModel(get(), get(), get()) }
private val pageViewModelFactory: Scope.() -> PageViewModel = { PageViewModel(get(), get(), get(), get()) }
/**
 * Named arguments make each resolved dependency's target parameter explicit.
 */
private val notificationsViewModelFactory: Scope.() -> NotificationsViewModel = {
    NotificationsViewModel(
        logger = get(),
        interactor = get(),
        handler = get()
    )
}
