/*
 * Turns notification repository calls into Result values. For the subscribe and unsubscribe calls,
 * a false return from the repository becomes a Fail. The count, list, viewed and read calls catch
 * any Throwable and map it to one fixed NotificationsError per operation, dropping the exception.
 * Subscription state comes from one repository and the notification list from another, and no
 * state is kept here.
 */
package ru.velvobex.android.ui.screens.notifications.logic

import ru.velvobex.logic.base.Result
import ru.velvobex.logic.domain.Notification
import ru.velvobex.logic.errors.NotificationsError
import ru.velvobex.logic.repository.notifications.NotificationRepository
import ru.velvobex.logic.repository.notifications.NotificationsListRepository

class NotificationInteractor(
    private val repository: NotificationRepository,
    private val notificationsListRepository: NotificationsListRepository,
) {

    /**
     * Returned as is, without a Result wrapper.
     */
    fun isNotificationOn() = repository.getSubStatus()

    suspend fun updateSubscriptionStatusFromSharedPreferences() = repository.updateSubscriptionStatusFromSharedPreferences()

    /**
     * Success always carries true, and a false becomes CannotSubscribeUserError, which
     * NotificationErrorHandler turns into a user message.
     */
    suspend fun subscribeUser(): Result<Boolean, NotificationsError> = if (repository.subscribeUser()) {
        Result.Success(true)
    } else {
        Result.Fail(NotificationsError.CannotSubscribeUserError)
    }

    suspend fun unsubscribeUser(): Result<Boolean, NotificationsError> = if (repository.unsubscribeUser()) {
        Result.Success(true)
    } else {
        Result.Fail(NotificationsError.CannotUnsubscribeUserError)
    }

    /**
     * Every Throwable, including coroutine cancellation, ends up as the same Fail value.
     */
    suspend fun getNotificationsCount(): Result<Int, NotificationsError> = try {
        Result.Success(notificationsListRepository.getNotificationsCount())
    } catch (t: Throwable) {
        Result.Fail(NotificationsError.CannotGetNotificationsCount)
    }

    suspend fun getNotificationsList(page: Int): Result<List<Notification>, NotificationsError> = try {
        Result.Success(notificationsListRepository.getNotificationsList(page))
    } catch (t: Throwable) {
        Result.Fail(NotificationsError.CannotGetNotificationsList)
    }

    suspend fun setNotificationsViewed(): Result<Int, NotificationsError> = try {
        Result.Success(notificationsListRepository.setNotificationsViewed())
    } catch (t: Throwable) {
        Result.Fail(NotificationsError.CannotSetNotificationsListViewed)
    }

    /**
     * Success carries whatever string the repository returns for the given packageUuid.
     */
    suspend fun setRead(packageUuid: String): Result<String, NotificationsError> = try {
        Result.Success(notificationsListRepository.setRead(packageUuid))
    } catch (t: Throwable) {
        Result.Fail(NotificationsError.CannotSetRead)
    }
}
