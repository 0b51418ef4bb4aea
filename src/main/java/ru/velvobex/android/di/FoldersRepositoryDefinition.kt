/*
 * Binds FoldersRepository to FoldersRepositoryImpl, built from the database, the folders client
 * and the local storage DAO, each resolved from the Koin scope.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.ui.screens.favorite.folders.logic.FoldersRepository
import ru.velvobex.android.ui.screens.favorite.folders.logic.FoldersRepositoryImpl
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.repository.folders.FoldersClient

internal object FoldersRepositoryDefinition : Function2<Scope, DefinitionParameters, FoldersRepository> {
    /**
     * The explicit interface return type keeps FoldersRepositoryImpl hidden from callers. A
     * missing binding for any of the three dependencies fails resolution.
     */
    override fun invoke(_this: Scope, it: DefinitionParameters): FoldersRepository = FoldersRepositoryImpl(
            _this.get<DataBase>(),
            _this.get<FoldersClient>(),
            _this.get<LocalStorageDao>(),
    )
}
