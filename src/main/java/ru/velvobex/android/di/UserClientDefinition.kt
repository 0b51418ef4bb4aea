package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import ru.velvobex.logic.repository.user.UserClient
import ru.velvobex.logic.repository.user.UserClientImpl

/**
 * Registered with single, so one UserClientImpl is shared; userApi must be resolvable in Koin.
 */
internal object UserClientDefinition : Function2<Scope, DefinitionParameters, UserClient> {
    override fun invoke(single: Scope, params: DefinitionParameters): UserClient = UserClientImpl(
        userApi = single.get()
    )
}
