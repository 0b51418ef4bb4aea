/*
 * Loads feed posts page by page. A remote fetch through postsInteractor returns a ListStatus. On
 * SUCCESS or FULL, the page is read back from the local store by orderTitle and page and posted to
 * postsList, tagged with the loading type. postsStatus tracks progress. initList sets category,
 * search, screen, orderTitle and page before getNextPage runs, and refresh re-runs it with the
 * current values.
 */
package ru.velvobex.android.ui.screens.posts

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import ru.velvobex.android.ui.base.BaseViewModel
import ru.velvobex.android.ui.screens.favorite.logic.FavoriteInteractor
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.logic.base.Result
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.local.db.model.Post

open class PostsViewModel(
    private val postsInteractor: PostsInteractor,
    private val favoriteInteractor: FavoriteInteractor
) : BaseViewModel() {
    protected var category = 0
    open var page = 0
        set(value) {
            field = value
        }
    protected var search: String? = null
    protected var orderTitle = ""
    private var isFirstOpen = true
    open val action = Action.NEW.text
    /**
     * The first item of the pair is the loading type, such as "TYPE_REFRESH" or
     * "TYPE_USUAL_LOADING".
     */
    open val postsList = MutableLiveData<Pair<String, List<FeedItem>>>()
    open var screen = Screen.MAIN
    val postsStatus = MutableLiveData<ListStatus>()
    open fun setPosts(loadingType: String, posts: List<FeedItem>) {
        postsList.postValue(Pair(loadingType, posts.toMutableList()))
    }

    open fun refresh(folderId: Int = -1, callback: () -> Unit = {}) {
        // Marks the list as updating, then reloads from page 1 with the stored category, search
        // and screen.
        setPostsStatus(ListStatus.UPDATE)
        initList(category, search, screen)
    }

    protected fun initList(
        cat: Int = 0,
        curSearch: String? = null,
        curScreen: Screen,
        type: String = "TYPE_REFRESH"
    ) {
        // Skips loading while the stored screen is SEARCH and the stored query is empty.
        if (screen == Screen.SEARCH && search == "") return
        // The order key is taken from the category, search and screen passed to this call.
        orderTitle = if (curSearch != null && curSearch.isNotEmpty()) curSearch
        else if (curScreen == Screen.CATEGORY) cat.toString()
        else curScreen.title
        category = cat
        search = curSearch
        screen = curScreen
        // Page 1 is fetched next, and a SUCCESS result then moves page to 2.
        page = 1
        getNextPage(type)
    }

    open fun getNextPage(typeLoading: String = "TYPE_USUAL_LOADING", callback: () -> Unit = {}) {
        // isFirstOpen is cleared only in getPostsListFromDB, so a failed first fetch still reports
        // INIT on the next try.
        setPostsStatus(if (isFirstOpen) ListStatus.INIT else ListStatus.BOTTOM_LOAD)
        launch {
            val result = postsInteractor.getRemotePostsList(page, category, screen, search)
            if (result is Result.Success) getPostsListFromDB(typeLoading, result.value)
            else if (result is Result.Fail) setPostsStatus(result.error)
        }
    }

    private fun getPostsListFromDB(typeLoading: String, status: ListStatus) {
        isFirstOpen = false
        // Statuses other than SUCCESS and FULL are posted directly, with no local read.
        if (status != ListStatus.SUCCESS && status != ListStatus.FULL) setPostsStatus(status)
        else launch {
            val postsByPage = postsInteractor.getPostsByPage(orderTitle, page)
            // Only advance to the next page while more remote data is available
            if (status == ListStatus.SUCCESS) page++
            postsList.postValue(typeLoading to postsByPage.toMutableList())
            setPostsStatus(status)
        }
    }

    fun addViewed(id: Int) {
        launch {
            postsInteractor.setPostViewed(id)
        }
    }

    protected fun setPostsStatus(listStatus: ListStatus) {
        // postValue lets this run from coroutines, but quick successive posts may merge into the
        // latest one.
        postsStatus.postValue(listStatus)
    }
}
