/*
 * Hosts a paged recipe onboarding with next, back and close buttons and a dots indicator. Each
 * page change logs the screen as a 1-based number, sets the back button and bottom container
 * visibility, and sets the status bar colour. Position 3 gets its own style: no back button, no
 * bottom container and a grey status bar.
 */
package ru.velvobex.android.ui.screens.recipes.onboarding

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.recipes.onboarding.fragments.RecipeOnboardingAdapter
import ru.velvobex.android.utils.extenstions.setOnPageListener

class RecipeOnboardingFragment :
    NewBaseFragment(R.layout.fragment_recipes_onboarding) {

    private val viewModel: RecipeOnboardingViewModel by viewModel()


    override fun setViews() {
        hideBottomBar()
        setViewPager()
        // The page listener does not fire for the first page, so its colour and view log are set here.
        setStatusBarColor(0)
        logScreenVIew(0)
    }

    override fun setListeners() {
        // Next and back move one page. ViewPager keeps the index inside the adapter's range.
        requireView().findViewById<TextView>(R.id.next).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(
                requireView().findViewById<ViewPager>(R.id.view_pager).currentItem + 1)
        }
        requireView().findViewById<TextView>(R.id.back).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(
                requireView().findViewById<ViewPager>(R.id.view_pager).currentItem - 1)
        }
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            // Close hands off to the activity's back handling.
            baseActivity.onBackPressed()
        }
    }

    private fun setStatusBarColor(position: Int) {
        // Position 3 gets dark grey; every other page gets black.
        val color = if (position == 3) "#333333" else "#000000"
        baseActivity.window.statusBarColor = Color.parseColor(color)
    }

    private fun setViewPager() {
        val vp = requireView().findViewById<ViewPager>(R.id.view_pager)
        vp.adapter =
            RecipeOnboardingAdapter(
                childFragmentManager
            )
        vp.setOnPageListener {
            logScreenVIew(it)
            changeVisibility(it)
            setStatusBarColor(it)
        }
        // Keeps up to three pages on each side alive, so with four pages none are recreated while
        // swiping.
        vp.offscreenPageLimit = 3
        requireView().findViewById<WormDotsIndicator>(R.id.dots_indicator)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.view_pager))
    }

    private fun changeVisibility(position: Int) {
        // Back is hidden on position 0 and position 3, while the bottom container is hidden only
        // on position 3.
        requireView().findViewById<TextView>(R.id.back).visibility =
            if (position == 0 || position == 3) View.GONE else View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.bottom_container).visibility =
            if (position == 3) View.GONE else View.VISIBLE
    }

    private fun logScreenVIew(position: Int) {
        // Positions start at zero, so the first page is logged as 1.
        viewModel.logScreen(position + 1)
    }


}
