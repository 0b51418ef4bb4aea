/*
 * Sets up process-wide services when the application starts. attachBaseContext loads multidex.
 * onCreate then activates AppMetrica analytics with activity auto-tracking and builds a
 * LocalStorageDao over two private preference files for DatabaseInitializer. It registers the
 * Iconify icon module and starts Koin with appModules last.
 */
package ru.velvobex.android

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.joanzapata.iconify.Iconify
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import ru.velvobex.android.di.appModules
import ru.velvobex.android.utils.lhIconFontManager.LhIconsModule
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.DatabaseInitializer

class App : Application() {

    companion object {
        private const val API_KEY = "YOUR_APPMETRICA_API_KEY"
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installing MultiDex here, before onCreate runs, lets later code load classes from
        // secondary dex files on platforms without native multidex support.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        val config = YandexMetricaConfig.newConfigBuilder(API_KEY)
            .build()
        YandexMetrica.activate(this, config)
        YandexMetrica.enableActivityAutoTracking(this)

        val storage = LocalStorageDao(
            getSharedPreferences(
                "ru.velvobex.android.LOCAL_PREFS",
                Context.MODE_PRIVATE
            ),
            getSharedPreferences(
                "user_pref",
                Context.MODE_PRIVATE
            )
        )
        DatabaseInitializer(storage, applicationContext)
        Iconify.with(LhIconsModule())

        // Koin receives this App as its Android context, so module definitions that need a Context
        // can resolve it.
        startKoin {
            androidContext(this@App)
            modules(appModules)
        }
    }
}
