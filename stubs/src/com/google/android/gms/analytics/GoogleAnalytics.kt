// Stand-in for Google Analytics (play-services-analytics): its classes live in play-services-analytics-impl, which isn't served. Trackers log each hit.
package com.google.android.gms.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

class GoogleAnalytics private constructor(private val application: Application) {

    /** The tracker's settings (tracking id and the like) only matter to Google's servers. */
    fun newTracker(configResId: Int): Tracker = Tracker(application)

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = GoogleAnalytics(context.applicationContext as Application)
    }
}

class Tracker internal constructor(private val application: Application) {
    private var screenName: String? = null
    private var autoTracking: Application.ActivityLifecycleCallbacks? = null

    fun setScreenName(screenName: String?) {
        this.screenName = screenName
    }

    fun send(params: Map<String, String>) {
        Log.i("GoogleAnalytics", "hit ${screenName?.let { "screen=$it " } ?: ""}$params")
    }

    /** When on, each activity start is sent as a screen view named after the activity. */
    fun enableAutoActivityTracking(enabled: Boolean) {
        autoTracking?.let { application.unregisterActivityLifecycleCallbacks(it) }
        autoTracking = if (!enabled) null else object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) =
                send(HitBuilders.ScreenViewBuilder().build() + ("screen" to activity.javaClass.name))
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }.also { application.registerActivityLifecycleCallbacks(it) }
    }
}

object HitBuilders {
    open class HitBuilder internal constructor(hitType: String) {
        protected val params = linkedMapOf("type" to hitType)
        fun build(): Map<String, String> = LinkedHashMap(params)
    }

    class EventBuilder : HitBuilder("event") {
        fun setCategory(category: String) = apply { params["category"] = category }
        fun setAction(action: String) = apply { params["action"] = action }
        fun setLabel(label: String) = apply { params["label"] = label }
    }

    class ScreenViewBuilder : HitBuilder("screenview")
}
