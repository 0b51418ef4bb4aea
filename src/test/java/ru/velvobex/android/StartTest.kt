/*
 * Checks SplashActivity's timed launch of MainActivity. With the dark setting, the splash uses the
 * dark launcher theme, starts MainActivity once 3000 ms of looper time have passed, and finishes.
 * The MainActivity it starts comes up in the dark app theme on the home screen. A splash that is
 * stopped launches nothing until it is resumed.
 */
package ru.velvobex.android

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.velvobex.android.ui.SplashActivity
import ru.velvobex.android.ui.screens.main.MainFragment
import java.time.Duration

/** App → SplashActivity (the theme from the settings, 3 s) → MainActivity. */
class StartTest : AppTest() {

    /**
     * Advances the main looper's clock by millis, running whatever falls due in that span.
     */
    private fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun theSplashOpensTheHomeTabInTheChosenTheme() {
        dao.setIsDarkTheme(true)
        dao.setIsOnboardingShown(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(R.style.LHAppTheme_Launcher_Dark, shadowOf(splash).callGetThemeResId())
        // At 2900 ms nothing has started; the next 100 ms reach 3000 and MainActivity is launched.
        pass(2900)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        pass(100)

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
        // The captured intent is started as the app would start it, so the theme MainActivity
        // picks can be checked.
        val main = startMain(next)
        assertEquals(R.style.LHAppTheme_Twilling, shadowOf(main).callGetThemeResId())
        assertTrue(main.screen is MainFragment)
    }

    @Test
    fun leavingTheSplashPutsTheLaunchOffUntilItIsBack() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // While stopped, the splash starts nothing even after 5000 ms, longer than its delay.
        splash.pause().stop()
        pass(5000)
        assertNull(shadowOf(splash.get()).peekNextStartedActivity())

        // 3000 ms after restart and resume are enough for the launch.
        splash.restart().resume()
        pass(3000)
        assertEquals(MainActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity.component?.className)
    }
}
