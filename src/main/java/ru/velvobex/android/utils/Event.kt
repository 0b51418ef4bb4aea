/*
 * Wraps LiveData values in Event so that each one is consumed once. observeEvent attaches an
 * EventObserver that takes content only if it has not been handled yet, while getEventValue peeks
 * at the content without marking it handled.
 */
package ru.velvobex.android.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<out Event<out T>>.getEventValue(): T? {
    return value?.peekContent()
}

fun <T> T.toEvent() = Event(this)

fun <T> MutableLiveData<Event<T>>.postEvent(event: T) {
    // This assigns value directly, so it has to run on the main thread, like LiveData.setValue.
    value = Event(event)
}

fun <T> LiveData<out Event<out T>>.observeEvent(owner: LifecycleOwner, callback: (T) -> Unit) {
    observe(owner, EventObserver { event -> callback(event) })
}

/**
 * A value that is handled once: getContentIfNotHandled returns it the first time only.
 */
open class Event<out T>(private val content: T) {

    /**
     * Once set, the flag stays true for this Event instance. With several observers, only the
     * first one to read the event gets the content.
     */
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
