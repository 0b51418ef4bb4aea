/*
 * Extends the feed item callbacks with list scrolling, progress display by status, onboarding
 * removal, category opening and post sharing.
 */
package ru.velvobex.android.ui.screens.posts.posts_delegate

import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.local.db.model.Post

interface PostsAdapterListener : FeedItemListener {
    fun scroll()
    fun showHideProgress(status: ListStatus)
    fun removeOnboardingItem()
    fun openCategorySelected(termId: Int, post: Post)
    fun clickShare(post: Post)
}
