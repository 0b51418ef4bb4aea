/*
 * Base for parent fragments that keep their attached posts child as delegate and hide bottom
 * navigation on resume.
 */
package ru.velvobex.android.ui.base

import androidx.fragment.app.Fragment
import ru.velvobex.android.ui.screens.posts.posts_delegate.PostsAdapterListener

abstract class BasePostsNestedParentFragment(layoutResId:Int) : NewBaseFragment(layoutResId) {
    protected var delegate:PostsAdapterListener? = null

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Each attached child overwrites this; a child that does not implement the listener sets
        // it to null.
        delegate = childFragment as? PostsAdapterListener
    }

    override fun onResume() {
        super.onResume()
        (activity as? BottomAppActivity)?.hideBottomNavigation()
    }
}
