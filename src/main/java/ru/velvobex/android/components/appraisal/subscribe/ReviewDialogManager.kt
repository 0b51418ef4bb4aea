/*
 * Opens the Google Play in-app review flow and advances the shared rating-prompt state.
 * showInAppReview reads the banner from LikeAppraisalPrefs. A settings request always opens the
 * review and leaves the state alone. Any other type opens it only in the First or Second state,
 * then writes WaitSecond or Never. openReview requests review info, launches the flow and reports
 * the outcome through the logger, tagged with the type constant.
 */
package ru.velvobex.android.components.appraisal.subscribe

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import ru.velvobex.android.components.appraisal.Questions
import ru.velvobex.android.components.appraisal.like.LikeAppraisalPrefs
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel

class ReviewDialogManager(
    private val activity: Activity,
    private val viewModel: FavoriteViewModel,
    private val logger: Logger
) {
    companion object {
        /**
         * These values are passed to logger.logReviewDialogOpened to tell which prompt opened the
         * dialog.
         */
        const val TYPE_FIRST_OPEN = "1"
        const val TYPE_SECOND_OPEN = "2"
        const val TYPE_OPEN_FROM_SETTINGS = "TYPE_OPEN_FROM_SETTINGS"
        const val TYPE_OPEN_FROM_POSTS = "TYPE_OPEN_FROM_POSTS"
        const val TYPE_SETTINGS_OPEN = "-1"
    }

    fun showInAppReview(type: String) {
        viewModel.updateViewedCountForReview(activity)
        val currentBanner = LikeAppraisalPrefs.getCurrentBanner(activity)
        when (type) {
            TYPE_OPEN_FROM_SETTINGS -> {
                openReview(TYPE_SETTINGS_OPEN)
            }
            else -> {
                when (currentBanner) {
                    Questions.First -> {
                        openReview(TYPE_FIRST_OPEN)
                        // The new state is written right after the asynchronous request starts, so
                        // it advances even when the review flow later fails.
                        setCurrentBanner(activity, Questions.WaitSecond)
                    }
                    Questions.Second -> {
                        openReview(TYPE_SECOND_OPEN)
                        setCurrentBanner(activity, Questions.Never)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun openReview(time: String) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                manager.launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener {
                        logger.logReviewDialogOpened(time)
                    }
                    .addOnFailureListener { logger.logReviewDialogError() }
            } else {
                logger.logReviewDialogError()
            }
        }
    }

    /**
     * Writes the same file and key as LikeAppraisalPrefs.setCurrentBanner.
     */
    private fun setCurrentBanner(context: Context, question: Questions) {
        val preference = context.getSharedPreferences(LikeAppraisalPrefs.APPRAISAL_PREFS, Activity.MODE_PRIVATE)
        with(preference.edit()) {
            putString(LikeAppraisalPrefs.Baner, question.name)
            apply()
        }
    }
}
