/*
 * Drives the favorites screen. It keeps folders, the selected folder and favorite ids in LiveData
 * and plain fields, and loads favorite posts one chunk of ids per page through the inherited posts
 * list. refresh reads folders and ids from local storage or the network, depending on isRemote,
 * and hands them to FavoriteHelper, which reshapes that shared state. Adding, removing and moving
 * a post, and the folder edits, each run an interactor call inside launch. Only a Result.Success
 * updates memory through the helper, and most of them then persist the folder list with
 * updateFolders; other results are ignored.
 */
package ru.velvobex.android.ui.screens.favorite

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.launch

import ru.velvobex.android.components.appraisal.like.LikeAppraisalPrefs
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.screens.favorite.folders.logic.FoldersInteractor
import ru.velvobex.android.ui.screens.favorite.logic.FavoriteInteractor
import ru.velvobex.android.ui.screens.posts.PostsInteractor
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.utils.Event
import ru.velvobex.android.utils.extenstions.findExecute
import ru.velvobex.android.utils.extenstions.getFolderNameById
import ru.velvobex.android.utils.extenstions.getList
import ru.velvobex.android.utils.extenstions.addFolder
import ru.velvobex.android.utils.extenstions.renameFolder
import ru.velvobex.android.utils.extenstions.mapIds
import ru.velvobex.android.utils.extenstions.getUniqueFolderName
import ru.velvobex.logic.base.Result
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.FavoriteRequest
import ru.velvobex.logic.domain.setData
import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.network.AuthStatus
import ru.velvobex.logic.network.model.favorite.Folder

/**
 * Every LiveData is a constructor parameter with a default, so each exists from construction and
 * observers can attach before any load; selectedFolderItem starts as a default FolderItem, not
 * null.
 */
class FavoriteViewModel(
    private val postsInteractor: PostsInteractor,
    private val foldersInteractor: FoldersInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val logger: Logger,
    val completeLoadingSuccess: MutableLiveData<Boolean> = MutableLiveData(),
    val favoriteFolders: MutableLiveData<List<FolderItem>> = MutableLiveData(),
    val selectedFolderItem: MutableLiveData<FolderItem> = MutableLiveData(FolderItem()),
    val errorMessageRes: MutableLiveData<Event<Int>> = MutableLiveData(),
    val lastFavoriteRequest: MutableLiveData<Pair<String, FavoriteRequest>> = MutableLiveData(),
    val addedToFavoritePost: MutableLiveData<Event<FavoriteRequest>> = MutableLiveData(),
    val removedFromFavoritePost: MutableLiveData<Event<FavoriteRequest>> = MutableLiveData(),
    val movingToAnotherFolder: MutableLiveData<Event<FavoriteRequest>> = MutableLiveData(),
    val folderWasRemovedSuccessful: MutableLiveData<Event<Folder>> = MutableLiveData(),
    val isSelectedFolderWasRemoved: MutableLiveData<Event<Boolean>> = MutableLiveData(),
    val authStatus: MutableLiveData<AuthStatus> = MutableLiveData(),
    val favoriteStatus: MutableLiveData<ListStatus> = MutableLiveData()
) : PostsViewModel(postsInteractor, favoriteInteractor) {
    override var screen: Screen = Screen.FAVORITE
    /**
     * True makes refresh and getNextPage use the network loaders; false makes them use the local
     * getters.
     */
    var isRemote: Boolean = true
    var isFirstLoading = true
    var favoritesList: MutableList<FeedItem> = mutableListOf()
    var favoriteIds: MutableList<FavoriteId> = mutableListOf()
    /**
     * Holds one inner list per page: getNextPage reads index page, so the number of pages equals
     * its size.
     */
    var chunkedFavoritesIds = listOf<List<FavoriteId>>()
    /**
     * Tells EMPTY from EMPTY_FOLDER and answers which folder processingPost sits in.
     */
    var favoriteIdsAlwaysFull: MutableList<FavoriteId> = mutableListOf()
    var localIdsMigrated = false
    /**
     * getFavoriteRequest reads this once and then nulls it, so it must be set before each add,
     * remove or move call.
     */
    var processingPost: FavoriteRequest? = null
    var isFromManagement = false

    private val helper = FavoriteHelper(this)

    override fun setPosts(loadingType: String, posts: List<FeedItem>) {
        super.setPosts(loadingType, posts)
        setFavoriteStatus(
            when {
                // Example: an empty page while some favorite ids exist gives EMPTY_FOLDER; with no
                // ids at all it gives EMPTY.
                posts.isEmpty() -> if (favoriteIdsAlwaysFull.isEmpty()) ListStatus.EMPTY else ListStatus.EMPTY_FOLDER
                else -> ListStatus.SUCCESS
            }
        )
    }

    override fun refresh(folderId: Int, callback: () -> Unit) {
        launch {
            val foldersResult = if (!isRemote) foldersInteractor.getFolders() else foldersInteractor.loadFolders()
            val idsResult =
                if (!isRemote) favoriteInteractor.getFavoriteIds() else favoriteInteractor.loadFavoriteIds()

            if (foldersResult is Result.Success && idsResult is Result.Success) {
                val folders = foldersResult.value
                val ids = idsResult.value

                // A folderId of -1 rebuilds all state and runs callback; any other id keeps that
                // folder and reloads its first page as TYPE_REFRESH without calling callback.
                if (folderId != -1) {
                    helper.setCommonData(folders, ids, folderId)
                    refreshFolder(folders, folderId)
                } else {
                    helper.proceedAll(folders, ids)
                    callback()
                }
            }
        }
    }

    private fun refreshFolder(folders: List<FolderItem>, folderId: Int) {
        folders.findExecute(folderId) {
            loadFavoritePostsByFolder(it, "TYPE_REFRESH")
        }
    }

    override fun getNextPage(typeLoading: String, callback: () -> Unit) {
        // Example: with 3 chunks, pages 0, 1 and 2 load, and at page 3 the list is marked FULL
        // without a request.
        if (page >= chunkedFavoritesIds.size) {
            setPostsStatus(ListStatus.FULL)
            return
        }

        // The chunk is read before launch, so the coroutine works on the page index as it was at
        // call time.
        val groupedIds: List<FavoriteId> = chunkedFavoritesIds[page]

        launch {
            val postsResult = if (!isRemote) {
                // The local query takes the plain ids produced by mapIds, while the remote one
                // takes the FavoriteId objects.
                val ids = groupedIds.mapIds()
                favoriteInteractor.getFavoritePosts(ids)
            } else {
                favoriteInteractor.loadFavoritePosts(groupedIds)
            }

            if (postsResult is Result.Success) {
                loadFavoritePostsSuccess(typeLoading, postsResult.value, callback)
            }
        }
    }

    private fun loadFavoritePostsSuccess(
        typeLoading: String,
        posts: List<FeedItem>,
        callback: () -> Unit
    ) {
        // page advances only on success, so a failed request leaves the next call on the same
        // chunk.
        page++
        val updated = helper.getUpdatedPosts(posts)
        setPosts(typeLoading, updated)
        callback()
    }

    /**
     * Resets page and favoritesList first so the chosen folder starts from chunk 0; a folder with
     * null or empty postIds sets EMPTY_FOLDER and sends no request.
     */
    fun loadFavoritePostsByFolder(folderItem: FolderItem, typeLoading: String = "TYPE_USUAL_LOADING") {
        page = 0
        favoritesList.clear()
        selectedFolderItem.postValue(folderItem)
        helper.moveFolderToFirst(folderItem.id)

        if (folderItem.postIds.isNullOrEmpty()) {
            setFavoriteStatus(ListStatus.EMPTY_FOLDER)
        } else {
            helper.setFolderIds(helper.getIdsByItem(folderItem))
            getNextPage(typeLoading)
        }
    }

    fun addToFavorite(type: String, idFolder: Int) {
        // The request is built before launch, so processingPost is consumed at once; the folder
        // name comes from the current favoriteFolders.
        val newFavoriteRequest = getFavoriteRequest().setData(idFolder, favoriteFolders.getFolderNameById(idFolder))

        launch {
            logger.logAddToFavorite(type, newFavoriteRequest.post.slug)
            val result = favoriteInteractor.addToFavorite(newFavoriteRequest.post, newFavoriteRequest.post.id, idFolder)
            if (result is Result.Success) {
                result.value
                helper.addPost(newFavoriteRequest)
                // Saved after the helper has changed favoriteFolders, so the stored list includes
                // the added post.
                foldersInteractor.updateFolders(favoriteFolders.getList())
            }
        }
    }

    fun removeFromFavorite(type: String) {
        val request = getFavoriteRequest()

        launch {
            logger.logRemoveFromFavorite(type, request.post.slug)
            val result = favoriteInteractor.removeFromFavorite(request.post)
            if (result is Result.Success) {
                result.value
                helper.removePost(request)
                foldersInteractor.updateFolders(favoriteFolders.getList())
            }
        }
    }

    fun createFolder(
        folderName: String,
        callback: (FolderItem) -> Unit = {}
    ) {
        launch {
            // The current folder list goes with the name; on success the folder is appended and
            // status becomes SUCCESS so an empty screen switches to the list.
            val result = foldersInteractor.createFolder(favoriteFolders.getList(), folderName)
            if (result is Result.Success) {
                val newFolder = result.value
                favoriteFolders.addFolder(newFolder)
                setFavoriteStatus(ListStatus.SUCCESS)
                callback(newFolder)
            }
        }
    }

    fun removeFolder(folderId: Int) {
        launch {
            val result = foldersInteractor.removeFolder(favoriteFolders.getList(), folderId)
            if (result is Result.Success) {
                val removedFolder = result.value
                // The helper gets the folder the interactor returned, not the id passed in.
                helper.removeFolder(removedFolder)
            }
        }
    }

    fun renameFolder(name: String, folderId: Int) {
        launch {
            val result = foldersInteractor.renameFolder(name, folderId)
            if (result is Result.Success) {
                onRenameFolderSuccess(result.value, folderId)
                foldersInteractor.updateFolders(favoriteFolders.getList())
            }
        }
    }

    private fun onRenameFolderSuccess(newName: String, folderId: Int) {
        val folder = favoriteFolders.renameFolder(folderId, newName)
        helper.moveFolderToFirst(folderId)

        // selectedFolderItem is posted again only when the renamed folder is the selected one.
        if (helper.getSelectedFolderItem().id == folderId) {
            selectedFolderItem.postValue(folder)
        }
    }

    fun moveToFolder(folderId: Int) {
        Log.d("Moving", "id = $folderId, name = ${favoriteFolders.getFolderNameById(folderId)}")
        // The post and folder are fixed here, before launch, just as in addToFavorite.
        val request = getFavoriteRequest().setData(folderId, favoriteFolders.getFolderNameById(folderId))

        launch {
            val result = foldersInteractor.moveToFolder(request.post.id, folderId)
            if (result is Result.Success) {
                result.value
                helper.moveToFolder(request)
                foldersInteractor.updateFolders(favoriteFolders.getList())
            }
        }
    }

    fun loadLocalFavoriteIds() {
        launch {
            val result = favoriteInteractor.getLocalFavoriteIds()
            if (result is Result.Success) {
                helper.addLocalFavoriteNewIds(result.value)
                // Set only after the local ids were handed to the helper successfully.
                localIdsMigrated = true
            }
        }
    }

    fun clearFolders() {
        launch {
            // Both steps run in order within one coroutine: memory is cleared before the stored
            // local ids.
            helper.clearAll()
            favoriteInteractor.clearLocalFavoriteIds()
        }
    }

    fun isUserAuthorized(): Boolean {
        return favoriteInteractor.isUserAuthorized()
    }

    fun isExtraRowNeeded(): Boolean {
        // Example: with 3 chunks, page 1 gives 2 < 3, true; page 2 gives false.
        return page + 1 < chunkedFavoritesIds.size
    }

    fun isOnboardingItemNeeded(): Boolean {
        return favoriteFolders.getList().isEmpty()
    }

    fun setFavoriteStatus(status: ListStatus) {
        favoriteStatus.postValue(status)
        // the list's own progress views follow it too
        setPostsStatus(status)
    }

    private fun getFavoriteRequest(): FavoriteRequest {
        // Throws IllegalStateException when no post is pending; clearing it keeps one request from
        // being reused.
        val res = processingPost ?: error("Ну, щас тут должен быть пост")
        processingPost = null
        return res
    }

    // A folder id of 0 is reported the same as "no folder" (-1)
    fun getFavoriteRequestFolderId(): Int {
        // Example: a post stored in folder 5 gives 5; a post in folder 0 or not in the list gives
        // -1.
        val res = favoriteIdsAlwaysFull.find { it.postId == processingPost?.post?.id }?.folderId ?: -1
        return res.takeIf { it != 0 } ?: -1
    }

    fun toggleOnboardingState() {
        foldersInteractor.toggleOnboardingState()
    }

    fun updateViewedCountForReview(context: Context) {
        val viewedCount = favoriteInteractor.getViewedCount()
        // Seeds the like-appraisal prefs with the viewed count from the interactor.
        LikeAppraisalPrefs.initAppraisal(context, viewedCount)
    }

    fun getUniqueFolderName(previousName: String): String {
        // Checked against the names of the folders currently in favoriteFolders.
        return favoriteFolders.getList().getUniqueFolderName(previousName)
    }
}
