package ru.velvobex.logic.repository.notifications

import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.notifications.NotificationResponse
import ru.velvobex.logic.utils.DeviceInfo

class NotificationRepositoryImpl(
    private val db: DataBase,
    private val deviceInfo: DeviceInfo,
    private val localStorageDao: LocalStorageDao,
    private val notificationClient: NotificationClient
) : NotificationRepository {

    // значения для проверки статуса подписки.
    private var firebaseCloudMessagesToken: String = ""
    private var userStatus: NotificationResponse? = getNotificationResponseFromDataBase()

    override suspend fun subscribeUser(): Boolean = withContext(Dispatchers.IO) {
        val notificationSubResult =
            notificationClient.subscribeUser(
                firebaseCloudMessagesToken,
                userStatus?.responseData?.id ?: ""
            )
        Log.d("Notifications","subscribeUser() = $notificationSubResult")

        // A 204 code also counts as success, even when the status is not SUCCESS.
        if (notificationSubResult.status == Result.Status.SUCCESS || notificationSubResult.code == 204) {
            // Null when no status is loaded; the push flag is still set, but nothing is written to
            // the database.
            val newStatus = userStatus?.copy(responseData = userStatus?.responseData?.copy(subscribed = 1))
            localStorageDao.setPush(true)
            saveNotificationResponse(newStatus)
            return@withContext true
        }

        return@withContext false
    }

    override suspend fun unsubscribeUser(): Boolean = withContext(Dispatchers.IO) {
        val notificationSubResult =
            withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
                return@withContext notificationClient.unsubscribeUser(
                    firebaseCloudMessagesToken,
                    userStatus?.responseData?.id ?: ""
                )


            }

        if (notificationSubResult.status == Result.Status.SUCCESS || notificationSubResult.code == 204) {
            val newStatus =
                userStatus?.copy(responseData = userStatus?.responseData?.copy(subscribed = 0))
            localStorageDao.setPush(false)
            saveNotificationResponse(newStatus)
            return@withContext true
        }
        return@withContext false
    }

    /**
     * функция для получения статуса подписки от веб сервиса рассылки.
     *
     * если это первый запуск уведомлений, то пользователя подписываем.
     *
     * если что:
     * - userStatus - здесь находится последнее сохраненное состояние полученное [getPushUserStatus]
     *      - по нему же происходит все взаимодействия с веб-сервисом
     * - если запрос статуса неуспешен, то пользователя регистрируем через [addUser].
     */

    // получем статус подписки из веб сервиса..
    override suspend fun getPushUserStatus()  {
        val notificationGetStatusRes = notificationClient.getPushUserStatus(
            deviceInfo.deviceId
        )
        Log.d("Notifications","getPushUserStatus = $notificationGetStatusRes")

        if (notificationGetStatusRes.status == Result.Status.SUCCESS) {
            // The first-time flag is cleared before subscribing, so the automatic subscription is
            // tried only once, even if it fails.
            if (localStorageDao.isNotificationsOnFirstTime()) {
                localStorageDao.setNotificationsOnFirstTime()
                val isSubscribed = subscribeUser()
                if (isSubscribed) localStorageDao.setPush(true)
                Log.d("Notifications","isNotificationsOnFirstTime, isSubscribed = $isSubscribed")
            }
            saveNotificationResponse(notificationGetStatusRes.data)
        } else {
            // Any non-successful status request registers the device as a new user.
            addUser()
        }
    }

    override fun getSubStatus() : Boolean {
         // An unset preference reads as not subscribed.
         return localStorageDao.getPush() ?: false
    }

    //функция для проверки статуса подписки
    //проверка идет в sharedPrefs и по userStatus
    override suspend fun updateSubscriptionStatusFromSharedPreferences(): Boolean =
        withContext(Dispatchers.IO) {
            val statusSubFromSharedPrefs: Boolean? = localStorageDao.getPush()

            if (statusSubFromSharedPrefs != null) {
                return@withContext statusSubFromSharedPrefs
            } else {
                //если в sharedPrefs пусто, т.е. заходим в первый раз
                //неизвестно подписан пользователь или нет.
                //то по дефолту подписываем пользователя
                Log.d("Notifications","updateSubscriptionStatusFromSharedPreferences ne empty = ${subscribeUser()}")
                // subscribeUser() has already stored subscribed = 1 here if it succeeded and a
                // status was loaded; otherwise this returns the previously saved flag, or false
                // when nothing is saved.
                return@withContext userStatus?.responseData?.subscribed == 1
            }
        }

    //функция для проверки firebaseCloudMessagesToken
    //сохраняем полученный хэш-код FCM и проверяем на предмет изменения..
    override suspend fun checkFirebaseCloudMessagesToken(token: String) {
        // The field starts as "", so the first non-empty token always passes; repeating the same
        // token makes no network calls.
        if (token != firebaseCloudMessagesToken) {
            firebaseCloudMessagesToken = token

            //сохраняем его в sharedPrefs
            localStorageDao.saveFirebaseCloudMessagesToken(firebaseCloudMessagesToken)
            // Equivalent to "no saved token, or no saved id": the status is then fetched, or the
            // user registered, instead of sending a token update.
            if(userStatus?.responseData?.token.isNullOrEmpty() ||
                userStatus?.responseData?.token.isNullOrEmpty().not() && userStatus?.responseData?.id.isNullOrEmpty()){
                Log.d("Notifications","checkFirebaseCloudMessagesToken getPushUserStatus")
                getPushUserStatus() //получаем статус или регистрируем нового
            } else {
                //отправляем на сервер новый FCM и получаем новый список токенов.
                updateToken()
            }
        }
    }

    //функция для регистрации wp_user_id
    override suspend fun addWpUserId(wp_user_id: String) {

        // Missing id or token is sent as an empty string.
        val wpIdResult = notificationClient.addWpUserId(
            userStatus?.responseData?.id ?: "",
            userStatus?.responseData?.token ?: "",
            deviceInfo.deviceId,
            wp_user_id
        )

        if (wpIdResult.status == Result.Status.SUCCESS) {
            saveNotificationResponse(wpIdResult.data)
        }
    }

    private suspend fun updateToken() {
        val newTokensList =
            notificationClient.updateToken(userStatus?.responseData?.id ?: "", firebaseCloudMessagesToken)

        if (newTokensList.status == Result.Status.SUCCESS) {
            saveNotificationResponse(newTokensList.data)
        }
    }

    private suspend fun addUser() {
        val notificationData = notificationClient.addUserToNotifications(
            firebaseCloudMessagesToken,
            deviceInfo.deviceId,
            deviceInfo.userAgent
        )

        if (notificationData.status == Result.Status.SUCCESS) {
            saveNotificationResponse(notificationData.data)
        }
    }

    /**
     * Здесь берем все из бд..
     */
    private fun getNotificationResponseFromDataBase(): NotificationResponse? {
        val setting = db.getSetting(ru.velvobex.logic.domain.Settings.notification.name)
        // Null when the notification setting has never been saved; the value is parsed from its
        // opt string.
        return setting?.let { NotificationResponse().getFromString(it.opt) }
    }


    //обновляем состояние подписки, если ответ успешный и userStatus!=новый объект,
    // и сохраняем его в бд..
    private suspend fun saveNotificationResponse(userStatus: NotificationResponse?) {
        // Null responses, unsuccessful ones and ones equal to the current status are ignored, so
        // userStatus and the stored setting change together.
        if (userStatus?.success == true && userStatus != this.userStatus) {
            this.userStatus = userStatus
            db.setSetting(
                ru.velvobex.logic.domain.Settings.notification.name,
                userStatus.toJsonString(this.userStatus)
            )
        }
    }

}
