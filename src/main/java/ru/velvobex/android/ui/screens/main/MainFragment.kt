/*
 * Hosts the home screen: a pager of post-list pages bound to a tab strip, a themed status bar, and
 * a scroll-to-top that reaches into the visible page. onViewCreated wires the pager first, then
 * tints the status bar. scrollToTop looks up the pager's current page and forwards the request
 * only when that page's first child fragment is a PostsDelegateFragment.
 */
package ru.velvobex.android.ui.screens.main

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseAuthFragment
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.posts.posts_delegate.PostsDelegateFragment
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.logic.domain.Screen

class MainFragment : BaseAuthFragment(R.layout.fragment_home) {

    override val screen: Screen = Screen.HOME

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewPager()
        setStatusBarColor()
    }

    private fun setViewPager() {
        requireView().findViewById<ViewPager>(R.id.pager).apply {
            // The pages are nested fragments, so they must be managed by childFragmentManager
            // rather than the activity's manager.
            adapter = MainPagesAdapter(childFragmentManager, resources)
            // A limit of 2 on each side keeps all three pages alive, so swiping between tabs never
            // destroys a page.
            offscreenPageLimit = 2
        }

        // This must follow the adapter assignment, because the tabs are built from the adapter's
        // count and page titles.
        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.pager))
    }

    private fun setStatusBarColor() {
        baseActivity.window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getAttributeColor(R.attr.lh_colorStatusBar)
        }
    }

    override fun scrollToTop() {
        // The first child of the current page is expected to be the posts list
        val currentPageChild: Fragment? = with(requireView().findViewById<ViewPager>(R.id.pager)) {
            (this.adapter?.instantiateItem(this, this.currentItem) as? NewBaseFragment)?.childFragmentManager?.fragments?.getOrNull(0)
        }
        // If the page or its first child is missing or of another type, the cast yields null and
        // nothing scrolls.
        with(currentPageChild as? PostsDelegateFragment) {
            this?.scrollToTop()
        }
    }
}
