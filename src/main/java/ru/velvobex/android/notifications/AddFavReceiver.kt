package ru.velvobex.android.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.google.gson.JsonParser

class AddFavReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        intent.getStringExtra(FirebasePlaygroundMessagingService.INTENT_KEY)?.let { notification ->
            if (notification.isNotEmpty())
                checkNotification(notification, context)
        }
    }

    /**
     * A missing or non-integer post_id is logged and leaves fav at 0, so nothing is cancelled.
     * Text that is not JSON throws from parse, outside the try.
     */
    private fun checkNotification(notification: String, context: Context) {
        val notif = JsonParser().parse(notification).asJsonObject
        var fav = 0
        try {
            fav = notif.get("post_id").asInt
        } catch (exception: Exception) {
            Log.e("javaClass", exception.message, exception)
        }
        if (fav > 0) {
            Log.d("javaClass", "Add post $fav to fav")

            // Cancels the notification whose id equals the post id.
            NotificationManagerCompat.from(context).cancel(fav)
        }
    }
}
