/*
 * Koin definition that supplies NotificationsListRepository as NotificationsListRepositoryImpl,
 * mixing dependencies resolved from the scope with a directly constructed ApplicationDispatchers.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.logic.repository.ApplicationDispatchers
import ru.velvobex.logic.repository.notifications.NotificationsListRepository
import ru.velvobex.logic.repository.notifications.NotificationsListRepositoryImpl

internal object NotificationsListRepositoryDefinition : (Scope, DefinitionParameters) -> NotificationsListRepository {
    /**
     * The second argument is a new ApplicationDispatchers built here instead of one taken from the
     * container, so it is not a Koin-managed instance; the first and third arguments are resolved
     * by type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationsListRepository =
        NotificationsListRepositoryImpl(
            scope.get(),
            ApplicationDispatchers(),
            scope.get(),
        )
}
