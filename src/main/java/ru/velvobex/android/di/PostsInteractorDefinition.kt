/*
 * Builds a PostsInteractor from the local storage DAO and the posts repository resolved in the
 * Koin scope. The definition parameters go unused.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.ui.screens.posts.PostsInteractor
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.repository.posts.PostsRepository

internal object PostsInteractorDefinition : Function2<Scope, DefinitionParameters, PostsInteractor> {
    override fun invoke(_this: Scope, it: DefinitionParameters) = PostsInteractor(
            _this.get<LocalStorageDao>(),
            _this.get<PostsRepository>(),
    )
}
