/*
 * Adapts an Appraisal to the shared list item type and reuses its id; areContentsTheSame counts
 * two entries as unchanged only when both are Appraisals with equal id and question.
 */
package ru.velvobex.android.components.appraisal.recycler

import ru.velvobex.android.components.appraisal.Appraisal
import ru.velvobex.android.components.multyRecyclerAdapter.BaseItem

class AppraisalListItem(private val appraisal: Appraisal) : BaseItem {

    override val id get() = appraisal.id

    override val item: Any get() = appraisal

    companion object {
        fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem is Appraisal && newItem is Appraisal &&
                    oldItem.id == newItem.id && oldItem.question == newItem.question)
        }
    }
}
