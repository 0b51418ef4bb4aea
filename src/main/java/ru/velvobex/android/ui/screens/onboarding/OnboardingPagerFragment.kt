/*
 * Supplies the onboarding pages: positions 0 to 2 are OnboardingScreenFragment instances told
 * their position through the "position" argument, and any later position is a CommentsAuthFragment
 * flagged as opened from onboarding. getCount returns 3 or 4 by authorization, so the auth page
 * exists only for users who are not authorized.
 */
package ru.velvobex.android.ui.screens.onboarding

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ru.velvobex.android.ui.screens.comments.CommentsAuthFragment
import ru.velvobex.logic.local.LocalStorageDao

/**
 * With this behavior only the visible page is moved to the resumed state; the others stay started.
 */
class OnboardingPagerFragment(fm: FragmentManager, private val localStorageDao: LocalStorageDao) : FragmentStatePagerAdapter(fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    override fun getItem(position: Int): Fragment {
        val bundle = bundleOf("position" to position)
        when (position) {
            0 -> return OnboardingScreenFragment().apply { arguments = bundle }
            1 -> return OnboardingScreenFragment().apply { arguments = bundle }
            2 -> return OnboardingScreenFragment().apply { arguments = bundle }
            else -> return CommentsAuthFragment().apply {
                arguments = bundleOf("isFromOnboarding" to true, "isFromSetting" to false, "loginWithFragmentName" to "from onboarding")

            }
        }
    }

    // Authorized users skip the last (authorization) page
    override fun getCount(): Int {
        return if (localStorageDao.isAuthorized()) 3 else 4
    }
}
