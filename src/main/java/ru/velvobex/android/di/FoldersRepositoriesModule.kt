package ru.velvobex.android.di

import org.koin.core.module.Module
import ru.velvobex.android.ui.screens.favorite.folders.logic.FoldersErrorHandler
import ru.velvobex.android.ui.screens.favorite.folders.logic.FoldersRepository
import ru.velvobex.logic.repository.folders.FoldersClient

/**
 * Registers the folders client and repository as shared singletons and the error handler as a
 * factory that builds a new one on each lookup. The repository's definition resolves the client
 * registered here.
 */
internal val foldersRepositoriesDeclaration: Module.() -> Unit = {
    single<FoldersClient> { FoldersClientDefinition(this, it) }
    single<FoldersRepository> { FoldersRepositoryDefinition(this, it) }
    factory<FoldersErrorHandler> { FoldersErrorHandlerDefinition(this, it) }
}
