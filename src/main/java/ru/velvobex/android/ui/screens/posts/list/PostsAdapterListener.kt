/*
 * Callbacks through which the posts list reaches its screen. The adapter itself calls only
 * onBottomReached and hands the listener on to the post view holders.
 */
package ru.velvobex.android.ui.screens.posts.list

import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.local.db.model.Post

interface PostsAdapterListener {
    fun onBottomReached(position: Int)
    fun clickComment(post: Post)
    fun clickShare(post: Post)
    fun setFavorite(post: Post, isFavorite: Boolean): Boolean
    fun clickItem(post: Post)
    fun clearPosts()
    fun showHideProgress(progressState: ListStatus)
    fun scrollToTop()
    fun openCategorySelected(categoryId: Int, post: Post)
    fun removeItem(post: PostListItem): Int
}
