/*
 * Koin definition that provides NotificationRepository backed by NotificationRepositoryImpl, and
 * resolves each of its four constructor arguments from the scope by type.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.logic.repository.notifications.NotificationRepository
import ru.velvobex.logic.repository.notifications.NotificationRepositoryImpl

internal object NotificationRepositoryDefinition : (Scope, DefinitionParameters) -> NotificationRepository {
    /**
     * If any of the four argument types has no Koin binding, creation fails when the repository is
     * first requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationRepository =
        NotificationRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
