package ru.velvobex.android.ui.screens.posts

import ru.velvobex.logic.domain.Screen

interface PostsDelegateCallback {

    fun initScreen(): Screen

    fun initViewModel(): PostsViewModel

    /**
     * Optional hook with an empty default, so implementers override it only if they need work
     * after loading.
     */
    fun invokeAfterLoading() {}

    /** The list pulled down from its top: by default its view model reloads it. */
    fun refresh(viewModel: PostsViewModel) = viewModel.refresh()

}
