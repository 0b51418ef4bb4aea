/*
 * Binds the FoldersClient interface to FoldersClientImpl, which wraps the FoldersApi taken from
 * the Koin scope. Resolution fails if no FoldersApi is registered.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.logic.network.api.FoldersApi
import ru.velvobex.logic.repository.folders.FoldersClient
import ru.velvobex.logic.repository.folders.FoldersClientImpl

internal object FoldersClientDefinition : Function2<Scope, DefinitionParameters, FoldersClient> {
    override fun invoke(_this: Scope, it: DefinitionParameters): FoldersClient = FoldersClientImpl(
            _this.get<FoldersApi>(),
    )
}
