/*
 * Loads the user's favorite post ids and then fetches the posts for those ids one page at a time,
 * publishing posts, list status, events and errors through LiveData. loadFavoritesIds must run
 * first: it resets the page and stores the deduplicated ids split into chunks of ten. Each
 * loadFavoritesPosts call then fetches the chunk at the current page. isRemote chooses between the
 * interactor's remote load calls and its local get calls. Every failure passes through onError,
 * which hands it to errorHandler and sets an error status.
 */
package ru.velvobex.android.ui.screens.favorite

import android.util.Log
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import ru.velvobex.android.components.base.BaseViewModel
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.utils.Event
import ru.velvobex.logic.base.Result
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.errors.FavoriteError
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.AuthorizationStatus

class NewFavoriteViewModel(
    private val logger: Logger,
    private val errorHandler: FavoriteErrorHandler,
    private val favoriteInteractor: FavoriteInteractor,
    private val favoriteHelper: FavoriteHelper,
    val favoritePosts: MutableLiveData<List<Post>> = MutableLiveData(),
    val errorMessageRes: MutableLiveData<Event<Int>> = MutableLiveData(),
    val favoriteIdsWereLoaded: MutableLiveData<Boolean> = MutableLiveData(),
    val adapterStatus: MutableLiveData<ListStatus> = MutableLiveData(),
    val addedToFavoritePost: MutableLiveData<Event<Post>> = MutableLiveData(),
    val removedFromFavoritePost: MutableLiveData<Event<Post>> = MutableLiveData(),
    val isNetworkAvailable: MutableLiveData<Boolean> = MutableLiveData(),
    val authorizationStatus: MutableLiveData<AuthorizationStatus> = MutableLiveData()
) : BaseViewModel() {

    private var page: Int = 0
    var isRemote = true
    var isAuthWasCancelled = false
    var isFirstLoading = true
    var favoriteIds = mutableListOf<Int>()
    var favoritesList = mutableListOf<Post>()
    var chunkedFavoritesIds = listOf<List<Int>>()

    init {
        // Links this view model to the error handler before any request can fail.
        errorHandler.setViewModel(this)
    }

    fun isUserAuthorized(): Boolean = favoriteInteractor.isUserAuthorized()

    fun loadFavoritesIds() {
        // Resetting page to 0 makes the next loadFavoritesPosts start at the first chunk;
        // favoritesList is not cleared here, which clearFavoritesList does.
        page = 0
        adapterStatus.postValue(ListStatus.INIT)
        launch {
            // isRemote picks the remote loadFavoriteIds or the local getFavoriteIds.
            val result =
                if (!isRemote) favoriteInteractor.getFavoriteIds()
                else favoriteInteractor.loadFavoriteIds()
            when (result) {
                is Result.Success -> onLoadFavoriteIdsSuccess(result.value)
                is Result.Fail -> onError(result.error)
            }
        }
    }

    private fun onLoadFavoriteIdsSuccess(ids: List<Int>) {
        Log.d("Testik", "NewFavoriteViewModel, onLoadFavoriteIdsSuccess, favoriteIds = ${ids.size}")
        // Duplicates are dropped in first-seen order, so ids [5, 5, 7] give favoriteIds [5, 7].
        favoriteIds = ids.distinct().toMutableList()
        // Posts are requested in pages of 10 ids
        chunkedFavoritesIds = ids.distinct().chunked(10)
        // Posts true only when at least one id came back, so observers can tell an empty favorites
        // list apart.
        favoriteIdsWereLoaded.postValue(ids.isNotEmpty())
    }

    fun loadFavoritesPosts() {
        // With 23 distinct ids there are 3 chunks, so the call at page 3 posts FULL without a
        // request; with no ids it posts FULL at once.
        if (page >= chunkedFavoritesIds.size) {
            adapterStatus.postValue(ListStatus.FULL)
            return
        }

        // page advances only in loadFavoritesSuccess, so after a failed page the next call asks
        // for the same chunk again.
        val idsByPage = chunkedFavoritesIds[page]
        Log.d("Testik", "NewFavoriteViewModel, loadFavoritesPosts, idsByPage = $idsByPage")

        launch {
            val result = if (!isRemote) favoriteInteractor.getFavoritePosts(idsByPage)
            else favoriteInteractor.loadFavoritePosts(idsByPage)
            when (result) {
                is Result.Success -> loadFavoritesSuccess(result.value)
                is Result.Fail -> onError(result.error)
            }
        }
    }

    private fun loadFavoritesSuccess(posts: List<Post>) {
        Log.d("Testik", "loadFavoritesSuccess, size = ${posts.size}")
        // Incrementing before publishing makes the next loadFavoritesPosts request the following
        // chunk.
        page++
        adapterStatus.postValue(ListStatus.SUCCESS)
        updateFavoriteObjects(posts)
    }

    fun updateFavoriteObjects(posts: List<Post>, isFavorite: Boolean = true) {
        for (post in posts) {
            Log.d("Testik", "NewFavoriteViewModel, updateFavoriteObjects, post = ${post.title}")
        }
        doWorkInMainThread {
            val result = favoriteInteractor.updateFavoriteObjects(posts, isFavorite)
            if (result is Result.Success) {
                // Returned posts are appended, so favoritesList grows across pages and can hold
                // repeats; distinct() on the published copy drops equal posts.
                favoritesList.addAll(result.value)
                favoritePosts.postValue(favoritesList.distinct())
            }
        }
    }

    fun removeFromFavorite(post: Post) {
        launch {
            logger.logRemoveFromFavorite(post.slug)
            // The favorite id must be looked up from the post id before removal; if either call
            // fails, no event is posted and onError is not called.
            val idResult = favoriteInteractor.loadFavoriteIdByPostId(post.id)
            if (idResult is Result.Success) {
                val result = favoriteInteractor.removeFromFavorite(post, idResult.value)
                if (result is Result.Success) {
                    removedFromFavoritePost.postValue(Event(post))
                }
            }
        }
    }

    fun addToFavorite(post: Post) {
        launch {
            logger.logAddToFavorite(post.slug)
            val result = favoriteInteractor.addToFavorite(post, post.id)
            if (result is Result.Success) {
                addedToFavoritePost.postValue(Event(post))
            } else if (result is Result.Fail) {
                onError(result.error)
            }
        }
    }

    fun addViewed(postId: Int) {
        launch {
            val result = favoriteInteractor.addViewed(postId)
            if (result is Result.Fail) {
                onError(result.error)
            }
        }
    }

    fun clearLocalFavoriteIds() {
        launch {
            // The helper's favorites are cleared before the stored local ids.
            favoriteHelper.clearFavorites()
            val result = favoriteInteractor.clearLocalFavoriteIds()
            if (result is Result.Fail) {
                onError(result.error)
            }
        }
    }

    fun clearFavoritesList() {
        // Without this, a reload after loadFavoritesIds would append pages to the posts already
        // held.
        favoritesList.clear()
    }

    private fun onError(error: FavoriteError) {
        errorHandler.handle(error)
        // Every error leaves the list in an error status, even when the posts themselves were not
        // being loaded.
        adapterStatus.postValue(ListStatus.Companion.error("Error"))
    }
}
