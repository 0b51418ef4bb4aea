package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import ru.velvobex.logic.repository.user.UserRepository
import ru.velvobex.logic.repository.user.UserRepositoryImpl

/**
 * userClient resolves to the shared UserClient from UserClientDefinition; localStorageDao must be declared in
 * a loaded module.
 */
internal object UserRepositoryDefinition : Function2<Scope, DefinitionParameters, UserRepository> {
    override fun invoke(single: Scope, params: DefinitionParameters): UserRepository = UserRepositoryImpl(
        userClient = single.get(),
        localStorageDao = single.get()
    )
}
