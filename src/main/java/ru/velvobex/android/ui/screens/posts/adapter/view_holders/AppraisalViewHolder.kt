/*
 * Binds a prompt card with a text line and agree and decline buttons, and acts on
 * push-subscription answers. Agreeing to either subscribe question logs the choice, stores Never
 * as the current banner, then asks the listener to subscribe and close. Declining the first
 * question stores WaitSecond, while declining the second stores Never, and both close. Any other
 * question only closes the card. The listener is nullable, so with no listener the button still
 * logs and writes prefs but triggers nothing else.
 */
package ru.velvobex.android.ui.screens.posts.adapter.view_holders

import android.widget.Button
import android.widget.TextView

import ru.velvobex.android.R
import ru.velvobex.android.components.appraisal.AppraisalListener
import ru.velvobex.android.components.appraisal.Questions
import ru.velvobex.android.components.appraisal.subscribe.SubscribeAppraisalPrefs
import ru.velvobex.android.databinding.ViewAppraisalBinding
import ru.velvobex.android.ui.screens.posts.adapter.data.Appraisal
import ru.velvobex.android.ui.screens.posts.adapter.data.AppraisalListItem
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.logger.Category
import ru.velvobex.android.utils.logger.ILogger

class AppraisalViewHolder(
    binding: ViewAppraisalBinding,
    private val logger: ILogger,
    private val listener: AppraisalListener?,
) : BaseViewHolder<ViewAppraisalBinding, AppraisalListItem>(binding) {

    override fun onBind(item: AppraisalListItem) {
        // Unchecked cast: a payload that is not an Appraisal throws ClassCastException at bind
        // time.
        val question = item.item as Appraisal

        with(binding.root) {
            // The displayed text comes from question_2, while the question field decides which
            // branch the buttons take.
            findViewById<TextView>(R.id.appraisal_text).text = question.question_2
            findViewById<Button>(R.id.appraisal_agree_button).text = question.agree
            findViewById<Button>(R.id.appraisal_negative_button).text = question.cancel

            // Click listeners are replaced on every bind, so a recycled holder reacts only to the
            // question bound most recently.
            findViewById<Button>(R.id.appraisal_agree_button).setOnClickListener {
                when (question.question) {
                    Questions.SubscribeFirst,
                    Questions.SubscribeSecond,
                    -> {
                        // Each answer is logged twice: once as a bare category event and once
                        // under the profile settings category with the push-banner action and a
                        // value.
                        logger.logEvent(Category.PUSH_BANER_YES)
                        logger.logEvent(
                            Category.PROFILE_DEFAULT_SETTINGS,
                            Action.PUSH_BANER.text,
                            "yes",
                        )
                        // The banner state is written before the listener calls, so it is stored
                        // even when the listener is null.
                        SubscribeAppraisalPrefs.setCurrentBanner(context, Questions.Never)
                        listener?.subscribePush()
                        listener?.closeAppraisal()
                    }

                    else -> {
                        listener?.closeAppraisal()
                    }
                }
            }
            findViewById<Button>(R.id.appraisal_negative_button).setOnClickListener {
                when (question.question) {
                    Questions.SubscribeFirst -> {
                        logger.logEvent(Category.PUSH_BANER_NO)
                        logger.logEvent(
                            Category.PROFILE_DEFAULT_SETTINGS,
                            Action.PUSH_BANER.text,
                            "none",
                        )
                        // Declining the first question records WaitSecond rather than Never, which
                        // leaves the second subscribe question as the next state.
                        SubscribeAppraisalPrefs.setCurrentBanner(context, Questions.WaitSecond)
                        listener?.closeAppraisal()
                    }

                    Questions.SubscribeSecond -> {
                        logger.logEvent(Category.PUSH_BANER_NO)
                        logger.logEvent(
                            Category.PROFILE_DEFAULT_SETTINGS,
                            Action.PUSH_BANER.text,
                            "none",
                        )
                        // Declining the second question records Never, the same final state as
                        // agreeing.
                        SubscribeAppraisalPrefs.setCurrentBanner(context, Questions.Never)
                        listener?.closeAppraisal()
                    }

                    else -> {
                        listener?.closeAppraisal()
                    }
                }
            }
        }
    }
}
