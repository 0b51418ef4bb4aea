/*
 * Posts view model for the search screen; it sets the screen and log action to search and starts
 * loading the list for a query.
 */
package ru.velvobex.android.ui.screens.categories

import android.util.Log

import ru.velvobex.android.ui.screens.favorite.logic.FavoriteInteractor
import ru.velvobex.android.ui.screens.posts.PostsInteractor
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.logic.domain.Screen

class SearchViewModel(
    postsInteractor: PostsInteractor,
    favoriteInteractor: FavoriteInteractor
) : PostsViewModel(postsInteractor, favoriteInteractor) {

    override var screen: Screen = Screen.SEARCH
    override var action: String = Action.SEARCH.text

    var lastSearchRequest = ""

    fun initWithSearch(searchText:String){
        // Stored before loading, so the query is kept even if initList throws.
        lastSearchRequest = searchText
        try {
            initList(0,searchText,screen)
        } catch (e: Exception) {
            // Errors from initList are logged under the PostsViewModel class name rather than
            // passed on.
            Log.e(PostsViewModel::class.java.name,e.message,e)
        }
    }

}
