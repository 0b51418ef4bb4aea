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
        // With screen left at CATEGORY the title is the category id as text, so 42 gives "42"; any
        // other screen uses its own title.
        orderTitle = if (screen == Screen.CATEGORY) newCategory.toString() else screen.title
        action = newAction
        category = newCategory
        initList(newCategory, null, screen)
    }
}
