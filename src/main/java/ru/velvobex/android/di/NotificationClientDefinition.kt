/*
 * Koin definition that supplies NotificationClient as a NotificationClientImpl, resolving both
 * constructor arguments from the scope by their parameter types.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.logic.repository.notifications.NotificationClient
import ru.velvobex.logic.repository.notifications.NotificationClientImpl

internal object NotificationClientDefinition : (Scope, DefinitionParameters) -> NotificationClient {
    /**
     * The explicit return type makes this function expose the interface rather than the concrete
     * class.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationClient =
        NotificationClientImpl(
            scope.get(),
            scope.get(),
        )
}
