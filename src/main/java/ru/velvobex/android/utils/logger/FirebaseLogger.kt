/*
 * Sends each event to Firebase Analytics, with the category as the event name and the action as a
 * parameter whose value is the label. Hyphens in all three strings become underscores first.
 */
package ru.velvobex.android.utils.logger

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseLogger : ILogger {

    override fun logEvent(category: Category, action: String?, label: String?) {

        val bundle = Bundle()

        // A label of exactly "0" drops the event before anything is sent.
        if (label == "0") return

        // Firebase event and parameter names use underscores instead of hyphens
        val eventLabel = label?.replace("-", "_")
        val eventName = category.text.replace("-", "_")
        val eventParam = action?.replace("-", "_")

        when {
            eventLabel == null && eventParam != null -> {
                // When there is no label, the action is still sent as a parameter, with a single
                // space as its value.
                bundle.putString(eventParam, " ")
                Firebase.analytics.logEvent(eventName, bundle)
            }
            eventLabel == null && eventParam == null -> Firebase.analytics.logEvent(eventName, null)
            else -> {
                if (category == Category.SCROLL_PAGE)
                    // The scroll label must parse as an integer: "75" is stored as 75, while a
                    // non-numeric label throws NumberFormatException.
                    bundle.putInt(eventParam, eventLabel!!.toInt())
                else
                    bundle.putString(eventParam, eventLabel)

                Firebase.analytics.logEvent(eventName, bundle)
            }
        }
    }
}
