/*
 * Tells the posts adapter how to handle appraisal rows: which items belong here, how to diff them,
 * and how to build their view holder. isRelativeItem claims entries by their wrapper type,
 * diffUtil matches rows by id and delegates content checks to the AppraisalListItem companion, and
 * getViewHolder inflates view_appraisal. Every holder it creates shares the same logger and
 * optional listener given at construction, so a null listener reaches each holder unchanged.
 */
package ru.velvobex.android.ui.screens.posts.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import ru.velvobex.android.R
import ru.velvobex.android.components.appraisal.AppraisalListener
import ru.velvobex.android.databinding.ViewAppraisalBinding
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.posts.adapter.ItemFingerprint
import ru.velvobex.android.ui.screens.posts.adapter.data.AppraisalListItem
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.AppraisalViewHolder
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.BaseViewHolder
import ru.velvobex.android.utils.logger.ILogger

class AppraisalFingerPrint(
    private val logger: ILogger,
    private val listener: AppraisalListener?
) : ItemFingerprint<ViewAppraisalBinding, AppraisalListItem> {

    /**
     * Rows with the same id are treated as the same entry; content is compared through the
     * AppraisalListItem companion with the list items passed as given.
     */
    override val diffUtil = object : DiffUtil.ItemCallback<AppraisalListItem>() {

        override fun areItemsTheSame(oldItem: AppraisalListItem, newItem: AppraisalListItem) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: AppraisalListItem, newItem: AppraisalListItem) =
            AppraisalListItem.areContentsTheSame(oldItem, newItem)
    }

    /**
     * Matches on the wrapper class, unlike PostFingerPrint, which checks the wrapped value.
     */
    override fun isRelativeItem(item: BaseItem) = item is AppraisalListItem

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ViewAppraisalBinding, AppraisalListItem> {
        // attachToParent is false because RecyclerView attaches the holder's view itself.
        val binding = ViewAppraisalBinding.inflate(layoutInflater, parent, false)
        return AppraisalViewHolder(binding, logger, listener)
    }

    override val layoutId: Int
        get() = R.layout.view_appraisal
}
