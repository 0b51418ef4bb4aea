/*
 * Registers the notification client, the repositories, the pusher repository and the error handler
 * in Koin, binding each to its interface type through the standalone definition objects.
 */
package ru.velvobex.android.di

import org.koin.core.module.Module
import ru.velvobex.android.ui.screens.notifications.logic.NotificationErrorHandler
import ru.velvobex.logic.repository.notifications.NotificationClient
import ru.velvobex.logic.repository.notifications.NotificationRepository
import ru.velvobex.logic.repository.notifications.NotificationsListRepository
import ru.velvobex.logic.repository.pusher.PusherRepository

/**
 * The four client and repository bindings are singletons shared across the container, while
 * NotificationErrorHandler is a factory rebuilt on each injection; Koin resolves dependencies when
 * they are requested, so declaration order does not matter.
 */
internal val notificationsRepositoriesDeclaration: Module.() -> Unit = {

    single<NotificationClient>(definition = NotificationClientDefinition)
    single<NotificationRepository>(definition = NotificationRepositoryDefinition)
    single<NotificationsListRepository>(definition = NotificationsListRepositoryDefinition)
    single<PusherRepository>(definition = PusherRepositoryDefinition)
    factory<NotificationErrorHandler>(definition = NotificationErrorHandlerDefinition)

}
