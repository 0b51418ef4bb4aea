/*
 * Base for parent fragments that keep their attached child fragment as the posts delegate.
 */
package ru.velvobex.android.ui.base

import androidx.fragment.app.Fragment
import ru.velvobex.android.ui.screens.posts.posts_delegate.PostsAdapterListener

abstract class BasePostsPatentFragment(layoutResId:Int) : NewBaseFragment(layoutResId) {
    protected var delegate:PostsAdapterListener? = null

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // The last attached child wins; a non-listener child clears it.
        delegate = childFragment as? PostsAdapterListener
    }
}
