/*
 * Koin definition for FavoritesRepository. invoke resolves five collaborators by type from the
 * requesting scope and passes them by name to FavoritesRepositoryImpl. The parameters argument is
 * ignored, so an injection site cannot supply values of its own. Whether the result is shared or
 * rebuilt depends on how a module registers this function; nothing here decides it.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.repository.comments.CommentsRepository
import ru.velvobex.logic.repository.favorites.FavoritesClient
import ru.velvobex.logic.repository.favorites.FavoritesRepository
import ru.velvobex.logic.repository.favorites.FavoritesRepositoryImpl
import ru.velvobex.logic.repository.posts.RemotePosts

internal object FavoritesRepositoryDefinition : Function2<Scope, DefinitionParameters, FavoritesRepository> {
    /**
     * Every dependency is looked up on first injection, so a definition missing from the other
     * modules only fails at that point.
     */
    override fun invoke(_this: Scope, it: DefinitionParameters): FavoritesRepository = FavoritesRepositoryImpl(
            favoritesClient = _this.get<FavoritesClient>(),
            db = _this.get<DataBase>(),
            remotePosts = _this.get<RemotePosts>(),
            commentsRepository = _this.get<CommentsRepository>(),
            localStorageDao = _this.get<LocalStorageDao>()
    )
}
