/*
 * Binds a fragment and a post into a callback that calls the fragment's setFavorite for that post.
 */
package ru.velvobex.android.ui.screens.page

import ru.velvobex.logic.local.db.model.Post

internal class SetFavoriteAction(
    private val fragment: PageFragment,
    private val post: Post
) : Function0<Unit> {

    override fun invoke() {
        fragment.setFavorite(post)
    }
}
