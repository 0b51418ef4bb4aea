/*
 * Tests the push-notification repositories against the stub server: device registration and
 * subscription through NotificationRepositoryImpl, comment subscriptions through
 * PusherRepositoryImplementation, and the notification list through
 * NotificationsListRepositoryImpl. One client object serves both NotificationsListRepositoryImpl
 * and NotificationRepositoryImpl. The first test reads the server's device record once and then
 * watches that same object change as later calls update it. ANDROID_ID is set in init, before any
 * test builds DeviceInfo(context).
 */
package ru.velvobex.logic.repository

import android.provider.Settings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.velvobex.logic.repository.notifications.NotificationClientImpl
import ru.velvobex.logic.repository.notifications.NotificationRepositoryImpl
import ru.velvobex.logic.repository.notifications.NotificationsListRepositoryImpl
import ru.velvobex.logic.repository.pusher.PusherRepositoryImplementation
import ru.velvobex.logic.utils.DeviceInfo

class NotificationsRepositoryTest : ServerTest() {
    private val client = NotificationClientImpl(api(), api())
    private val bell = NotificationsListRepositoryImpl(client, dispatchers, dao)

    init {
        // a phone's own id, which Robolectric leaves unset
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
    }

    @Test
    fun theDeviceIsRegisteredSubscribedAndItsTokenRenewed() = runBlocking {
        val push = NotificationRepositoryImpl(db, DeviceInfo(context), dao, client)
        push.checkFirebaseCloudMessagesToken("fcm-1")
        // single() also asserts that the first token check registered exactly one device.
        val device = server.state.subscribers.single()
        // A fresh registration starts with subscribed set to 0.
        assertEquals(listOf("fcm-1", 0), listOf(device.token, device.subscribed))

        assertTrue(push.subscribeUser())
        assertEquals(1, device.subscribed)
        assertTrue(push.getSubStatus())
        // The renewed token and the wp user id land on the same record read earlier.
        push.checkFirebaseCloudMessagesToken("fcm-2")
        push.addWpUserId("101")
        assertEquals(listOf("fcm-2", "101"), listOf(device.token, device.integerId))

        assertTrue(push.unsubscribeUser())
        assertEquals(0, device.subscribed)
        assertFalse(push.getSubStatus())
    }

    @Test
    fun commentSubscriptionsFollowAPost() = runBlocking {
        val pusher = PusherRepositoryImplementation(api())
        // The reply lists every post the user follows: subscribing to 1002 returns it alongside
        // 1004, which was already there.
        assertEquals(listOf(1004, 1002), pusher.setSubscribedComments("101", "token-anna-101", true, 1002).data!!.commentsNotificationsResponseData.commentPublish)
        pusher.setSubscribedComments("101", "token-anna-101", false, 1004)
        assertEquals(listOf(1002), pusher.getSubscribedComments("101", "token-anna-101").data!!.commentsNotificationsResponseData.commentPublish)
        // The 102 token may not read user 101's list; the server's refusal comes back as the
        // Result's message.
        assertEquals("forbidden", pusher.getSubscribedComments("101", "token-igor-102").message)
    }

    @Test
    fun errorsAndNoServerLeaveTheStateAsItWas() = runBlocking {
        signIn(101, "token-revoked")
        // With a refused token getNotificationsCount throws, and the part of its message after "=
        // " is the server's error code.
        assertEquals("invalid_token", runCatching { bell.getNotificationsCount() }.exceptionOrNull()!!.message!!.substringAfter("= "))
        server.shutdown()

        val push = NotificationRepositoryImpl(db, DeviceInfo(context), dao, client)
        push.checkFirebaseCloudMessagesToken("fcm-1")
        // A registration attempt while offline stores no "notification" setting.
        assertEquals(null, db.getSetting("notification"))
        // getNotificationsList throws offline rather than returning an error value.
        assertTrue(runCatching { bell.getNotificationsList(1) }.isFailure)
    }
}
