/*
 * Groups static helpers that send the user out of the app: the Play in-app review flow, a
 * prefilled support email, the terms and privacy pages, a Telegram invite and a plain-text share
 * sheet. Each helper builds a Uri or Intent and hands it to the platform or to OpenLinks. The
 * helpers that take a nullable context return silently when it is null. No state is kept between
 * calls.
 */
package ru.velvobex.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import com.google.android.play.core.review.ReviewManagerFactory
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.utils.DeviceInfo

class SubscribersConnect {
    companion object {
        fun openReview(activity: Activity) {
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            // The review flow can only be launched with the ReviewInfo from a successful request,
            // so launching is nested inside this listener; a failed request is only logged.
            request.addOnCompleteListener { task ->
                Log.d("Review", "request.addOnCompleteListener")
                if (task.isSuccessful) {
                    val flow = manager.launchReviewFlow(activity, task.result)
                    flow.addOnCompleteListener {
                        Log.d("Review", "flow.addOnCompleteListener")
                    }
                } else {
                    Log.d("Review", "Request error: ${task.exception?.message}")
                }
            }
        }

        fun openIssue(context: Context?, localStorageDao: LocalStorageDao) {
            // Uses the stored user's socialNetwork, or the literal "empty" when there is no user
            // or the value is null or empty; the method returns early only when context is null.
            val name = context?.let { localStorageDao.getUser()?.socialNetwork.takeUnless { it.isNullOrEmpty() } ?: "empty" } ?: return
            val deviceInfo = DeviceInfo(context)
            // The body joins device brand, model, Android version, the name resolved above and the
            // app version into one line.
            val uri =
                "mailto:support@newsapp.example?subject=Example Mobile App&body=${deviceInfo.brand} ${deviceInfo.model}, Android ${deviceInfo.sistemVersion}, Auth: $name, App Version ${deviceInfo.versionApp}\n"
            // Any Throwable from opening the mail client is swallowed, so a failure has no visible
            // effect.
            try {
                OpenLinks.openExternalLink(Uri.parse(uri), context, true)
            } catch (ignored: Throwable) {
            }
        }

        fun openTermsPolicy(context: Context?) {
            context ?: return
            // Only Exception is caught here, unlike openIssue, and the failure shows a short
            // toast.
            try {
                OpenLinks.openLink(Uri.parse("https://newsapp.example/terms/"), context)
            } catch (ignored: Exception) {
                Toast.makeText(context, "Ошибка открытия ссылки", Toast.LENGTH_SHORT).show()
            }
        }

        fun openPrivacyPolicy(context: Context?) {
            context ?: return
            try {
                OpenLinks.openLink(Uri.parse("https://newsapp.example/privacy/"), context)
            } catch (ignored: Exception) {
                Toast.makeText(context, "Ошибка открытия ссылки", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * There is no catch here, so if no app can handle the view intent, startActivity throws to
         * the caller.
         */
        fun openTelegramBetaChannel(context: Context) {
            ContextCompat.startActivity(
                context,
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://t.me/joinchat/INVITE_CODE")
                ),
                null
            )
        }

        /**
         * Only the post's link is shared, as plain text through the system chooser.
         */
        fun sharePost(post: FeedItem, activity: Activity) {
            ShareCompat.IntentBuilder.from(activity)
                .setType("text/plain")
                .setChooserTitle("Поделиться")
                .setText(post.link)
                .startChooser()
        }
    }
}
