/*
 * Shows a list of BaseItem in a RecyclerView by handing each item to a fingerprint.
 * getItemViewType picks the first fingerprint that accepts the item and returns its layoutId as
 * the view type. onCreateViewHolder maps that type back to a fingerprint to build the holder.
 * Diffing uses FingerprintDiffUtil over the same list.
 */
package ru.velvobex.android.ui.screens.posts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.posts.adapter.data.AppraisalListItem
import ru.velvobex.android.ui.screens.posts.adapter.data.ExtraRowListItem
import ru.velvobex.android.ui.screens.posts.adapter.data.FoldersOnboardingListItem
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.BaseViewHolder

class FingerprintAdapter(
    private val fingerprints: List<ItemFingerprint<*, *>>
) : ListAdapter<BaseItem, BaseViewHolder<out ViewBinding, BaseItem>>(
    FingerprintDiffUtil(fingerprints)
) {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ViewBinding, BaseItem> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Layout ids must differ between fingerprints, since the first one with a matching id
        // builds the holder. An unknown id, or a holder that fails the cast, throws.
        return fingerprints.firstOrNull {
            it.layoutId == viewType
        }?.getViewHolder(
            layoutInflater,
            parent
        ) as? BaseViewHolder<ViewBinding, BaseItem>
            ?: throw IllegalArgumentException("View type not found: $viewType")
    }

    override fun onBindViewHolder(holder: BaseViewHolder<out ViewBinding, BaseItem>, position: Int) {
        val data = currentList[position]
        holder.onBind(data)
    }


    override fun onBindViewHolder(
        holder: BaseViewHolder<out ViewBinding, BaseItem>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind, which super routes to the two-argument overload.
        // Otherwise the holder applies only the partial changes.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(
                holder,
                position,
                payloads
            )
        } else {
            val data = currentList[position]
            holder.onBind(data, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]

        return fingerprints.firstOrNull {
            it.isRelativeItem(item)
        }?.layoutId ?: throw IllegalArgumentException("View type not found: $item")
    }

    fun removeLoader(){
        // Runs only when the last item is an extra row, but the filter drops every extra row; for
        // example, [post, post, extra] becomes [post, post].
        if(currentList.isNotEmpty() && currentList[currentList.size-1] is ExtraRowListItem){
            submitList(currentList.filter { it !is ExtraRowListItem })
        }
    }

    fun removeOnboarding(){
        if(currentList.isNotEmpty() && currentList[0] is FoldersOnboardingListItem){
            submitList(currentList.filter { it !is FoldersOnboardingListItem })
        }
    }

    /**
     * Unlike the other removals, this submits a filtered list without first checking that a banner
     * exists.
     */
    fun removeSubscribeBanner(){
        submitList(currentList.filter { it !is AppraisalListItem })
    }

    /**
     * Fully rebinds whatever item sits at position 0, with no payload.
     */
    fun changeOnboardingState(){
        notifyItemChanged(0)
    }

}
