/*
 * Pages the four onboarding fragments, creating each on request, while only the visible page is
 * resumed.
 */
package ru.velvobex.android.ui.screens.recipes.onboarding.fragments

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ru.velvobex.android.ui.base.NewBaseFragment

class RecipeOnboardingAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Any position other than 0 to 2 yields Fragment4; with a count of 4 this is position 3.
     */
    override fun getItem(position: Int): NewBaseFragment = when (position) {
        0 -> Fragment1()
        1 -> Fragment2()
        2 -> Fragment3()
        else -> Fragment4()
    }

    override fun getCount() = 4
}
