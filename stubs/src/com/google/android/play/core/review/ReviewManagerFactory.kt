// Stand-in for Play in-app review (com.google.android.play:review): the Play Store can't be reached here. Requests succeed, and a launched review is logged.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewInfo internal constructor()

class ReviewManager internal constructor() {
    fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())

    /** Play gives no sign whether the review sheet showed; the task just completes. */
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo?): Task<Void?> {
        Log.i("ReviewManager", "in-app review over ${activity.javaClass.name}")
        return Tasks.forResult(null)
    }
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context) = ReviewManager()
}
