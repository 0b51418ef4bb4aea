/*
 * Koin definition that creates a NotificationErrorHandler with no dependencies; it is registered
 * as a factory, so each request gets a new instance.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.ui.screens.notifications.logic.NotificationErrorHandler

internal object NotificationErrorHandlerDefinition : (Scope, DefinitionParameters) -> NotificationErrorHandler {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        NotificationErrorHandler()
}
