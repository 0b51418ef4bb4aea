/*
 * Picks the app theme style from the stored settings. With auto theme on, the system night mode
 * decides; otherwise the stored dark flag does. Every dark choice resolves to the Twilling style.
 */
package ru.velvobex.android.settings

import android.content.Context
import android.content.res.Configuration

import ru.velvobex.android.R
import ru.velvobex.logic.domain.DarkType
import ru.velvobex.logic.local.LocalStorageDao

class AppSettings(
    private val localStorageDao: LocalStorageDao
) {
    private fun isNightModeDetect(context: Context): Boolean {
        // Masks uiMode down to its night bits before comparing, since uiMode also carries UI type
        // bits.
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun getTheme(context: Context): Int {
        val isDarkTheme = localStorageDao.getIsDarkTheme()
        val isAutoTheme = localStorageDao.getIsAutoTheme()
        val darkType = localStorageDao.getDarkType()
        return when {
            isAutoTheme && isNightModeDetect(context) -> getDarkTheme(darkType.name)
            isAutoTheme && !isNightModeDetect(context) -> R.style.LHAppTheme_Light
            isDarkTheme -> getDarkTheme(darkType.name)
            else -> R.style.LHAppTheme_Light
        }
    }

    /**
     * Every DarkType name, known or not, maps to the same Twilling style.
     */
    private fun getDarkTheme(darkType: String): Int {
        return when (darkType) {
            DarkType.Night.name -> R.style.LHAppTheme_Twilling
            DarkType.Twilight.name -> R.style.LHAppTheme_Twilling
            else -> R.style.LHAppTheme_Twilling
        }
    }
}
