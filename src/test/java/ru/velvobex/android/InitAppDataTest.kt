/*
 * Signs in as user 101 and starts MainActivity, then checks what the app's start-up left on the
 * server and in the local database. Nothing is asserted until the notification setting appears
 * locally. The favorites and notification count are read from view models and polled because they
 * arrive asynchronously.
 */
package ru.velvobex.android

import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.logic.domain.Settings
import ru.velvobex.logic.local.db.DataBase

/** InitAppData's start-up work against the server. */
class InitAppDataTest : AppTest() {

    @Test
    fun theStartStoresTheArticleAssetsRefreshesTheUserAndRegistersThePushToken() {
        signIn(101, "token-anna-101")
        // "fcm-anna" is the token the server's subscriber record must carry below.
        FirebaseMessaging.handToken("fcm-anna")
        val main = startMain()
        val db: DataBase = GlobalContext.get().get()
        // Polls until the notification setting is stored locally; the checks that follow read the
        // database and server directly.
        waitFor { db.getSetting(Settings.notification.name) != null }

        // One subscriber record, holding the device id "android-1" and the push token.
        assertEquals(listOf("android-1", "fcm-anna"), server.state.subscribers.single().run { listOf(deviceId, token) })
        assertEquals(server.state.static.toString(), db.getSetting(Settings.PostStatic.name)?.opt)
        assertEquals("Анна Петрова", dao.getUser()?.displayName)
        // Sorted, because only which favorites arrived is checked and not their order.
        waitFor { main.getViewModel<FavoriteViewModel>().postsList.value?.second?.map { it.id }?.sorted() == listOf(1003, 1010) }
        waitFor { main.getViewModel<NotificationsViewModel>().notificationsCount.value == 2 }
    }
}
