/*
 * Creates a NotificationInteractor from the notification repository and the notifications list
 * repository, both looked up in the Koin scope that resolves it.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.ui.screens.notifications.logic.NotificationInteractor
import ru.velvobex.logic.repository.notifications.NotificationRepository
import ru.velvobex.logic.repository.notifications.NotificationsListRepository

internal object NotificationInteractorDefinition : Function2<Scope, DefinitionParameters, NotificationInteractor> {
    /**
     * The definition parameters are not read, so callers need not pass any.
     */
    override fun invoke(_this: Scope, it: DefinitionParameters) = NotificationInteractor(
            _this.get<NotificationRepository>(),
            _this.get<NotificationsListRepository>(),
    )
}
