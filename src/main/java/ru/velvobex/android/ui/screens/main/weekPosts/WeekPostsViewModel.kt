/*
 * Builds the weekly top posts list on top of the shared posts logic, fixing both the screen and
 * the logging action to the weekly top values.
 */
package ru.velvobex.android.ui.screens.main.weekPosts

import ru.velvobex.android.ui.screens.favorite.logic.FavoriteInteractor
import ru.velvobex.android.ui.screens.posts.PostsInteractor
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.logic.domain.Screen

class WeekPostsViewModel(
    postsInteractor: PostsInteractor,
    favoriteInteractor: FavoriteInteractor
) : PostsViewModel(postsInteractor, favoriteInteractor) {

    override var screen = Screen.TOP_WEEK
    override var action = Action.TOP_WEEK.text

    /**
     * This block follows the property initializers, so screen already holds TOP_WEEK when the
     * initial list load starts.
     */
    init {
        initList(curScreen = screen)
    }
}
