package ru.velvobex.android.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.velvobex.android.ui.screens.favorite.logic.FavoriteInteractor
import ru.velvobex.logic.repository.posts.PostsRepository

class AddFavReceiver : BroadcastReceiver(), KoinComponent {

    private val postsRepository: PostsRepository by inject()
    private val favoriteInteractor: FavoriteInteractor by inject()

    override fun onReceive(context: Context, intent: Intent) {
        intent.getStringExtra(FirebasePlaygroundMessagingService.INTENT_KEY)?.let { notification ->
            if (notification.isNotEmpty())
                checkNotification(notification, context)
        }
    }

    /**
     * A missing or non-integer post_id is logged and leaves fav at 0, so nothing is added or
     * cancelled. Text that is not JSON throws from parse, outside the try.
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

            // The post comes from the server and goes to favorites outside any folder (-1).
            GlobalScope.launch(Dispatchers.Main) {
                if (!postsRepository.checkIsFavorite(fav))
                    postsRepository.getRemotePost(fav).data?.let { favoriteInteractor.addToFavorite(it, fav, -1) }
            }
            // Cancels the notification under the id the service saved for this push.
            PushPrefs.removePush(context, fav, notif.get("comment_id")?.asInt ?: 0)
        }
    }
}
