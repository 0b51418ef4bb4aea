package ru.velvobex.android.di

import org.koin.core.module.Module
import ru.velvobex.android.ui.screens.favorite.logic.FavoriteErrorHandler
import ru.velvobex.logic.repository.favorites.FavoritesClient
import ru.velvobex.logic.repository.favorites.FavoritesRepository

/**
 * Registers the favorites client and repository as singletons, so one instance of each is shared,
 * while each lookup of FavoriteErrorHandler builds a new one through its definition object.
 */
internal val favoritesRepositoriesDeclaration: Module.() -> Unit = {
    single<FavoritesClient> { FavoritesClientDefinition(this, it) }
    single<FavoritesRepository> { FavoritesRepositoryDefinition(this, it) }
    factory<FavoriteErrorHandler> { FavoriteErrorHandlerDefinition(this, it) }
}
