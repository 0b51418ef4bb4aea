/*
 * Provides the folders onboarding row. isRelativeItem claims FoldersOnboardingListItem, and
 * getViewHolder inflates whatever layout layoutId returns at that moment, then hands the view and
 * the listener to FoldersOnboardingViewHolder. Because layoutId reads the stored flag through
 * localStorageDao on each access, the layout is chosen at each inflation rather than once.
 */
package ru.velvobex.android.ui.screens.posts.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.favorite.folders.onboarding.FoldersOnboardingListener
import ru.velvobex.android.ui.screens.posts.adapter.ItemFingerprint
import ru.velvobex.android.ui.screens.posts.adapter.data.FoldersOnboardingListItem
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.BaseViewHolder
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.FoldersOnboardingViewHolder
import ru.velvobex.logic.local.LocalStorageDao

/**
 * Folders onboarding row. The stored onboarding status picks the layout: the open (start) one
 * while shown, the folded (end) one while hidden; toggling it and rebinding the row swaps them.
 */
class OnboardingFingerPrint(
    private val localStorageDao: LocalStorageDao,
    private val listener: FoldersOnboardingListener
) : ItemFingerprint<ViewBinding, FoldersOnboardingListItem> {

    override val diffUtil = object : DiffUtil.ItemCallback<FoldersOnboardingListItem>() {

        override fun areItemsTheSame(
            oldItem: FoldersOnboardingListItem,
            newItem: FoldersOnboardingListItem
        ) = oldItem.id == newItem.id

        // Content equality goes to the companion's areContentsTheSame on the wrapped items, not to
        // equals of the list items.
        override fun areContentsTheSame(
            oldItem: FoldersOnboardingListItem,
            newItem: FoldersOnboardingListItem
        ) = FoldersOnboardingListItem.areContentsTheSame(oldItem.item, newItem.item)
    }

    override fun isRelativeItem(item: BaseItem) = item is FoldersOnboardingListItem

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ViewBinding, FoldersOnboardingListItem> {
        // A view that has already been inflated keeps the layout it was created with; only a newly
        // created holder picks up a changed status.
        val view = layoutInflater.inflate(layoutId, parent, false)
        return FoldersOnboardingViewHolder({ view }, listener)
    }

    /**
     * A status of true gives layout_folders_onboarding_small_end, and false gives
     * layout_folders_onboarding_small_start.
     */
    override val layoutId: Int
        get() = if (localStorageDao.getFoldersOnboardingStatus()) {
            R.layout.layout_folders_onboarding_small_end
        } else {
            R.layout.layout_folders_onboarding_small_start
        }
}
