package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.android.ui.screens.recipes.RecipeViewModel
import ru.velvobex.logic.repository.categories.CatsRepository
import ru.velvobex.logic.repository.favorites.FavoritesRepository
import ru.velvobex.logic.repository.notifications.NotificationRepository
import ru.velvobex.logic.repository.posts.PostsRepository
import ru.velvobex.logic.repository.user.UserRepository

/**
 * Repositories come from the scope; the three view models must be supplied by the caller as
 * parameters.
 */
internal object InitAppDataDefinition : Function2<Scope, DefinitionParameters, InitAppData> {
    /**
     * Parameters are read by index: 0 must be a FavoriteViewModel, 1 a NotificationsViewModel and
     * 2 a RecipeViewModel, or resolution fails.
     */
    override fun invoke(_this: Scope, it: DefinitionParameters) = InitAppData(
            _this.get<CatsRepository>(),
            _this.get<PostsRepository>(),
            _this.get<NotificationRepository>(),
            _this.get<UserRepository>(),
            _this.get<FavoritesRepository>(),
            it.get<FavoriteViewModel>(0),
            it.get<NotificationsViewModel>(1),
            it.get<RecipeViewModel>(2),
    )
}
