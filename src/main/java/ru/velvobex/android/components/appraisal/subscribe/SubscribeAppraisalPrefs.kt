/*
 * Keeps the push-subscription prompt state as a Questions name in its own preference file,
 * separate from the rating prompt. initSubscribeBanner checks viewed posts, time since install and
 * time since the first prompt against fixed thresholds. It saves only a move to SubscribeFirst or
 * SubscribeSecond, and every other result leaves the stored values untouched. getCurrentBanner
 * falls back to WaitFirst when the key is absent or holds an unknown name.
 */
package ru.velvobex.android.components.appraisal.subscribe

import android.content.Context
import java.util.Date
import ru.velvobex.android.components.appraisal.Questions
import ru.velvobex.logic.utils.DeviceInfo

class SubscribeAppraisalPrefs {

    companion object {
        private const val BANNER = "subscribe_banner"
        private const val VIEWED_LAST_TIME = "subscribe_viewed_time"
        private const val APPRAISAL_SUBSCRIBE_PREFS = "appraisal_subscribe_prefs"

        fun getCurrentBanner(context: Context): Questions {
            val preference =
                context.getSharedPreferences(APPRAISAL_SUBSCRIBE_PREFS, Context.MODE_PRIVATE)
            val banner = preference.getString(BANNER, Questions.WaitFirst.name)!!
            return try {
                Questions.valueOf(banner)
            } catch (error: Exception) {
                Questions.WaitFirst
            }
        }

        fun setCurrentBanner(context: Context, question: Questions) {
            val preference =
                context.getSharedPreferences(APPRAISAL_SUBSCRIBE_PREFS, Context.MODE_PRIVATE)
            with(preference.edit()) {
                putString(BANNER, question.name)
                apply()
            }
        }

        fun initSubscribeBanner(context: Context, viewedPostsCount: Int) {
            val preference =
                context.getSharedPreferences(APPRAISAL_SUBSCRIBE_PREFS, Context.MODE_PRIVATE)
            val deviceInfo = DeviceInfo(context)
            val prevBanner =
                preference.getString(BANNER, Questions.WaitFirst.name) ?: Questions.WaitFirst.name
            // When no prompt time is stored the default is now, so the elapsed time computed from
            // it is near zero.
            val prevTime = preference.getLong(VIEWED_LAST_TIME, Date().time)
            val banner = shouldShowBanner(
                viewedPostsCount,
                deviceInfo.getFirstInstallTime(),
                prevBanner,
                prevTime
            )
            if (banner == Questions.SubscribeFirst.name) {
                setCurrentBanner(context, Questions.SubscribeFirst)
                // The prompt time is stamped only for the first prompt, and the second prompt's
                // five-day wait counts from it.
                preference.edit().putLong(VIEWED_LAST_TIME, Date().time).apply()
            }
            if (banner == Questions.SubscribeSecond.name) {
                setCurrentBanner(context, Questions.SubscribeSecond)
            }
        }

        private fun shouldShowBanner(
            postsViewedCount: Int,
            downloadTime: Long,
            prevBanner: String,
            lastSeenBanner: Long
        ): String {
            // The difference is in milliseconds, and 3 * 24 * 60 * 60 * 1000 is 259,200,000, three
            // days. Example: 6 viewed posts, an install four days ago and a stored WaitFirst give
            // SubscribeFirst; 5 posts do not.
            val downloadSeconds = (Date().time - downloadTime)
            if (postsViewedCount > 5 && downloadSeconds > 3 * 24 * 60L * 60L * 1000L && prevBanner == Questions.WaitFirst.name) {
                return Questions.SubscribeFirst.name
            }
            val seconds = (Date().time - lastSeenBanner)
            // Only a stored WaitSecond can reach this result, and the wait is 432,000,000 ms, five
            // days after the stamped first prompt.
            if (prevBanner == Questions.WaitSecond.name && seconds > 5 * 24 * 60L * 60L * 1000L) {
                return Questions.SubscribeSecond.name
            }
            return prevBanner
        }
    }
}
