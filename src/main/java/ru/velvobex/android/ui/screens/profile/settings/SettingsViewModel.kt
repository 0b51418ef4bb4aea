/*
 * Backs the settings screen by exposing the notification subscription state as LiveData. The state
 * is loaded once at creation and updated when the user toggles it, and the cards-view choice is
 * stored through LocalStorageDao.
 */
package ru.velvobex.android.ui.screens.profile.settings

import androidx.lifecycle.MutableLiveData
import ru.velvobex.android.ui.base.BaseViewModel
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.repository.notifications.NotificationRepository

class SettingsViewModel(
    private val notificationRepository: NotificationRepository,
    private val localStorageDao: LocalStorageDao
) : BaseViewModel() {

    var notification: MutableLiveData<Boolean> = MutableLiveData()

    init {
        doWork {
            notification.postValue(notificationRepository.updateSubscriptionStatusFromSharedPreferences())
        }
    }

    fun setUserNotificationStatus(isSubscribed: Boolean) {
        // The switch shows the user's choice at once, then is overwritten by whatever getSubStatus
        // reports after the subscribe or unsubscribe call.
        notification.value = isSubscribed
        doWork {
            if (isSubscribed) notificationRepository.subscribeUser() else notificationRepository.unsubscribeUser()
            notification.postValue(notificationRepository.getSubStatus())
        }
    }

    fun setCardsViewChecked(checked: Boolean) {
        localStorageDao.setCardsView(checked)
    }
}
