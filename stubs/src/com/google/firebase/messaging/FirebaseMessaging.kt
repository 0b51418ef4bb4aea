// Stand-in for Firebase Cloud Messaging (firebase-messaging): Google's push service can't be reached here. The token is made here once and kept; the host delivers messages to the service.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /** This installation's registration token. */
    val token: Task<String>
        get() = Tasks.forResult(currentToken ?: "fcm-${UUID.randomUUID()}".also { currentToken = it })

    companion object {
        private val instance = FirebaseMessaging()
        private var currentToken: String? = null

        @JvmStatic
        fun getInstance() = instance

        /** The host's part (launcher or test) hands the token this installation has from now on. */
        @JvmStatic
        fun handToken(token: String) {
            currentToken = token
        }
    }
}

/** A push message: its sender and its data payload. The host makes one to deliver it. */
class RemoteMessage(val from: String?, val data: Map<String, String>)

/** The host delivers a push by calling onMessageReceived on the app's service (as Firebase does on its own thread). */
open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
