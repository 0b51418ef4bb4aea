/*
 * Drives adding or removing a post from favorites and reports outcomes as snackbars. setFavorite
 * stores the post and its current favorite state in the view model's processingPost. It then
 * navigates to the add or remove action, defers the retry until sign-up, or posts a connectivity
 * error. observeFavoriteMessages turns the view model's add, remove, move and error events into
 * messages, taking folder names from the loaded folder list.
 */
package ru.velvobex.android.ui.screens.favorite

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.velvobex.android.R
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.components.late_auth.LateAuthManager
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.utils.extenstions.addToFavoriteBold
import ru.velvobex.android.utils.extenstions.addToFolderBold
import ru.velvobex.android.utils.extenstions.getFolderNameCommon
import ru.velvobex.android.utils.extenstions.getList
import ru.velvobex.android.utils.extenstions.hasInternet
import ru.velvobex.android.utils.extenstions.hideKeyboard
import ru.velvobex.android.utils.extenstions.moveToFolderBold
import ru.velvobex.android.utils.extenstions.navigate
import ru.velvobex.android.utils.extenstions.removeFromFavoriteBold
import ru.velvobex.android.utils.extenstions.showSnackbar
import ru.velvobex.android.utils.extenstions.toFeedItem
import ru.velvobex.android.utils.extenstions.toNewFeedItem
import ru.velvobex.android.utils.observeEvent
import ru.velvobex.android.utils.postEvent
import ru.velvobex.logic.domain.FavoriteRequest
import ru.velvobex.logic.local.db.model.FeedItem

class FavoriteActionsController(
    val fragment: Fragment,
    val viewModel: FavoriteViewModel,
    private val authViewModel: AuthViewModel
) {

    private val lateAuthManager = LateAuthManager(fragment, authViewModel)

    /**
     * True when any entry in favoriteIdsAlwaysFull has this post's id, whatever its folder.
     */
    fun isFavorite(item: FeedItem) = viewModel.favoriteIdsAlwaysFull
        .find { it.postId == item.id } != null

    fun observeFavoriteMessages(
        addCallback: (FeedItem) -> Unit = {},
        removeCallback: (FeedItem) -> Unit = {}
    ) {
        viewModel.addedToFavoritePost.observeEvent(fragment) { request ->
            addCallback(request.post)
            // A folderId of -1 means the post was added with no folder, so the message names none.
            if (request.folderId == -1) {
                fragment.showSnackbar(request.addToFavoriteBold())
            } else {
                // The name comes from whatever folder list is loaded at the time the event
                // arrives.
                val folderName =
                    viewModel.favoriteFolders.getList().getFolderNameCommon(request.folderId)
                fragment.showSnackbar(request.addToFolderBold(folderName))
            }
        }
        viewModel.removedFromFavoritePost.observeEvent(fragment) { request ->
            removeCallback(request.post)
            fragment.showSnackbar(request.removeFromFavoriteBold())
        }
        viewModel.movingToAnotherFolder.observeEvent(fragment) { request ->
            val folderName = viewModel.favoriteFolders
                .getList()
                .getFolderNameCommon(request.folderId)
            fragment.showSnackbar(request.moveToFolderBold(folderName))
        }
        // Carries a string resource id, including the no-internet error posted by setFavorite.
        viewModel.errorMessageRes.observeEvent(fragment) {
            fragment.showSnackbar(fragment.resources.getString(it))
        }
    }

    fun setFavorite(post: FeedItem) {
        val view = fragment.requireView()
        view.hideKeyboard()
        val isFavorite =
            viewModel.favoriteIdsAlwaysFull.find { it.postId == post.id } != null
        // Posts not yet in favorites get -1, the same no-folder value checked in the add message
        // above.
        val folderId = viewModel.favoriteIdsAlwaysFull
            .find { it.postId == post.id }
            ?.folderId ?: -1

        // Rebuilt through the new-item form so the stored request carries the post's current
        // folderId.
        post
            .toNewFeedItem()
            .apply { this.folderId = folderId }
            .toFeedItem()
            .also {
                // Set before the branch below, so it is stored on all three paths, even the
                // no-internet one.
                viewModel.processingPost = FavoriteRequest(it, isFavorite, -1)
            }

        val context = fragment.requireContext()

        // Authorized users with internet go straight to the add or remove action, chosen by the
        // current favorite state.
        if (context.hasInternet() && viewModel.isUserAuthorized()) {
            val action = if (isFavorite) R.id.action_remove_from_favorite else R.id.action_add_to_favorite
            // Passed in the navigation arguments under the key loggedActionName.
            val loggedActionName = if (isFavorite) "TYPE_REMOVE_FAVORITE_LIST" else "TYPE_FAVORITE_POST"
            fragment.navigate(action, bundleOf("loggedActionName" to loggedActionName))
        } else if (context.hasInternet()){
            // Unauthorized users with internet register a sign-up action that refreshes posts and
            // then calls setFavorite again, which re-reads the favorite state. The cast fails
            // unless the view model is a PostsViewModel.
            lateAuthManager.setSignUpAction {
                (viewModel as PostsViewModel).refresh {
                    setFavorite(post)
                }
            }
        } else {
            // Without internet nothing is navigated; the error reaches the errorMessageRes
            // observer as a snackbar.
            viewModel.errorMessageRes.postEvent(R.string.error_internet_connection)
        }
    }

}
