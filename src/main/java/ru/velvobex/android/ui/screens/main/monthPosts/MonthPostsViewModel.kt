/*
 * Configures the shared posts view model for the month's top posts by setting its screen and
 * logging action text.
 */
package ru.velvobex.android.ui.screens.main.monthPosts

import ru.velvobex.android.ui.screens.favorite.logic.FavoriteInteractor
import ru.velvobex.android.ui.screens.posts.PostsInteractor
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.logic.domain.Screen

class MonthPostsViewModel(
        postsInteractor: PostsInteractor,
        favoriteInteractor: FavoriteInteractor
) : PostsViewModel(postsInteractor, favoriteInteractor){

    override var screen: Screen = Screen.TOP_MONTH
    override var action = Action.TOP_MONTH.text

    init {
        // This runs after the overrides above are initialized, so the list loads for TOP_MONTH as
        // soon as the view model is constructed.
        initList(curScreen = screen)
    }

}
