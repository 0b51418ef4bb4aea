/*
 * Shows a rules screen with the bottom bar hidden. Two tappable rows open the terms and privacy
 * policies through SubscribersConnect, and a back icon hands control to the activity's back
 * handling.
 */
package ru.velvobex.android.ui.screens.profile.rules

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView

import ru.velvobex.android.R
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.utils.SubscribersConnect

class UsageRulesFragment : NewBaseFragment(R.layout.fragment_usage_rules) {
    override fun setViews() {
        hideBottomBar()
    }

    override fun setListeners() {
        // Each lookup goes through requireView, so listeners can only be set once the fragment's
        // view exists.
        requireView().findViewById<ConstraintLayout>(R.id.tv_first).setOnClickListener {
            SubscribersConnect.openTermsPolicy(requireContext())
        }
        requireView().findViewById<ConstraintLayout>(R.id.tv_second).setOnClickListener {
            SubscribersConnect.openPrivacyPolicy(requireContext())
        }
        requireView().findViewById<ImageView>(R.id.usage_back).setOnClickListener {
            baseActivity.onBackPressed()
        }
    }
}
