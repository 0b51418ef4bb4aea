/*
 * Displays the weekly top posts screen, with its view model and screen identity both set to the
 * weekly top list.
 */
package ru.velvobex.android.ui.screens.main.weekPosts

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import ru.velvobex.android.R
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.posts.PostsDelegateCallback
import ru.velvobex.logic.domain.Screen

class WeekPostsFragment : NewBaseFragment(R.layout.fragment_posts_week), PostsDelegateCallback {
    /**
     * Koin's sharedViewModel gives this fragment the instance held by its host activity, so other
     * fragments in that activity share the same loaded list.
     */
    private val viewModel by sharedViewModel<WeekPostsViewModel>()
    override fun initViewModel() = viewModel
    override fun initScreen() = Screen.TOP_WEEK
}
