package ru.velvobex.android.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.ui.screens.categories.CategoryViewModel
import ru.velvobex.android.ui.screens.comments.actionDialog.CommentsViewModel
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.android.ui.screens.page.PageViewModel
import ru.velvobex.android.ui.screens.profile.ProfileViewModel
import ru.velvobex.android.ui.screens.profile.editProfile.ProfileEditViewModel

/**
 * Each definition calls its factory only when the view model is requested, after this file's
 * top-level properties exist, so the factories may be declared below.
 */
val otherViewModels = module {
    viewModel<ProfileViewModel> { profileViewModelFactory() }
    viewModel<CategoryViewModel> { categoryViewModelFactory() }
    viewModel<ProfileEditViewModel> { profileEditViewModelFactory() }
    viewModel<AuthViewModel> { authViewModelFactory() }
    viewModel<CommentsViewModel> { commentsViewModelFactory() }
    viewModel<PageViewModel> { pageViewModelFactory() }
    // Unlike the view model entries above, this is one instance shared by every screen for the
    // container's lifetime.
    single<NotificationsViewModel> { notificationsViewModelFactory() }
}

/**
 * Each get() is resolved by its constructor parameter's type, so every such type must be
 * registered in a loaded module.
 */
private val profileViewModelFactory: Scope.() -> ProfileViewModel = { ProfileViewModel(get(), get(), get(), get()) }
private val categoryViewModelFactory: Scope.() -> CategoryViewModel = { CategoryViewModel(get()) }
private val profileEditViewModelFactory: Scope.() -> ProfileEditViewModel = { ProfileEditViewModel(get(), get(), get()) }
private val authViewModelFactory: Scope.() -> AuthViewModel = { AuthViewModel(get(), get(), get(), get()) }
private val commentsViewModelFactory: Scope.() -> CommentsViewModel = { CommentsViewModel(get(), get(), get()) }
private val pageViewModelFactory: Scope.() -> PageViewModel = { PageViewModel(get(), get(), get(), get()) }
private val notificationsViewModelFactory: Scope.() -> NotificationsViewModel = {
    NotificationsViewModel(
        logger = get(),
        interactor = get(),
        errorHandler = get()
    )
}
