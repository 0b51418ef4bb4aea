/*
 * Checks that with the auto theme on, AppSettings.getTheme follows the system's night mode:
 * Twilling under the night qualifier, Light by day. The day result holds even when the dark flag
 * is also stored.
 */
package ru.velvobex.android.settings

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import ru.velvobex.android.AppTest
import ru.velvobex.android.R

class AppSettingsTest : AppTest() {

    @Test
    @Config(qualifiers = "night")
    fun theAutoThemeIsDarkAtSystemNight() {
        dao.setIsAutoTheme(true)
        assertEquals(R.style.LHAppTheme_Twilling, AppSettings(dao).getTheme(app))
    }

    @Test
    fun theAutoThemeIsLightBySystemDayEvenWithDarkStored() {
        // The stored dark flag gives way to the auto setting.
        dao.setIsDarkTheme(true)
        dao.setIsAutoTheme(true)
        assertEquals(R.style.LHAppTheme_Light, AppSettings(dao).getTheme(app))
    }
}
