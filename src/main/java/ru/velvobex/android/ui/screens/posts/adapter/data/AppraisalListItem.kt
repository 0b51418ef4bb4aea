/*
 * Wraps an Appraisal as a list entry, taking its id from the appraisal and exposing the appraisal
 * itself as the item.
 */
package ru.velvobex.android.ui.screens.posts.adapter.data

import ru.velvobex.android.ui.base.BaseItem

class AppraisalListItem(
    private val appraisal: Appraisal
) : BaseItem {

    override val id: Int
        get() = appraisal.id

    override val item: Any
        get() = appraisal

    companion object {
        /**
         * True only when both arguments are Appraisal values with equal id and question; any other
         * pair compares as different.
         */
        fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem is Appraisal && newItem is Appraisal) {
                return oldItem.id == newItem.id &&
                        oldItem.question == newItem.question
            }
            return false
        }
    }
}
