/*
 * Shows the month's top posts. It uses a MonthPostsViewModel obtained through sharedViewModel, so
 * the instance is scoped to the host activity, and reports Screen.TOP_MONTH as its screen.
 */
package ru.velvobex.android.ui.screens.main.monthPosts

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.posts.PostsDelegateCallback
import ru.velvobex.logic.domain.Screen

class MonthPostsFragment : NewBaseFragment(R.layout.fragment_posts_month), PostsDelegateCallback {

    private val viewModel: MonthPostsViewModel by sharedViewModel()

    override fun initViewModel(): MonthPostsViewModel = viewModel

    override fun initScreen(): Screen = Screen.TOP_MONTH

}
