@file:JvmName("AnalyticsKt")

package ru.velvobex.android.di

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.utils.logger.AndroidLogger
import ru.velvobex.android.utils.logger.AppmetricaLogger
import ru.velvobex.android.utils.logger.FirebaseLogger
import ru.velvobex.android.utils.logger.GoogleLogger
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.android.utils.logger.LoggerHolder

val analyticsModule = module {
    single { AndroidLogger() }
    // tracker resolves to the Tracker defined below. Koin creates definitions on first
    // request, so declaration order inside the module does not matter.
    single { GoogleLogger(tracker = get()) }
    single {
        createAnalyticsComponent(
            androidLogger = get(),
            googleLogger = get()
        )
    }
    single {
        Logger(
            get(),
            get(),
            FirebaseAnalytics.getInstance(androidContext()),
            get()
        )
    }
    single {
        GoogleAnalytics.getInstance(androidContext())
            .newTracker(R.xml.global_tracker)
            .apply {
                // The tracker sends screen views on each activity start without explicit calls.
                // Being a single, every logger shares this one tracker.
                enableAutoActivityTracking(true)
            }
    }
}

// The holder forwards events to AppMetrica, Firebase and Google Analytics; androidLogger is not added.
fun createAnalyticsComponent(androidLogger: AndroidLogger, googleLogger: GoogleLogger): ILogger {
    return LoggerHolder().apply {
        add(AppmetricaLogger())
        add(FirebaseLogger())
        add(googleLogger)
    }
}
