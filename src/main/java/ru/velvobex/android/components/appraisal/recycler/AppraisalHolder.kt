/*
 * Binds one appraisal banner row by filling its text and two buttons from the Appraisal. On a tap,
 * it logs the push-banner answer, stores the next banner state through SubscribeAppraisalPrefs and
 * asks the listener to close the banner. Agreeing to either subscribe question also requests a
 * push subscription and stores Never, so neither banner comes back. With a null listener, taps
 * still log and store state, but nothing is closed.
 */
package ru.velvobex.android.components.appraisal.recycler

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.R
import ru.velvobex.android.components.appraisal.Appraisal
import ru.velvobex.android.components.appraisal.AppraisalListener
import ru.velvobex.android.components.appraisal.Questions
import ru.velvobex.android.components.appraisal.subscribe.SubscribeAppraisalPrefs
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.logger.Category
import ru.velvobex.android.utils.logger.ILogger

class AppraisalHolder(itemView: View, private val logger: ILogger) : RecyclerView.ViewHolder(itemView) {

    /**
     * Views are looked up and click listeners are set again on every bind, so a recycled row
     * reacts only to the appraisal it was bound to last.
     */
    fun bind(appraisal: Appraisal, listener: AppraisalListener?) {

        itemView.findViewById<TextView>(R.id.appraisal_text).text = appraisal.question_2
        itemView.findViewById<Button>(R.id.appraisal_agree_button).text = appraisal.agree
        itemView.findViewById<Button>(R.id.appraisal_negative_button).text = appraisal.cancel

        itemView.findViewById<Button>(R.id.appraisal_agree_button).setOnClickListener {
            // The question is read when the button is tapped, not at bind time, so a later change
            // to the mutable question field changes which branch runs.
            when (appraisal.question) {

                Questions.SubscribeFirst -> {
                    logger.logEvent(Category.PUSH_BANER_YES)
                    logger.logEvent(Category.PROFILE_DEFAULT_SETTINGS, Action.PUSH_BANER.text, "yes")
                    SubscribeAppraisalPrefs.setCurrentBanner(
                        itemView.context,
                        Questions.Never
                    )
                    // Prefs are written before the listener calls, so the Never state is stored
                    // even when the listener is null.
                    listener?.subscribePush()
                    listener?.closeAppraisal()
                }

                Questions.SubscribeSecond -> {
                    logger.logEvent(Category.PUSH_BANER_YES)
                    logger.logEvent(Category.PROFILE_DEFAULT_SETTINGS, Action.PUSH_BANER.text, "yes")
                    SubscribeAppraisalPrefs.setCurrentBanner(
                        itemView.context,
                        Questions.Never
                    )
                    listener?.subscribePush()
                    listener?.closeAppraisal()
                }

                else -> {
                    // Other questions, such as Never or WaitSecond, only close the banner, without
                    // logging or touching prefs.
                    listener?.closeAppraisal()
                }
            }
        }

        itemView.findViewById<Button>(R.id.appraisal_negative_button).setOnClickListener {
            when (appraisal.question) {

                // first refusal schedules the second banner, second refusal disables it
                Questions.SubscribeFirst -> {
                    logger.logEvent(Category.PUSH_BANER_NO)
                    // A refusal is logged under the same action with the value "none", where
                    // agreeing uses "yes".
                    logger.logEvent(Category.PROFILE_DEFAULT_SETTINGS, Action.PUSH_BANER.text, "none")
                    SubscribeAppraisalPrefs.setCurrentBanner(
                        itemView.context,
                        Questions.WaitSecond
                    )
                    listener?.closeAppraisal()
                }

                Questions.SubscribeSecond -> {
                    logger.logEvent(Category.PUSH_BANER_NO)
                    logger.logEvent(Category.PROFILE_DEFAULT_SETTINGS, Action.PUSH_BANER.text, "none")
                    SubscribeAppraisalPrefs.setCurrentBanner(
                        itemView.context,
                        Questions.Never
                    )
                    listener?.closeAppraisal()
                }

                else -> {
                    // As with agreeing, questions other than the two subscribe ones just close.
                    listener?.closeAppraisal()
                }
            }
        }
    }
}
