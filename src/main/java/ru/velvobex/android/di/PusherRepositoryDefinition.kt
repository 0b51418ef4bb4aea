/*
 * Koin definition that supplies PusherRepository through PusherRepositoryImplementation, with its
 * one dependency resolved from the scope.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.logic.repository.pusher.PusherRepository
import ru.velvobex.logic.repository.pusher.PusherRepositoryImplementation

internal object PusherRepositoryDefinition : (Scope, DefinitionParameters) -> PusherRepository {
    /**
     * Declaring the interface as the return type keeps the implementation class hidden from
     * callers of this function.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PusherRepository =
        PusherRepositoryImplementation(scope.get())
}
