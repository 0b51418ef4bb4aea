/*
 * Checks that turning on the dark switch in the theme chooser recreates MainActivity in the dark
 * theme, back on the settings screen. The switch is pressed after the activity has been recreated
 * once with the chooser open. The ActivityController is kept, so main.get() returns whichever
 * instance is current after each recreate.
 */
package ru.velvobex.android

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.velvobex.android.ui.screens.profile.settings.SettingsFragment
import unnamed.ChooserThemeDialog
import java.time.Duration

/** The settings, opened by the gear on the home tab's top bar. */
class SettingsTest : AppTest() {

    @Test
    fun theDarkThemeRecreatesTheActivityInIt() {
        dao.setIsOnboardingShown(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        idle()
        main.get().screen!!.requireView().findViewById<View>(R.id.settings).performClick()
        idle()
        main.get().screen!!.requireView().findViewById<View>(R.id.tv_theme).performClick()
        idle()

        main.recreate() // turned while the dialog is open: the dialog is restored
        idle()
        val turned = main.get()
        // After the recreate, the chooser is found again among the screen's fragment manager
        // fragments; single() shows it was restored exactly once.
        val dialog = turned.screen!!.parentFragmentManager.fragments.filterIsInstance<ChooserThemeDialog>().single()
        dialog.requireView().findViewById<SwitchCompat>(R.id.switch_dark).performClick()
        // Advances the looper clock by 300 ms so anything the switch posts within that time runs;
        // idle() then lets the recreation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        idle()

        // A different instance shows the switch recreated the activity; LHAppTheme_Twilling is the
        // theme StartTest also expects with the dark setting.
        assertNotSame(turned, main.get())
        assertEquals(R.style.LHAppTheme_Twilling, shadowOf(main.get()).callGetThemeResId())
        assertTrue(main.get().screen is SettingsFragment)
    }
}
