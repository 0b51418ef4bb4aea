/*
 * Specializes PostsViewModel for a category screen, whose action string is set by the caller and
 * whose category is chosen through initWithCategory.
 */
package ru.velvobex.android.ui.screens.categories.selectCat

import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.utils.Event
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.repository.posts.PostsRepository

class SelectCatViewModel(
    postsRepository: PostsRepository,
    logger: ILogger,
    localStorageDao: LocalStorageDao
) : PostsViewModel(
    postsRepository = postsRepository,
    logger = logger,
    localStorageDao = localStorageDao
) {
    override var screen: Screen = Screen.CATEGORY
    override var action: String = ""

    fun initWithCategory(newCategory: Int) {
        postsStatus.postValue(Event(ListStatus.INIT))
        // With the default CATEGORY screen the title is the id as text, so 42 gives "42"; any
        // other screen uses its own title.
        orderTitle = if(screen == Screen.CATEGORY) "$newCategory" else screen.title
        category = newCategory
    }
}
