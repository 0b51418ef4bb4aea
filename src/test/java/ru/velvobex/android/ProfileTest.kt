/*
 * Drives the profile screens of a signed-in user through MainActivity. Each test signs in user 101
 * and opens the profile from the home tab, then either checks the card and logout or goes on to
 * the edit screen. Each change of name, email, linked network or account is checked twice: on
 * screen through snackbar text, dialogs or view visibility, and in the server's record for id 101.
 * openProfile waits for two refreshes of the user before it returns, so no test clicks while a
 * refresh is still in flight.
 */
package ru.velvobex.android

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.velvobex.android.ui.screens.profile.ProfileFragment
import ru.velvobex.android.ui.screens.profile.editProfile.ProfileEditFragment

/** Profile and edit profile, from the person icon on the home tab's top bar. */
class ProfileTest : AppTest() {

    /**
     * Casts the view with this id to TextView and returns its current text as a String. The cast
     * throws if the view is of another type.
     */
    private fun MainActivity.text(id: Int) = (view(id) as TextView).text.toString()

    /**
     * Searches the whole window rather than the current screen, because the snackbar is not inside
     * the fragment. Returns null while no snackbar is shown, so a comparison with the expected
     * text just reads false until it appears.
     */
    private fun MainActivity.snackbar() = window.decorView.findViewById<TextView>(R.id.customText)?.text?.toString()

    /** Anna's profile, its card refreshed from the server. */
    private fun openProfile(): MainActivity {
        // With the onboarding flag set, startMain lands on the home screen rather than the
        // onboarding, as ShellTest's first-start test shows.
        dao.setIsOnboardingShown(true)
        // Signing in before startMain means the activity starts with user 101 and token-anna-101
        // already stored.
        signIn(101, "token-anna-101")
        val main = startMain()
        waitFor { dao.getUser()!!.displayName.isNotEmpty() } // the start-up refresh, which would race a logout
        main.view(R.id.profile).performClick()
        idle()
        settle() // the profile's own refresh, which would race a logout too
        return main
    }

    /**
     * Builds on openProfile, so the edit screen is reached as the same signed-in user 101. It
     * fails at once if the edit button led anywhere but ProfileEditFragment.
     */
    private fun openEditProfile() = openProfile().apply {
        view(R.id.open_set_user_button).performClick()
        idle()
        assertTrue(screen is ProfileEditFragment)
    }

    @Test
    fun theCardShowsTheUserAndLogoutBringsBackTheSignIn() {
        // The three card lines are the name, registration date and about text of user 101's server
        // record. The sign-in block stays hidden while a user is stored.
        val main = openProfile()
        assertEquals(listOf("Анна Петрова", "Зарегистрирован(а) 14.03.2021 г.", "Люблю готовить и бегать"),
            listOf(R.id.user_text, R.id.user_date, R.id.user_info).map { main.text(it) })
        assertEquals(View.GONE, main.view(R.id.signIn).visibility)

        // Logout clears the stored user off the main thread, so the visibility checks wait until
        // dao.getUser() is null.
        main.view(R.id.logout_button).performClick()
        waitFor { dao.getUser() == null }
        assertEquals(View.VISIBLE, main.view(R.id.signIn).visibility)
        assertEquals(View.GONE, main.view(R.id.user_view).visibility)
    }

    @Test
    fun anEditedNameReachesTheServerAndTheCard() {
        val main = openEditProfile()
        (main.view(R.id.et_nickname) as EditText).setText("Аннушка")
        // The counter shows the typed length against the limit: "Аннушка" is 7 characters, so it
        // reads 7/40.
        assertEquals("7/40", main.text(R.id.name_count))
        main.view(R.id.edit_name_save).performClick()
        waitFor { main.snackbar() == "Ник успешно обновлен" }
        // The saved name must reach the server record for 101, not just stay in the field.
        assertEquals("Аннушка", server.state.users.first { it.id == 101 }.name)

        main.view(R.id.edit_profile_back_button).performClick()
        idle()
        assertTrue(main.screen is ProfileFragment)
        // Going back shows the card before it is refreshed, so the test waits for the new name
        // instead of reading it at once.
        waitFor { main.text(R.id.user_text) == "Аннушка" }
    }

    @Test
    fun aBusyEmailIsRefused() {
        val main = openEditProfile()
        (main.view(R.id.et_change_email) as EditText).setText("igor@mail.example")
        main.view(R.id.edit_email_save).performClick()
        waitFor { main.snackbar() == "Email уже занят" }
        assertEquals("anna@mail.example", server.state.users.first { it.id == 101 }.email)
    }

    @Test
    fun oneOfTwoNetworksIsUnlinkedAfterAskingButNotTheLast() {
        val main = openEditProfile()
        // Unlinking asks first. Confirming the dialog removes google, leaving vk as the only key
        // in 101's social map, and hides google's row.
        main.view(R.id.sign_out_google_btn).performClick()
        idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { main.view(R.id.sign_out_google_container).visibility == View.GONE }
        assertEquals(setOf("vk"), server.state.users.first { it.id == 101 }.social.keys)

        // With vk now the last network, its button opens no dialog: the latest dialog is still the
        // one confirmed above.
        main.view(R.id.sign_out_vk_btn).performClick()
        idle()
        assertSame(ask, ShadowDialog.getLatestDialog())
    }

    @Test
    fun deletingTheAccountSendsTheReasonAndLogsOut() {
        val main = openEditProfile()
        // The delete dialog has its own layout, so its radio button and delete button are found by
        // id inside the dialog.
        main.view(R.id.tv_delete).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(R.id.rb_second)!!.performClick()
        dialog.findViewById<View>(R.id.btn_delete)!!.performClick()
        waitFor { dao.getUser() == null }

        // Picking rb_second sends reason code 004 with no comment. The app then logs out, staying
        // on ProfileFragment with the sign-in block shown.
        val anna = server.state.users.first { it.id == 101 }
        assertEquals("004", anna.reasonCode)
        assertNull(anna.reasonComment)
        assertTrue(main.screen is ProfileFragment)
        assertEquals(View.VISIBLE, main.view(R.id.signIn).visibility)
    }
}
