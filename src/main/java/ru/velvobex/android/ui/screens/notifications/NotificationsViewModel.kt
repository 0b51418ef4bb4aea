package ru.velvobex.android.ui.screens.notifications

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import ru.velvobex.android.ui.base.BaseViewModel
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.screens.notifications.logic.NotificationErrorHandler
import ru.velvobex.android.ui.screens.notifications.logic.NotificationInteractor
import ru.velvobex.android.ui.screens.notifications.logic.NotificationsStatus
import ru.velvobex.android.utils.Event
import ru.velvobex.android.utils.extenstions.setAsRead
import ru.velvobex.logic.base.mapFailure as doOnError
import ru.velvobex.logic.base.mapSuccess as doOnSuccess
import ru.velvobex.logic.domain.Notification
import ru.velvobex.logic.errors.NotificationsError

class NotificationsViewModel(
    private val logger: Logger,
    private val interactor: NotificationInteractor,
    private val handler: NotificationErrorHandler,
    val notificationsCount: MutableLiveData<Int> = MutableLiveData(),
    val isNotificationOn: MutableLiveData<Boolean> = MutableLiveData(),
    val errorMessageRes: MutableLiveData<Event<Int>> = MutableLiveData(),
    val notifications: MutableLiveData<Pair<String, List<Notification>>> = MutableLiveData(),
    val notificationStatus: MutableLiveData<NotificationsStatus> = MutableLiveData()
) : BaseViewModel() {

    companion object {
        const val TYPE_REFRESH = "TYPE_REFRESH"
        const val TYPE_USUAL_LOADING = "TYPE_USUAL_LOADING"
    }

    var isBlocked = false
    var page = 1
    private var notificationList = mutableListOf<Notification>()

    /**
     * The handler gets this view model before any request is launched.
     */
    init {
        handler.setViewModel(this)
        loadNotificationStatus()
    }

    fun isInteractorNotificationOn(): Boolean = interactor.isNotificationOn()

    fun refreshAndView(showProgress: Boolean) {
        refresh(showProgress)
        setNotificationsViewed(false)
    }

    /**
     * Resetting the page and clearing the accumulated list before loading makes the result replace
     * the list instead of appending to it.
     */
    fun refresh(showProgress: Boolean = true) {
        page = 1
        notificationList.clear()
        getNotificationsList(showProgress, TYPE_REFRESH)
        loadNotificationsCount()
    }

    fun getNotificationsList(
        showProgress: Boolean = false,
        type: String = TYPE_USUAL_LOADING,
        isFromBottomLoading: Boolean = false
    ) {
        launch {
            if (showProgress) {
                notificationStatus.postValue(NotificationsStatus.LOADING)
            }
            interactor.getNotificationsList(page)
                .doOnSuccess { onSuccess(it, type, isFromBottomLoading) }
        }
    }

    fun setUserNotificationStatus(shouldOn: Boolean) {
        launch {
            if (shouldOn) {
                subscribeUser(false)
            } else if (shouldOn.not()) {
                unsubscribeUser()
            }
        }
    }

    fun subscribeUser(viewNotifications: Boolean) {
        launch {
            interactor.subscribeUser()
                .doOnSuccess { onUserSubscribedSuccess(viewNotifications) }
                .doOnError { onError(it) }
        }
    }

    fun setNotificationsViewed(needLog: Boolean) {
        launch {
            interactor.setNotificationsViewed()
                .doOnSuccess { onNotificationsViewedSuccess(needLog) }
        }
    }

    fun setRead(packageUuid: String, postSlug: String) {
        launch {
            // Logged before the request, so it is recorded even if marking as read fails.
            logger.logNotificationsListNavigation(postSlug)
            interactor.setRead(packageUuid)
                .doOnError { onError(it) }
                .doOnSuccess { onReadSuccess(it) }
        }
    }

    private fun onSuccess(
        list: List<Notification>,
        type: String,
        isFromBottomLoading: Boolean
    ) {
        // An empty first page means the user has no notifications at all. An empty later page
        // still counts as SUCCESS here, so the next step can tell the two apart.
        val notificationStatus = when {
            page != 1 || list.isNotEmpty() -> NotificationsStatus.SUCCESS
            else -> NotificationsStatus.EMPTY
        }

        // SUCCESS with an empty list means a later page came back empty, so the end of the list is
        // reported as FULL.
        val notificationStatusFinal = when {
            notificationStatus == NotificationsStatus.SUCCESS && list.isEmpty() -> NotificationsStatus.FULL
            else -> notificationStatus
        }

        // The page only advances after a bottom-scroll load or a first-page refresh. For example,
        // a refresh of 20 items moves to page 2, and a bottom load of page 2 moves to 3. Any other
        // load fetches the same page again.
        if (isFromBottomLoading || (type == TYPE_REFRESH && page == 1)) {
            page += 1
        }

        // Cleared only when a page arrives successfully.
        isBlocked = false
        this.notificationStatus.postValue(notificationStatusFinal)
        updateList(list, type)
    }

    private fun onError(error: NotificationsError) {
        handler.handle(error)
    }

    /**
     * The accumulated list keeps duplicates across pages. Only the posted copy is deduplicated.
     */
    private fun updateList(list: List<Notification>, type: String) {
        val newList = mutableListOf<Notification>().apply {
            addAll(notificationList)
            addAll(list)
        }
        notificationList = newList
        // Pages may overlap, so only the first notification with each id is shown
        notifications.postValue(type to newList.distinctBy { it.id }.toMutableList())
    }

    private fun onReadSuccess(notificationId: String) {
        notifications.setAsRead(notificationId)
    }

    private fun onNotificationsViewedSuccess(needLog: Boolean) {
        if (needLog) {
            logger.logNotificationsListOpen()
        }
        // The unread count is zeroed only after the server confirms the notifications were viewed.
        notificationsCount.postValue(0)
    }

    private fun onUserSubscribedSuccess(viewNotifications: Boolean) {
        if (viewNotifications) {
            refreshAndView(true)
        } else {
            refresh()
        }

        isNotificationOn.postValue(true)
    }

    private fun onUserUnsubscribedSuccess(status: Boolean) {
        isNotificationOn.postValue(false)
    }

    fun loadNotificationStatus() {
        launch {
            isNotificationOn.postValue(interactor.updateSubscriptionStatusFromSharedPreferences())
        }
    }

    private fun loadNotificationsCount() {
        launch {
            interactor.getNotificationsCount()
                .doOnSuccess { notificationsCount.postValue(it) }
        }
    }

    private fun unsubscribeUser() {
        launch {
            interactor.unsubscribeUser()
                .doOnError { onError(it) }
                .doOnSuccess { onUserUnsubscribedSuccess(it) }
        }
    }
}
