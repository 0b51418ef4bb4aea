/*
 * Logs every notifications error, and only for a failed push subscription posts a string resource
 * id to the view model's error message event. All other errors are only logged.
 */
package ru.velvobex.android.ui.screens.notifications.logic

import android.util.Log
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.ErrorHandler
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.android.utils.postEvent
import ru.velvobex.logic.errors.NotificationsError

class NotificationErrorHandler : ErrorHandler<NotificationsViewModel, NotificationsError>() {
    override fun handle(error: NotificationsError) {
        Log.d("Notification", "[NOTIFICATIONS ERROR] = $error")
        when (error) {
            NotificationsError.CannotSubscribeUserError -> {
                viewModel.errorMessageRes.postEvent(R.string.error_cant_subscribe_push)
            }
            else -> {}
        }
    }
}
