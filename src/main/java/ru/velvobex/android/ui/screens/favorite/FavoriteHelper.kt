/*
 * Keeps a FavoriteViewModel's favorites state consistent as folders and posts load, are added,
 * removed or moved, and as folders are deleted. It holds no state of its own. It edits two id
 * lists together: favoriteIds for the current view and favoriteIdsAlwaysFull for every favorite.
 * It also edits the loaded post list and the folder list, then posts events so observers can
 * react. Any method that reads the selected folder throws until the view model has one.
 */
package ru.velvobex.android.ui.screens.favorite

import android.util.Log
import ru.velvobex.android.utils.extenstions.*
import ru.velvobex.android.utils.postEvent
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.FavoriteRequest
import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.model.favorite.Folder

class FavoriteHelper(private val viewModel: FavoriteViewModel) {

    /**
     * Resets paging and the loaded posts, publishes the folders and a success flag, then stores
     * the ids. An empty id list switches the screen to the EMPTY status.
     */
    fun proceedAll(folders: List<FolderItem>, ids: List<FavoriteId>) {
        viewModel.page = 0
        viewModel.isFirstLoading = false
        viewModel.favoritesList.clear()
        viewModel.favoriteFolders.postValue(folders)
        viewModel.completeLoadingSuccess.postValue(true)
        setFavoriteIds(ids)
        if (ids.isEmpty()) {
            viewModel.setFavoriteStatus(ListStatus.EMPTY)
        }
    }

    private fun setFavoriteIds(ids: List<FavoriteId>) {
        setFolderIds(ids)
        // Stores its own copy of the ids, so later edits to favoriteIds leave this full list
        // unchanged.
        viewModel.favoriteIdsAlwaysFull = ids.toMutableList()
    }

    fun setFolderIds(ids: List<FavoriteId>) {
        viewModel.favoriteIds = ids.toMutableList()
        // Splits the ids into groups of ten, e.g. 23 ids give chunks of 10, 10 and 3.
        viewModel.chunkedFavoritesIds = ids.chunked(10)
    }

    /**
     * Unlike setFolderIds, this leaves chunkedFavoritesIds and the full list untouched. It also
     * moves folderId's entry to the front of the folders.
     */
    fun setCommonData(folders: List<FolderItem>, ids: List<FavoriteId>, folderId: Int) {
        viewModel.favoriteFolders.postValue(folders.moveToFirst(folderId))
        viewModel.favoriteIds = ids.toMutableList()
    }

    fun getIdsByItem(folderItem: FolderItem): List<FavoriteId> {
        // An id of -1 selects the whole favorites set, not one folder's posts.
        return if (folderItem.id == -1)
            viewModel.favoriteIdsAlwaysFull
        else
            folderItem.postIds
    }

    /**
     * Appends the new page to the posts already loaded and stores the combined list back in the
     * view model.
     */
    fun getUpdatedPosts(posts: List<FeedItem>): List<FeedItem> {
        val list = (viewModel.favoritesList + posts).toMutableList()
        list.getUniquePostList()
        viewModel.favoritesList = list
        return viewModel.favoritesList
    }

    /**
     * Throws if no folder is selected, and so do all callers below that read the selection.
     */
    fun getSelectedFolderItem(): FolderItem {
        return viewModel.selectedFolderItem.value
            ?: throw IllegalStateException("Тут должен быть FolderItem")
    }

    fun getSelectedFolderItemId(): Int {
        val id = getSelectedFolderItem().id
        // The common folder (id 0) is reported as -1
        return if (id == 0) -1 else id
    }

    fun addLocalFavoriteNewIds(list: List<FavoriteId>) {
        viewModel.favoriteIdsAlwaysFull.apply {
            addAll(list)
            getUniqueFavoriteList()
        }
    }

    fun addPost(request: FavoriteRequest) {
        moveFolderToFirst(request.folderId)
        addToCurrentListIfOpened(viewModel.favoritesList, request)
        // Any post that is not a Post instance is recorded with the type "recipe".
        addIds(request.post.id, request.folderId,
            if (request.post is Post) "post" else "recipe")
        viewModel.lastFavoriteRequest.postValue("ACTION_MOVE" to request)
        viewModel.favoriteFolders.applyMoving(request)
        viewModel.addedToFavoritePost.postEvent(request)
    }

    fun removePost(request: FavoriteRequest) {
        viewModel.favoritesList = viewModel.favoritesList.removeById(request.post.id)
        removeIds(request.post.id)
        viewModel.lastFavoriteRequest.postValue("ACTION_REMOVE" to request)
        viewModel.favoriteFolders.applyMoving(request)
        viewModel.removedFromFavoritePost.postEvent(request)
    }

    private fun addIds(postId: Int, folderId: Int?, type: String) {
        val id = FavoriteId(postId, folderId, type)
        // Every entry with this postId is filtered out before the new one is added, so one post
        // holds a single folder entry.
        viewModel.favoriteIds.filterMutable { it.postId != postId }.also { list ->
            list.add(id)
            list.getUniqueFavoriteList()
        }
        viewModel.favoriteIdsAlwaysFull.filterMutable { it.postId != postId }.also { list ->
            list.add(id)
            list.getUniqueFavoriteList()
        }
    }

    private fun removeIds(postId: Int) {
        // Drops every entry for the post from both id lists.
        viewModel.favoriteIds = viewModel.favoriteIds.filterMutable { it.postId != postId }
        viewModel.favoriteIdsAlwaysFull = viewModel.favoriteIdsAlwaysFull.filterMutable { it.postId != postId }
    }

    fun moveToFolder(request: FavoriteRequest) {
        moveFolderToFirst(request.folderId)
        viewModel.favoriteFolders.applyMoving(request)
        viewModel.favoriteIds = viewModel.favoriteIds.applyMoving(request, request.folderId)
        viewModel.favoriteIdsAlwaysFull = viewModel.favoriteIdsAlwaysFull.applyMoving(request, request.folderId)
        viewModel.lastFavoriteRequest.postValue("ACTION_MOVE" to request)
        addToCurrentListIfOpened(viewModel.favoritesList, request)
        Log.d("Moving", "res = ${isMovingFromOpenedFolder(request)}")
        // The result is computed again here because the Log call above only prints it. A true
        // result drops the post from the open folder's list and re-sends that list.
        if (isMovingFromOpenedFolder(request)) {
            viewModel.favoritesList = viewModel.favoritesList.removeById(request.post.id)
            viewModel.setPosts("TYPE_SET_LIST", viewModel.favoritesList)
        }
        viewModel.movingToAnotherFolder.postEvent(request)
    }

    fun removeFolder(folder: Folder) {
        // Ids in the deleted folder get folderId -1; postId and type are kept.
        viewModel.favoriteIds = viewModel.favoriteIds.map {
            FavoriteId(
                it.postId,
                if (folder.id == it.folderId) -1 else it.folderId,
                it.type
            )
        }.toMutableList()
        viewModel.favoriteIdsAlwaysFull =
            viewModel.favoriteIdsAlwaysFull.map {
                FavoriteId(
                    it.postId,
                    if (folder.id == it.folderId) -1 else it.folderId,
                    it.type
                )
            }.toMutableList()

        // getSelectedFolderItemId reports the common folder 0 as -1, so deleting a folder whose id
        // is -1 also signals that the selection was removed.
        if (getSelectedFolderItemId() == folder.id) {
            viewModel.isSelectedFolderWasRemoved.postEvent(true)
        }

        viewModel.favoriteFolders.removeFolder(folder)
        viewModel.folderWasRemovedSuccessful.postEvent(folder)
    }

    fun moveFolderToFirst(folderId: Int) {
        // Does nothing if no folder has this id.
        viewModel.favoriteFolders.getList().find { it.id == folderId }?.let{
            viewModel.favoriteFolders.moveToFirst(it)
        }
    }

    private fun addToCurrentListIfOpened(list: MutableList<FeedItem>, request: FavoriteRequest) {
        if (isCurrentFolderOpened(request.folderId)) {
            list.add(0, request.post)
            list.getUniquePostList()
        }
    }

    private fun isCurrentFolderOpened(currentFolder: Int?): Boolean {
        // True when the common view (-1 or 0) or the request's own folder is selected. E.g. with
        // folder 3 selected, a request for folder 5 gives false.
        return listOf(-1, 0, currentFolder)
            .contains(getSelectedFolderItem().id)
    }

    private fun isCurrentFolderNotCommon(folderId: Int): Boolean {
        return !listOf(-1, 0).contains(folderId)
    }

    /**
     * True only when the post's folderId matches the selected folder and that folder is not -1 or
     * 0. E.g. with folder 4 open, moving one of its posts elsewhere gives true.
     */
    private fun isMovingFromOpenedFolder(request: FavoriteRequest): Boolean {
        val id = getSelectedFolderItem().id
        Log.d("Moving", "${request.post.folderId} = $id")
        Log.d("Moving", "${request.post.folderId == id} = ${isCurrentFolderNotCommon(id)}")
        return request.post.folderId == id && isCurrentFolderNotCommon(id)
    }

    /**
     * Returns the view model to its first-load state, with an empty folder list and a default
     * FolderItem as the selection.
     */
    fun clearAll() {
        viewModel.page = 0
        viewModel.favoriteIds.clear()
        viewModel.favoritesList.clear()
        viewModel.chunkedFavoritesIds = listOf()
        viewModel.lastFavoriteRequest.postValue(null)
        viewModel.selectedFolderItem.postValue(FolderItem())
        viewModel.favoriteIdsAlwaysFull.clear()
        viewModel.isFirstLoading = true
        viewModel.favoriteFolders.postValue(listOf())
    }
}
