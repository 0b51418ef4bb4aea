/*
 * Turns a tapped notification into navigation to the comments screen, passing the post and the
 * target comment in a bundle.
 */
package ru.velvobex.android.ui.screens.notifications

import androidx.core.os.bundleOf

import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.navigate
import ru.velvobex.logic.domain.Notification

class NotificationsNavigator(private val fragment: NotificationsFragment) {
    fun toComments(notification: Notification) {
        // These string keys must match what the comments destination reads. is_recipe is true only
        // when postType equals "recipe" exactly, so "Recipe" gives false.
        val args = bundleOf(
            "post_id" to notification.postId,
            "scroll_comment_id" to notification.commentId,
            "post_title" to notification.postTitle,
            "post_slug" to notification.postSlug,
            "is_recipe" to (notification.postType == "recipe")
        )
        // The action id must start from the notifications destination, otherwise navigation cannot
        // resolve it.
        fragment.navigate(R.id.action_notifications_to_comments, args)
    }
}
