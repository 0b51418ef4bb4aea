/*
 * Turns favorites-screen actions into navigation calls on the wrapped fragment. Some destinations
 * get a Bundle of string keys with a navigation id; others get arguments through
 * FavoriteFragmentDirections. It holds no state beyond the fragment.
 */
package ru.velvobex.android.ui.screens.favorite

import androidx.core.os.bundleOf
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.utils.extenstions.navigate
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.logic.local.db.model.Post

class FavoriteNavigator(private val fragment: NewBaseFragment) {

    /**
     * Navigates only if the post has a term with termId; otherwise the call does nothing.
     */
    fun toCategory(post: Post, termId: Int) {
        post.terms.find { it.id == termId }?.let {
            val bundle = bundleOf(
                "id" to it.id,
                "name" to it.name,
                "slug" to it.slug
            )
            fragment.navigate(R.id.action_category_graph, bundle)
        }
    }

    /**
     * The folder id and the from_favorite flag go with the post id, so the post screen knows it
     * was opened from this folder.
     */
    fun toPost(post: Post, folderId: Int) {
        val bundle = bundleOf(
            "post_id" to post.id,
            "action" to Action.FAVORITES.text,
            "from_favorite" to true,
            "folderId" to folderId
        )
        fragment.navigate(R.id.action_page_graph_self, bundle)
    }

    fun toComments(post: Post) {
        val bundle = bundleOf(
            "post_id" to post.id,
            "post_title" to post.title,
            "post_slug" to post.slug
        )
        fragment.navigate(R.id.action_homeFragment_to_commentsFragment, bundle)
    }

    fun toManagement() {
        FavoriteFragmentDirections.actionFavoriteToManagement().let {
            fragment.navigate(it)
        }
    }

    fun toCreateFolder() {
        // Opens the folder editor in "TYPE_CREATE" mode, with an empty string, 0 and "DONT_LOG" as
        // positional arguments.
        FavoriteFragmentDirections.actionFavoriteToCreate(
            "TYPE_CREATE", "", 0, "DONT_LOG"
        ).let { fragment.navigate(it) }
    }

    fun toProfile() {
        fragment.navigate(R.id.to_profile)
    }

    fun toSettings(fromTab: Int) {
        // Passes the tab number on to the settings destination unchanged.
        FavoriteFragmentDirections.favoriteToSettings(fromTab).let {
            fragment.navigate(it)
        }
    }
}
