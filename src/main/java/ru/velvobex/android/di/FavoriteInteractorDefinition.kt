/*
 * Supplies Koin with a FavoriteInteractor built from the user, posts and favorites repositories
 * found in the scope that resolves it.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.ui.screens.favorite.logic.FavoriteInteractor
import ru.velvobex.logic.repository.favorites.FavoritesRepository
import ru.velvobex.logic.repository.posts.PostsRepository
import ru.velvobex.logic.repository.user.UserRepository

internal object FavoriteInteractorDefinition : Function2<Scope, DefinitionParameters, FavoriteInteractor> {
    /**
     * Each get call fails resolution if its repository has no binding in the scope, and the passed
     * parameters are not read.
     */
    override fun invoke(_this: Scope, it: DefinitionParameters) = FavoriteInteractor(
            _this.get<UserRepository>(),
            _this.get<PostsRepository>(),
            _this.get<FavoritesRepository>(),
    )
}
