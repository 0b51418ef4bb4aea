/*
 * Shows a splash screen for three seconds, then opens MainActivity and finishes itself. onCreate
 * picks a dark or light launcher theme through AppSettings. onResume starts the timed coroutine
 * and onPause cancels it.
 */
package ru.velvobex.android.ui

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import ru.velvobex.android.MainActivity
import ru.velvobex.android.R
import ru.velvobex.android.settings.AppSettings
import ru.velvobex.logic.local.LocalStorageDao

class SplashActivity : AppCompatActivity() {

    /**
     * The main dispatcher makes startActivity and finish run on the UI thread. Only the scope's
     * children are ever cancelled.
     */
    val activityScope = CoroutineScope(Dispatchers.Main)

    private val localStorageDao: LocalStorageDao by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appSettings = AppSettings(localStorageDao)
        // Compares with the Twilling style because getTheme returns it for every dark case.
        if (appSettings.getTheme(this) == R.style.LHAppTheme_Twilling) setTheme(R.style.LHAppTheme_Launcher_Dark)
        else setTheme(R.style.LHAppTheme_Launcher)
    }

    override fun onResume() {
        super.onResume()
        activityScope.launch {
            delay(3000)
            val intent = Intent(this@SplashActivity, MainActivity::class.java)
            startActivity(intent)
            // Finishing removes the splash, so going back from MainActivity does not return here.
            finish()
        }
    }

    override fun onPause() {
        // Leaving the splash before the 3000 ms delay ends cancels the pending start of
        // MainActivity; coming back starts the delay again.
        activityScope.coroutineContext.cancelChildren()
        super.onPause()
    }
}
