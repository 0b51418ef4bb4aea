/*
 * Assembles a FoldersInteractor from the local storage DAO, the posts repository and the folders
 * repository, each resolved from the Koin scope that requests it.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.ui.screens.favorite.folders.logic.FoldersInteractor
import ru.velvobex.android.ui.screens.favorite.folders.logic.FoldersRepository
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.repository.posts.PostsRepository

internal object FoldersInteractorDefinition : Function2<Scope, DefinitionParameters, FoldersInteractor> {
    /**
     * The FoldersRepository resolved here is the single instance that the folders module
     * registers.
     */
    override fun invoke(_this: Scope, it: DefinitionParameters) = FoldersInteractor(
            _this.get<LocalStorageDao>(),
            _this.get<PostsRepository>(),
            _this.get<FoldersRepository>(),
    )
}
