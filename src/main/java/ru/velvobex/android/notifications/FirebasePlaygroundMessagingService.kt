/*
 * Turns incoming FCM data messages into local notifications. onMessageReceived makes sure the
 * channel exists, then hands the JSON string under custom_notification to sendNotification. That
 * method reads each field with a default and stores a random notification id against the post and
 * comment ids through PushPrefs. It builds a notification whose tap opens MainActivity and whose
 * optional favorite action broadcasts the same JSON to AddFavReceiver. AddFavReceiver uses the
 * stored id to cancel the notification. Icons, color and sound come from the payload, and a large
 * icon given as a URL is downloaded in place.
 */
package ru.velvobex.android.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import ru.velvobex.android.MainActivity
import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.fromHtmlToString
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class FirebasePlaygroundMessagingService : FirebaseMessagingService(), KoinComponent {

    companion object {
        /**
         * The same id names the channel created below and is given to every notification built
         * here.
         */
        const val CHANNEL_ID = "firebase_playground_channel_id"
        /**
         * The raw payload JSON is passed under this extra key to both MainActivity and
         * AddFavReceiver.
         */
        const val INTENT_KEY = "fcm_notification"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("javaClass", "From: ${remoteMessage.from}")

        // This runs on every message; creating a channel whose id already exists leaves that
        // channel's settings unchanged.
        createNotificationChannel()

        // Only messages whose data carries a non-empty custom_notification value become
        // notifications; an empty value or a missing key is just logged.
        if (remoteMessage.data.containsKey("custom_notification")) {
            if (remoteMessage.data["custom_notification"]?.isNotEmpty() == true) {
                Log.d("javaClass", "Message date payload: ${remoteMessage.data}")
                sendNotification(remoteMessage.data["custom_notification"]!!)

            }else
                Log.d(
                    "javaClass",
                    "remoteMessage.data[\"custom_notification\"] is empty${remoteMessage.data}"
                )
        } else
            Log.d("javaClass", "Message data fail: ${remoteMessage.data}")
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("javaClass", "Refreshed token: $token")
    }

    private fun sendNotification(notificationContent: String) {
        // A string that is not a JSON object throws JSONException here, and nothing in this method
        // catches it.
        val json = JSONObject(notificationContent)

        val title = json.optString("title", "Новостник")
        val message = json.optString("body", "")
        // 12345 marks a missing post_id; the check below then leaves the notification without a
        // tap action.
        val postId = json.optInt("post_id", 12345)
        val favoriteButton = json.optString("favorite_button", "")
        val resIcon = json.optString("icon", "ic_push")
        val resIconLarge = json.optString("large_icon", "")
        val bigPicture = json.optString("picture", "")
        val color = json.optString("color", "")
        val sound = json.optString("sound", "0")
        val commentId = json.optInt("comment_id", 0)

        // This random id is also the favorite action's request code. Two pushes that draw the same
        // id share one notification slot, so the later one replaces the earlier.
        val notificationId = (0..10000000).random()

        PushPrefs.savePushId(applicationContext, notificationId, postId, commentId)

        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID).setAutoCancel(true)
            .setContentTitle(title.fromHtmlToString())
            .setContentText(message.fromHtmlToString())
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        val bigTextStyle = NotificationCompat.BigTextStyle()
        notificationBuilder.setStyle(bigTextStyle)

        if (postId != 12345) {

            // The low 28 bits of the clock give each push its own request code. Extras play no
            // part in PendingIntent matching, so without a distinct code a new push could reuse an
            // earlier PendingIntent that still holds old JSON.
            val uniqueInt = (System.currentTimeMillis() and 0xfffffff).toInt()

            val resultIntent =
                Intent(this, MainActivity::class.java).putExtra(INTENT_KEY, notificationContent)
            // MainActivity is started in a fresh task, and any existing task is cleared.
            resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            val resultPendingIntent = PendingIntent.getActivity(
                this,
                uniqueInt,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            notificationBuilder.setContentIntent(resultPendingIntent)
        }

        // The icon name is looked up in mipmap first, then in drawable. If neither holds it, resId
        // stays 0, no small icon is set, and notify below throws; that error is only logged.
        var resId = resources.getIdentifier(resIcon, "mipmap", packageName)
        if (resId == 0) {
            resId = resources.getIdentifier(resIcon, "drawable", packageName)
        }
        if (resId != 0) {
            notificationBuilder.setSmallIcon(resId)
        }

        if (resIconLarge.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (resIconLarge.startsWith("http://") || resIconLarge.startsWith("https://")) {
                // This blocks the current thread until the download ends; a failed download gives
                // null, so the notification has no large icon.
                notificationBuilder.setLargeIcon(getBitmapFromURL(resIconLarge))
            }
            else {
                val res = resources.getIdentifier(resIconLarge, "drawable", packageName)
                val largeIconBitmap = BitmapFactory.decodeResource(resources, res)
                if (res != 0) {
                    notificationBuilder.setLargeIcon(largeIconBitmap)
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setCategory(Notification.CATEGORY_CALL)
            // An empty color string also falls back to the primary color.
            if (color.isNotEmpty()) {
                // An unparseable color string falls back to the primary color.
                notificationBuilder.setColor(
                    try {
                        Color.parseColor(color)
                    } catch (e: IllegalArgumentException) {
                        ContextCompat.getColor(baseContext, R.color.colorPrimary)
                    }
                )
            }else
                notificationBuilder.setColor(ContextCompat.getColor(baseContext, R.color.colorPrimary))
        }

        // Any sound value other than "0" turns on the default sound, while "0" clears the defaults
        // and vibration. On Android 8 and later the silent channel's settings govern instead.
        if (sound != "0")
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND)
        else {
            notificationBuilder.setDefaults(0)
            notificationBuilder.setVibrate(null)
        }

        // The favorite_button text becomes the action label; an empty value adds no action.
        if (favoriteButton.isNotEmpty()) {
            //Добавить в избранное
            val intent = Intent(this, AddFavReceiver::class.java)
                .putExtra(INTENT_KEY, notificationContent)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Requested under the notification's id, so each push's action keeps its own content;
            // Android 12 refuses a PendingIntent without a mutability flag from an app targeting it.
            val addFavPendingIntent =
                PendingIntent.getBroadcast(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            notificationBuilder.addAction(0, favoriteButton, addFavPendingIntent)
        }
        try {
            // Any failure while posting, such as a missing small icon, is logged, and the push is
            // dropped.
            NotificationManagerCompat.from(this).notify(notificationId, notificationBuilder.build())
        } catch (exception: Exception) {
            Log.e(
                FirebasePlaygroundMessagingService::class.java.canonicalName,
                exception.message ?: "error"
            )
        }

    }

    private fun createNotificationChannel(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW with no sound and no vibration, so pushes on this channel arrive
            // silently.
            val channel = NotificationChannel(CHANNEL_ID, "newsreader_app", NotificationManager.IMPORTANCE_LOW)
            channel.setSound(null, null)
            channel.enableVibration(false)
            channel.enableLights(true)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Returns null when the URL or connection raises an IOException, or when the stream is not a
     * decodable image. Once a connection is opened, it is disconnected on every path.
     */
    private fun getBitmapFromURL(strURL: String): Bitmap? {
        return try {
            val url = URL(strURL)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                connection.inputStream.use { input -> BitmapFactory.decodeStream(input) }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }

    }
}
