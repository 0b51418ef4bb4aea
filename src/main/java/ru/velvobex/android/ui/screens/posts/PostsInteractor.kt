/*
 * Sits between the posts screen and storage, reading settings from LocalStorageDao and posts from
 * PostsRepository. getPostsByPage rebuilds the locally stored posts for the first pages of a saved
 * order. getRemotePostsList starts a remote fetch and turns its network result into a ListStatus.
 * The page size is read from local storage on each access.
 */
package ru.velvobex.android.ui.screens.posts

import ru.velvobex.logic.base.Result
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.repository.posts.PostsRepository

/**
 * Compared for exact equality with the server message to detect paging past the last page.
 */
private const val MESSAGE_PAGE_NUMBER_FULL_ERROR =
    "Номер запрошенной страницы превышает количество имеющихся страниц."

class PostsInteractor(
    private val localStorageDao: LocalStorageDao,
    private val postsRepository: PostsRepository,
) {

    fun getFontScale() = localStorageDao.getFontSize()

    suspend fun setPostViewed(id: Int) {
        postsRepository.addViewed(id)
    }

    private val postsPerPageCount: Int
        get() = localStorageDao.getPostsPerPageCount()

    private fun getPostsOrder(orderTitle: String) = postsRepository.getPostsOrder(orderTitle)?.list.orEmpty()

    fun getPostsByPage(orderTitle: String, page: Int): List<Post> {
        var postsIds = getPostsOrder(orderTitle)
        // An out-of-range page keeps the whole order
        runCatching {
            // Takes pages 1 through page together, not one page: 20 per page and page 3 give the
            // first 60 ids. If the end is past the size, for example 45 ids, subList throws and
            // all 45 stay.
            postsIds = postsIds.subList(0, page * postsPerPageCount)
        }
        // Id 0 is skipped, and posts missing locally are dropped, so the list can be shorter than
        // the id range.
        return postsIds
            .filterNot { it.postId == 0 }
            .mapNotNull {
                postsRepository.getLocalPost(it.postId) as Post?
            }
    }

    suspend fun getRemotePostsList(
        page: Int,
        category: Int,
        screen: Screen,
        search: String?
    ): Result<ListStatus, ListStatus> {
        // Passes the same page size that getPostsByPage uses.
        val postList = postsRepository.getRemotePostsList(
            page = page,
            category = category,
            screen = screen,
            titleSearch = search,
            countPostsOnPage = postsPerPageCount,
        )
        // A success gives SUCCESS, the exact page-overflow message gives FULL, and any other
        // failure gives an error carrying the message.
        return when {
            postList.status === ru.velvobex.logic.network.Result.Status.SUCCESS -> {
                Result.Success(ListStatus.SUCCESS)
            }
            postList.message == MESSAGE_PAGE_NUMBER_FULL_ERROR -> {
                Result.Fail(ListStatus.FULL)
            }
            else -> {
                Result.Fail(ListStatus.error(postList.message))
            }
        }
    }

}
