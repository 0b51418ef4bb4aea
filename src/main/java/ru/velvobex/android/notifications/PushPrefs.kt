/*
 * Remembers which notification id was shown for a post, or for a comment on it, and later cancels
 * those notifications. savePushId writes the id into a private SharedPreferences file named after
 * the post. Post pushes and comment pushes use separate files. removePush reads the same file
 * back, cancels each id through NotificationManagerCompat and clears the file, so it must get the
 * same postId.
 */
package ru.velvobex.android.notifications

import android.content.Context

import androidx.core.app.NotificationManagerCompat

class PushPrefs {
    companion object {
        fun savePushId(context: Context, pushId: Int, postId: Int, commentId: Int) {
            // A commentId of 0 marks a push about the post itself. With post 7 and comment 12, the
            // id goes under key pushId-12 in file PushComment-7.
            if (commentId == 0) {
                val prefs = context.getSharedPreferences("Push-$postId", Context.MODE_PRIVATE)
                prefs.edit().also {
                    it.putInt("pushId", pushId)
                    it.apply()
                }
            } else {
                val prefs = context.getSharedPreferences("PushComment-$postId", Context.MODE_PRIVATE)
                prefs.edit().also {
                    it.putInt("pushId-$commentId", pushId)
                    it.apply()
                }
            }
        }

        fun removePush(context: Context, postId: Int, commentId: Int = 0) {
            if (commentId == 0) {
                context.getSharedPreferences("Push-$postId", Context.MODE_PRIVATE).also {
                    val pushId = it.getInt("pushId", 0)
                    // An id of 0 is the getInt default and counts as nothing saved, so the file is
                    // left untouched.
                    if (pushId != 0) {
                        NotificationManagerCompat.from(context).cancel(pushId)
                        it.edit().clear().apply()
                    }
                }
            } else {
                context.getSharedPreferences("PushComment-$postId", Context.MODE_PRIVATE).also {
                    // Any nonzero commentId cancels every comment push saved for this post, not
                    // only that comment's push. If an entry is not an Int, requireNoNulls throws.
                    val pushes = it.all.map { data ->
                        try {
                            data.value as Int
                        } catch (ex: Exception) {
                            null
                        }
                    }.requireNoNulls()
                    pushes.forEach { pushId ->
                        NotificationManagerCompat.from(context).cancel(pushId)
                    }
                    it.edit().clear().apply()
                }
            }
        }
    }
}
