/*
 * Fragment for the main screen's new-posts list; it gets a NewPostsViewModel from Koin that is
 * shared with the host activity, and asks it to load the appraisal banner state once views are
 * set.
 */
package ru.velvobex.android.ui.screens.main.newPosts

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.posts.PostsDelegateCallback
import ru.velvobex.logic.domain.Screen

class NewPostsFragment : NewBaseFragment(R.layout.fragment_posts_new),
    PostsDelegateCallback {

    private val viewModel: NewPostsViewModel by sharedViewModel()

    override fun initViewModel(): NewPostsViewModel = viewModel

    override fun initScreen(): Screen = Screen.MAIN

    override fun setViews() {
        viewModel.initAppraisal(context!!)
    }

}
