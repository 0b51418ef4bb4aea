/*
 * Sets up the shared posts view model for the category screen. initCategorySearch marks the list
 * status INIT, stores the slug as action and the id as category, then loads the list for that id.
 */
package ru.velvobex.android.ui.screens.categories.select_category

import ru.velvobex.android.ui.screens.favorite.logic.FavoriteInteractor
import ru.velvobex.android.ui.screens.posts.PostsInteractor
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.Screen

class SelectCatViewModel(
    postsInteractor: PostsInteractor,
    favoriteInteractor: FavoriteInteractor
) : PostsViewModel(postsInteractor, favoriteInteractor) {

    override var screen: Screen = Screen.CATEGORY
    override var action = ""

    fun initCategorySearch(newCategory: Int, newAction: String) {
        postsStatus.postValue(ListStatus.INIT)
        action = newAction
        category = newCategory
        initList(newCategory, null, screen)
    }
}
