// Stand-in for AppMetrica (mobmetricalib): the served 3.16.2 loads, but refuses the app's placeholder API key at activate() and reports to Yandex's servers. Logs each event.
package com.yandex.metrica

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

class YandexMetricaConfig private constructor(val apiKey: String) {
    class Builder internal constructor(private val apiKey: String) {
        fun build() = YandexMetricaConfig(apiKey)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}

object YandexMetrica {
    private const val TAG = "AppMetrica"

    @JvmStatic
    fun activate(context: Context, config: YandexMetricaConfig) {
        Log.i(TAG, "activated for ${context.packageName}")
    }

    /** Each activity resume and pause is logged as the start and end of a session. */
    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { Log.i(TAG, "session resumed: ${activity.javaClass.name}") }
            override fun onActivityPaused(activity: Activity) { Log.i(TAG, "session paused: ${activity.javaClass.name}") }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    @JvmStatic
    fun reportEvent(eventName: String) {
        Log.i(TAG, "event $eventName")
    }

    @JvmStatic
    fun reportEvent(eventName: String, jsonValue: String?) {
        Log.i(TAG, "event $eventName $jsonValue")
    }
}
