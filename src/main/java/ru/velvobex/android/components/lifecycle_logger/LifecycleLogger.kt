/*
 * Writes each Android lifecycle event of one owner to Logcat with the tag "LifecycleLogger", as
 * the owner's simple class name followed by the event name. It logs only after it has been added
 * as an observer to a Lifecycle.
 */
package ru.velvobex.android.components.lifecycle_logger

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * The owner is used only for its class name in the messages. The logger does not register itself
 * with the owner.
 */
class LifecycleLogger(private val fragment: LifecycleOwner) : LifecycleObserver {

    /**
     * Each handler is bound to exactly one event through the annotation, and ON_ANY is not
     * handled, so each event produces exactly one log line.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun logOnCREATEEvent() {
        Log.d("LifecycleLogger", fragment.javaClass.simpleName + ", ON_CREATE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun logOnSTARTEvent() {
        Log.d("LifecycleLogger", fragment.javaClass.simpleName + ", ON_START")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun logOnRESUMEEvent() {
        Log.d("LifecycleLogger", fragment.javaClass.simpleName + ", ON_RESUME")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun logOnPAUSEEvent() {
        Log.d("LifecycleLogger", fragment.javaClass.simpleName + ", ON_PAUSE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun logOnSTOPEvent() {
        Log.d("LifecycleLogger", fragment.javaClass.simpleName + ", ON_STOP")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun logOnDESTROYEvent() {
        Log.d("LifecycleLogger", fragment.javaClass.simpleName + ", ON_DESTROY")
    }
}
