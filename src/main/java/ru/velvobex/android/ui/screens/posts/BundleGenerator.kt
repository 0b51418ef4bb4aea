/*
 * Builds the argument Bundles that screens pass to navigation for comments, categories, post
 * details and the favorite-folder create or rename dialog. Each method maps model fields or
 * parameters to fixed string keys and keeps no state, so the keys must match what the receiving
 * screen reads. The three folder-dialog builders share one key set, and the "type" value picks the
 * mode.
 */
package ru.velvobex.android.ui.screens.posts

import android.os.Bundle

import androidx.core.os.bundleOf

import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.local.db.model.Cat
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.local.db.model.Term
import ru.velvobex.logic.network.model.recipes.Recipe

class BundleGenerator {

    /**
     * "is_recipe" is true only when the feed item is a Recipe instance.
     */
    fun clickComment(post: FeedItem) = bundleOf(
        "post_id" to post.id,
        "post_title" to post.title,
        "post_slug" to post.slug,
        "is_recipe" to (post is Recipe),
    )

    fun openCategorySelected(term: Term) = bundleOf(
        "id" to term.id,
        "name" to term.name,
        "slug" to term.slug,
    )

    /**
     * Gives the same keys as the Term overload, so the destination reads a term or a category the
     * same way.
     */
    fun openCategorySelected(category: Cat) = bundleOf(
        "id" to category.id,
        "name" to category.name,
        "slug" to category.slug,
    )

    private fun clickPostItem(postId: Int, action: String, isFromFavorite: Boolean): Bundle {
        return bundleOf(
            "post_id" to postId,
            "action" to action,
            "from_favorite" to isFromFavorite
        )
    }

    /**
     * Only favorites get the extra "folderId". Otherwise it falls back to clickPostItem, so (5,
     * "open", false, 3) yields no folderId key and the 3 is dropped.
     */
    fun clickPostItemFavorite(
        postId: Int,
        action: String,
        isFromFavorite: Boolean,
        folderId: Int
    ) = if (isFromFavorite) bundleOf(
        "post_id" to postId,
        "action" to action,
        "from_favorite" to isFromFavorite,
        "folderId" to folderId
    )
    else clickPostItem(postId, action, isFromFavorite)

    /**
     * A new folder has no old name or id yet, hence the empty name and 0. This is the only variant
     * that sends a real log name; the others send "DONT_LOG".
     */
    fun toCreateFromBottomAndAdd(loggedActionName: String): Bundle {
        return bundleOf(
            "type" to "TYPE_CREATE_AND_ADD",
            "previousName" to "",
            "folderId" to 0,
            "loggedName" to loggedActionName
        )
    }

    fun toCreateFromBottomAndMove(): Bundle {
        return bundleOf(
            "type" to "TYPE_CREATE_AND_MOVE",
            "previousName" to "",
            "folderId" to 0,
            "loggedName" to "DONT_LOG"
        )
    }

    fun toRenameFromSettings(folderItem: FolderItem): Bundle {
        return bundleOf(
            "type" to "TYPE_RENAME",
            "previousName" to folderItem.name,
            "folderId" to folderItem.id,
            "loggedName" to "DONT_LOG"
        )
    }
}
