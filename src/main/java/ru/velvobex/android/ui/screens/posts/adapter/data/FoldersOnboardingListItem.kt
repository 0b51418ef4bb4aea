/*
 * Wraps an OnboardingItem as a list entry whose id is always 0, so any two such entries share the
 * same identity.
 */
package ru.velvobex.android.ui.screens.posts.adapter.data

import ru.velvobex.android.ui.base.BaseItem

class FoldersOnboardingListItem(
    private val onboardingItem: OnboardingItem
) : BaseItem {
    override val id: Int
        get() = 0

    override val item: OnboardingItem
        get() = onboardingItem

    companion object {
        /**
         * Any two OnboardingItem values count as equal content, since the class carries no fields
         * to compare.
         */
        fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem is OnboardingItem && newItem is OnboardingItem
        }
    }
}
