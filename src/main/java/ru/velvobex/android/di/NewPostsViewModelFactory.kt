/*
 * Builds a NewPostsViewModel for Koin by resolving five collaborators from the given scope, and is
 * a function object so a module can pass it as a definition.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.ui.screens.favorite.logic.FavoriteInteractor
import ru.velvobex.android.ui.screens.main.newPosts.NewPostsViewModel
import ru.velvobex.android.ui.screens.posts.PostsInteractor
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.repository.notifications.NotificationRepository
import ru.velvobex.logic.repository.smartFeed.SmartFeedRepository

internal object NewPostsViewModelFactory : (Scope, DefinitionParameters) -> NewPostsViewModel {
    /**
     * Params are ignored, so each dependency must be registered in the Koin graph, or get throws
     * when the view model is requested.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = NewPostsViewModel(
        postsInteractor = scope.get<PostsInteractor>(),
        favoriteInteractor = scope.get<FavoriteInteractor>(),
        smartFeedRepository = scope.get<SmartFeedRepository>(),
        notificationRepository = scope.get<NotificationRepository>(),
        localStorageDao = scope.get<LocalStorageDao>(),
    )
}
