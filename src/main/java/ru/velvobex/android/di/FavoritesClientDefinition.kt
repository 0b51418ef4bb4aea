/*
 * Koin definition that wraps the UserApi resolved from the requesting scope in a
 * FavoritesClientImpl. The lookup runs each time Koin invokes it and fails if no UserApi is
 * declared.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.logic.network.api.UserApi
import ru.velvobex.logic.repository.favorites.FavoritesClient
import ru.velvobex.logic.repository.favorites.FavoritesClientImpl

internal object FavoritesClientDefinition : Function2<Scope, DefinitionParameters, FavoritesClient> {
    override fun invoke(_this: Scope, it: DefinitionParameters): FavoritesClient = FavoritesClientImpl(
            _this.get<UserApi>(),
    )
}
