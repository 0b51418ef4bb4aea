/*
 * Covers push handling from message to screen. push() hands a data message to the messaging
 * service on a thread of its own and returns the one notification that message posted. The tests
 * then check the notification's title, text, icon, colour and sound. They also start MainActivity
 * with its content intent or an fcm_notification extra, or fire its favorites action. Where a push
 * opens a screen, pressing back shows which screen was placed beneath it.
 */
package ru.velvobex.android

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.velvobex.android.notifications.FirebasePlaygroundMessagingService
import ru.velvobex.android.ui.screens.comments.CommentsFragment
import ru.velvobex.android.ui.screens.main.MainFragment
import ru.velvobex.android.ui.screens.page.PageFragment

/** A push data message shows a notification; its tap opens the post; its action adds it to favorites. */
class PushTest : AppTest() {

    /**
     * A getter, so each use asks the application for the manager again.
     */
    private val manager get() = app.getSystemService(NotificationManager::class.java)!!

    /** Delivered as Firebase does, on a thread of the service's own. */
    private fun push(json: String): Notification {
        // The ids shown before this push are noted, so the new notification is found even while
        // earlier ones are still active. single() fails if the push posted none or more than one.
        val before = manager.activeNotifications.map { it.id }
        // The service is created through Robolectric, so its onCreate has run before the message
        // arrives.
        val service = Robolectric.buildService(FirebasePlaygroundMessagingService::class.java).create().get()
        // The JSON goes in the data map under custom_notification. join() returns only after
        // onMessageReceived does, so the notification is posted before the next line reads the
        // active list.
        Thread { service.onMessageReceived(RemoteMessage("test", mapOf("custom_notification" to json))) }.apply { start(); join() }
        return manager.activeNotifications.single { it.id !in before }.notification
    }

    @Test
    fun aPushOpensItsPost() {
        dao.setIsOnboardingShown(true)
        startMain()
        val n = push("""{"title":"Новое","body":"Семь привычек","post_id":1002}""")
        assertEquals("Новое", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Семь привычек", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(R.drawable.ic_push, n.smallIcon.resId)

        // The intent saved inside the content PendingIntent starts a fresh MainActivity, as a tap
        // would. It opens post 1002 on PageFragment.
        val main = startMain(shadowOf(n.contentIntent).savedIntent)
        assertEquals(1002, (main.screen as PageFragment).requireArguments().getInt("post_id"))
        // Back from the post reaches the home screen, whose feed must still fill with posts.
        main.onBackPressed()
        idle()
        assertTrue(main.screen is MainFragment)
        val feed = main.findViewById<RecyclerView>(R.id.posts_recycler)
        waitFor { feed.childCount > 0 }
    }

    /** A push without "sound" is silent; a colour that Color can't parse gives the primary colour. */
    @Test
    fun aSilentPushWithAShortColourIsShownSilent() {
        dao.setIsOnboardingShown(true)
        startMain()
        val n = push("""{"title":"Новое","body":"Семь привычек","post_id":1002,"color":"#f80"}""")
        // A defaults value of 0 means no default sound, vibration or lights were requested.
        assertEquals(0, n.defaults)
        // Compared with the resolved colour value, not the resource id.
        assertEquals(app.getColor(R.color.colorPrimary), n.color)
    }

    @Test
    fun aCommentPushOpensThePostThenItsComments() {
        dao.setIsOnboardingShown(true)
        // The extra carries the same JSON as a push. With a comment_id it opens CommentsFragment
        // on comment 502, with the post's page beneath it.
        val main = startMain(Intent(app, MainActivity::class.java).putExtra("fcm_notification", """{"post_id":1002,"comment_id":502}"""))
        assertEquals(502, (main.screen as CommentsFragment).requireArguments().getInt("comment_id"))
        main.onBackPressed()
        idle()
        assertTrue(main.screen is PageFragment)
    }

    @Test
    fun theFavoritesActionAddsThePostAndClearsItsNotification() {
        dao.setIsOnboardingShown(true)
        signIn(101, "token-anna-101")
        startMain()
        // Two pushes for different posts, so the test can show that the action dismisses only its
        // own notification. Afterwards only post 1004's notification text is left.
        val action = push("""{"title":"Новое","body":"Семь привычек","post_id":1002,"favorite_button":"В избранное"}""").actions.single()
        push("""{"title":"Новое","body":"Итоги марафона","post_id":1004,"favorite_button":"В избранное"}""")
        assertEquals("В избранное", action.title)
        assertTrue(shadowOf(action.actionIntent).isImmutable) // Android 12+ throws without a mutability flag

        // send() fires the action's PendingIntent as a tap would. The test then waits for the
        // server to list post 1002 among user 101's favorites.
        action.actionIntent.send()
        idle()
        waitFor { server.state.favorites.any { it.user == 101 && it.postId == 1002 } }
        assertEquals(listOf("Итоги марафона"), manager.activeNotifications.map { it.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })
    }
}
