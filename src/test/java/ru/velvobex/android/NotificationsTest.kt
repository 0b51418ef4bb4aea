/*
 * Drives the bell, the notifications list and the push settings of MainActivity, then checks both
 * the screen and the stub server's notification and subscriber records. Tests wait for a
 * subscriber record before tapping the bell. Pushes are set on or off beforehand, which decides
 * whether the bell opens the list or the turn-on dialog. A guest is sent to sign-in instead.
 */
package ru.velvobex.android

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.ui.screens.comments.CommentsAuthFragment
import ru.velvobex.android.ui.screens.comments.CommentsFragment
import ru.velvobex.android.ui.screens.notifications.NotificationsFragment
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.android.ui.screens.profile.settings.SettingsFragment
import ru.velvobex.logic.local.db.model.User
import ru.velvobex.stub.server.Note
import java.time.Duration

/** The bell's count, the notifications list, a row that opens its comment; pushes off and on. */
class NotificationsTest : AppTest() {

    /**
     * Clicks a view found anywhere in the activity, then lets the main looper run what the click
     * posted.
     */
    private fun MainActivity.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    @Test
    fun theBellOpensTheListAndARowOpensItsComment() {
        dao.setIsOnboardingShown(true)
        dao.setPush(true)
        signIn(101, "token-anna-101")
        val main = startMain()
        val counter = main.findViewById<TextView>(R.id.notifications_counter)
        // The count shows once it has loaded; the wait also needs the device registered on the
        // server.
        waitFor { counter.visibility == View.VISIBLE && server.state.subscribers.isNotEmpty() }
        // The seed holds two notifications that count toward the bell.
        assertEquals("2", counter.text.toString())

        main.tap(R.id.notifications_icon)
        assertTrue(main.screen is NotificationsFragment)
        val rows = main.findViewById<RecyclerView>(R.id.rvNotifications)
        // The seed's three notifications are listed, and opening the list marks every one as
        // viewed on the server.
        waitFor { rows.childCount == 3 && server.state.notifications.all { it.viewed == 1 } }
        rows.getChildAt(1).performClick() // Игорь's reply, comment 502 under post 1002
        idle()
        val comments = main.screen as CommentsFragment
        // A notification passes its comment as scroll_comment_id, unlike a deep link's comment_id.
        assertEquals(listOf(1002, 502), comments.requireArguments().run { listOf(getInt("post_id"), getInt("scroll_comment_id")) })
        // Opening the row marks that notification read on the server, and the comment list must
        // load.
        waitFor { server.state.notifications.single { it.comment == 502 }.read == 1 && main.findViewById<RecyclerView>(R.id.rv_comments).childCount > 0 }
    }

    /** The list asks for the next page at its end, until a page comes back empty. */
    @Test
    fun theListLoadsItsNextPagesAtItsEnd() {
        dao.setIsOnboardingShown(true)
        dao.setPush(true)
        signIn(101, "token-anna-101")
        // Twelve more notes for user 101, "n0" to "n11", at 10:00 to 10:11. With the seed's three,
        // that makes 15 in all.
        repeat(12) { server.state.notifications += Note("n$it", 101, "comment_reply", 502, 102, at = "2024-05-01 10:%02d:00".format(it)) }
        val main = startMain()
        waitFor { server.state.subscribers.isNotEmpty() }
        main.tap(R.id.notifications_icon)
        val rows = main.findViewById<RecyclerView>(R.id.rvNotifications)
        // The first page holds 10 rows plus the loader row; the next page may already have
        // arrived.
        waitFor { rows.adapter!!.itemCount >= 11 } // a page of 10 and the loader row (the next may follow at once)
        // Each round scrolls to the top and then smoothly to the end, and runs the looper for 500
        // ms. It stops at 15 items, meaning all 15 notes with no loader row left.
        waitFor { // up and down again, as a person does when the list stops at its end
            rows.scrollToPosition(0).also { idle() }
            rows.smoothScrollToPosition(rows.adapter!!.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            rows.adapter!!.itemCount == 15
        }
    }

    /** A guest's device is subscribed once the push server knows it; the bell signs in first, which links the device to the user. */
    @Test
    fun aGuestIsSubscribedAndTheBellAsksToSignIn() {
        dao.setIsOnboardingShown(true)
        val main = startMain()
        // Even without sign-in, the device becomes a subscriber with pushes on.
        waitFor { server.state.subscribers.singleOrNull()?.subscribed == 1 }
        main.tap(R.id.notifications_icon)
        assertTrue(main.screen is CommentsAuthFragment)

        // This VK id belongs to the server's user 101, so the device record must then carry "101".
        main.getViewModel<AuthViewModel>().logIn(User("vk", "7100101", "Анна Петрова", token = "vk-token"), "")
        waitFor { server.state.subscribers.single().integerId == "101" }
    }

    @Test
    fun withPushesOffTheDialogTurnsThemOn() {
        dao.setIsOnboardingShown(true)
        dao.setPush(false)
        signIn(101, "token-anna-101")
        val main = startMain()
        waitFor { server.state.subscribers.isNotEmpty() }
        main.tap(R.id.notifications_icon)
        // With pushes off, the bell shows the dialog; until it is answered, the server keeps the
        // device unsubscribed.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(0, server.state.subscribers.single().subscribed)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.turn_on).performClick()
        val rows = main.findViewById<RecyclerView>(R.id.rvNotifications)
        // Turning pushes on subscribes the device and lets the list load its rows.
        waitFor { server.state.subscribers.single().subscribed == 1 && rows.childCount >= 3 }
    }

    @Test
    fun theSettingsSwitchTurnsPushesOffAndOn() {
        dao.setIsOnboardingShown(true)
        val main = startMain()
        // The view model's flag for pushes, which starts as on in this test.
        val pushesOn = main.getViewModel<NotificationsViewModel>().isNotificationOn
        waitFor { pushesOn.value == true }
        main.tap(R.id.settings)
        assertTrue(main.screen is SettingsFragment)
        // Each tap on ll_push flips pushes. The server's `subscribed` flag follows: 0 after the
        // first tap, 1 after the second.
        main.tap(R.id.ll_push)
        waitFor { pushesOn.value == false }
        assertEquals(0, server.state.subscribers.single().subscribed)
        main.tap(R.id.ll_push)
        waitFor { pushesOn.value == true }
        assertEquals(1, server.state.subscribers.single().subscribed)
    }
}
