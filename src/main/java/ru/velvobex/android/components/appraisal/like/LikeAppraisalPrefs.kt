/*
 * Keeps the rating-prompt state as a Questions name in the appraisal_prefs file under the baner
 * key. initAppraisal moves WaitFirst to First after more than 10 viewed posts, and WaitSecond to
 * Second after more than 35. ReviewDialogManager reads this state and moves it on to WaitSecond or
 * Never once a review is opened.
 */
package ru.velvobex.android.components.appraisal.like

import android.content.Context
import android.util.Log
import java.util.Date
import ru.velvobex.android.components.appraisal.Questions

class LikeAppraisalPrefs {

    companion object {
        const val APPRAISAL_PREFS = "appraisal_prefs"
        const val Baner = "baner"
        const val AppraisalTime = "appraisal_time"

        fun getCurrentBanner(context: Context): Questions {
            val preference = context.getSharedPreferences(APPRAISAL_PREFS, Context.MODE_PRIVATE)
            // An absent key yields the WaitFirst default. A stored name that matches no constant
            // makes valueOf throw, and the catch also falls back to WaitFirst.
            val banner = preference.getString(Baner, Questions.WaitFirst.name)!!
            return try {
                Questions.valueOf(banner)
            } catch (error: Exception) {
                Questions.WaitFirst
            }
        }

        fun setCurrentBanner(context: Context, question: Questions) {
            val preference = context.getSharedPreferences(APPRAISAL_PREFS, Context.MODE_PRIVATE)
            with(preference.edit()) {
                putString(Baner, question.name)
                apply()
            }
        }

        fun initAppraisal(context: Context, viewedPostsCount: Int) {
            Log.d("Review", "initAppraisal, viewedPostsCount = $viewedPostsCount")
            val preference = context.getSharedPreferences(APPRAISAL_PREFS, Context.MODE_PRIVATE)
            val prevBanner = preference.getString(Baner, Questions.WaitFirst.name) ?: Questions.WaitFirst.name
            // The first call finds no stored time and saves the current one; later calls write
            // back the time already stored.
            val prevTime = preference.getLong(AppraisalTime, Date().time)
            val banner = shouldShowBanner(viewedPostsCount, prevBanner, prevTime)
            with(preference.edit()) {
                putString(Baner, banner)
                putLong(AppraisalTime, prevTime)
                apply()
            }
        }

        private fun shouldShowBanner(viewedCount: Int, prevBanner: String, prevTime: Long): String {
            Date().time

            // Example: stored WaitFirst with 11 viewed posts gives First, while exactly 10 keeps
            // WaitFirst. Any state other than the two Wait states is returned unchanged.
            if (prevBanner == Questions.WaitFirst.name && viewedCount > 10) {
                return Questions.First.name
            }
            if (prevBanner == Questions.WaitSecond.name && viewedCount > 35) {
                return Questions.Second.name
            }
            return prevBanner
        }
    }


}
