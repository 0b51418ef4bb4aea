/*
 * Supplies the home pager's three pages by position (new, week and month posts), with tab titles
 * taken from a string-array resource. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible
 * page in the resumed state.
 */
package ru.velvobex.android.ui.screens.main

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.main.monthPosts.MonthPostsFragment
import ru.velvobex.android.ui.screens.main.newPosts.NewPostsFragment
import ru.velvobex.android.ui.screens.main.weekPosts.WeekPostsFragment

class MainPagesAdapter(
        fm: FragmentManager,
        resources: Resources
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Titles are read once at construction and indexed directly by position, so the array needs at
     * least three entries.
     */
    private val pagesTitles = resources.getStringArray(R.array.home_tabs)

    override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> {
                    NewPostsFragment()
                }
                1 -> {
                    WeekPostsFragment()
                }
                2 -> {
                    MonthPostsFragment()
                }
                else -> {
                    NewPostsFragment()
                }
            }

    override fun getPageTitle(position: Int): String =
            pagesTitles[position]

    override fun getCount(): Int {
        return 3
    }
}
