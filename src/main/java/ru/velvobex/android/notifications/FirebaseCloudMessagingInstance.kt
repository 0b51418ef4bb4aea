package ru.velvobex.android.notifications

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

val TAG = "FCM"
class FirebaseCloudMessagingInstance {
    companion object {
        /**
         * Suspends until the token task completes. A failed task, or a null or unreadable result,
         * resumes with an empty string.
         */
        suspend fun getToken(): String = suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                        continuation.resume("")
                        return@addOnCompleteListener
                    }
                    // Get new FCM registration token
                    val token = try {
                        task.result ?: ""
                    } catch (e: Throwable) {
                        ""
                    }
                    // suspendCoroutine throws if resumed twice, so this must run at most once per
                    // continuation.
                    continuation.resume(token)
                }
        }
    }
}
