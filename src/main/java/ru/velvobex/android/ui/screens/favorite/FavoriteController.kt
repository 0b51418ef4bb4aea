/*
 * Drives the favorites RecyclerView from a NewFavoriteViewModel: on construction it observes the
 * favorite posts and the loaded-ids flag, and it turns their changes into adapter updates or list
 * statuses. setupFavoritesRecycler must run before any method that touches postsAdapter, including
 * the observer's updateAdapter, because the adapter is lateinit and is only created there. Loading
 * runs in two steps: a true favoriteIdsWereLoaded starts loadFavoritesPosts, and the resulting
 * favoritePosts change refills the adapter.
 */
package ru.velvobex.android.ui.screens.favorite

import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.velvobex.android.ui.screens.favorite.folders.data.FoldersAdapter
import ru.velvobex.android.ui.screens.posts.list.PostListItem
import ru.velvobex.android.ui.screens.posts.list.PostsAdapter
import ru.velvobex.android.ui.screens.posts.list.PostsAdapterListener
import ru.velvobex.android.utils.extenstions.toPostItemsList
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.base.ViewProvider
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.AuthorizationStatus

class FavoriteController(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: NewFavoriteViewModel,
    private val logger: ILogger,
    private val localStorageDao: LocalStorageDao,
    private val favoritesListProvider: ViewProvider<RecyclerView>
) {
    init {
        Log.d("Testik", "FavoriteController, init")
        subscribeToLiveDataChanges()
    }

    private lateinit var postsAdapter: PostsAdapter
    private var foldersAdapter: FoldersAdapter? = null

    fun clearListAfterLogOut() {
        // Only a LOST_AUTHORIZATION status empties the list; any other status leaves it untouched.
        // Assigning value rather than postValue updates favoritePosts at once, which LiveData
        // allows only on the main thread.
        if (viewModel.authorizationStatus.value == AuthorizationStatus.LOST_AUTHORIZATION) {
            Log.d("Testik", "clearListAfterLogOut()")
            clearAdapter()
            viewModel.favoritePosts.value = listOf()
            viewModel.adapterStatus.postValue(ListStatus.EMPTY)
        }
    }

    private fun subscribeToLiveDataChanges() {
        viewModel.favoritePosts.observe(
            lifecycleOwner,
            {
                it.forEach { post ->
                    Log.d(
                        "Testik",
                        "FavoriteFragment, favoritePosts.observe = " + post.id + " = " + post.dateAddFav + " = " + post.title
                    )
                }
                // The adapter is refilled from viewModel.favoritesList with duplicates dropped,
                // not from the emitted list.
                updateAdapter(viewModel.favoritesList.distinct())
            }
        )

        viewModel.favoriteIdsWereLoaded.observe(
            lifecycleOwner,
            {
                // A false flag marks the list EMPTY without loading any posts.
                if (it) viewModel.loadFavoritesPosts() else viewModel.adapterStatus.postValue(
                    ListStatus.EMPTY
                )
            }
        )
    }

    private fun updateAdapter(favoritePosts: List<Post>) {
        postsAdapter.submitDataList(favoritePosts.toPostItemsList())
        postsAdapter.setStatus(ListStatus.SUCCESS)

        // notifyDataSetChanged redraws every row after the new data and status are set.
        postsAdapter.notifyDataSetChanged()
    }

    fun setupFavoritesRecycler(listener: PostsAdapterListener) {
        postsAdapter =
            PostsAdapter(
                listener,
                null,
                logger,
                localStorageDao.fontSize,
                true,
                localStorageDao
            )
        val view = favoritesListProvider.view
        view.adapter = postsAdapter
        view.layoutManager = LinearLayoutManager(view.context)
    }

    fun clearAdapter() {
        postsAdapter.clear()
    }

    fun submitStatus(status: ListStatus) {
        postsAdapter.setStatus(status)
    }

    fun removeItem(postListItem: PostListItem): Int {
        return postsAdapter.removeItem(postListItem)
    }

    fun setList() {
        val favoritesList = viewModel.favoritePosts.value ?: listOf()
        favoritesList.forEach {
            Log.d("Testik", "Controller, setList(), favorite = " + it.favorite + ", title = " + it.title)
        }
        // An empty list leaves adapterStatus as it was, but the adapter is still given the list,
        // keeping only posts whose favorite flag is set and dropping duplicates.
        if (favoritesList.isNotEmpty())
            viewModel.adapterStatus.postValue(ListStatus.SUCCESS)
        postsAdapter.submitDataList(favoritesList.filter { it.favorite }.distinct().toPostItemsList())
    }
}
