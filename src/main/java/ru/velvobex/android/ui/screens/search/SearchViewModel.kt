/*
 * Specializes PostsViewModel for search by fixing screen and action to their search values and
 * holding the current query in inputText. initWithSearch loads posts for a query through initList.
 */
package ru.velvobex.android.ui.screens.search

import android.util.Log
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.repository.posts.PostsRepository

class SearchViewModel(
    postsRepository: PostsRepository,
    logger: ILogger,
    localStorageDao: LocalStorageDao
) : PostsViewModel(postsRepository, logger, localStorageDao) {

    /**
     * Empty means no active query; SearchFragment then shows suggestions.
     */
    var inputText = ""
    override var screen: Screen = Screen.SEARCH
    override var action: String = Action.SEARCH.text

    fun initWithSearch(searchText: String) {
        try {
            initList(searchString = searchText, screen = screen)
        } catch (e: Exception) {
            // Exceptions from initList are logged here and not rethrown to the caller.
            Log.e(PostsViewModel::class.java.name, e.message, e)
        }
    }
}
