/*
 * Does nothing but log its creation and any bind attempt; onBind returns null, so no client can
 * bind.
 */
package ru.velvobex.android.notifications

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

class AddFavService : Service() {

    override fun onCreate() {
        super.onCreate()

        Log.w("javaClass", "onCreate")

    }
    override fun onBind(intent: Intent): IBinder? {
        Log.w("javaClass", "onBind")
        return null
    }
}
