/*
 * Helpers that read and update LiveData holding notifications or favorite folders. Each update
 * builds a list and assigns it to value, which notifies observers. A null value is read as an
 * empty list through getList. Folder updates pass items through toNewFolderItems and toFolderItem
 * or toFolderItems before the result is published.
 */
package ru.velvobex.android.utils.extenstions

import androidx.lifecycle.MutableLiveData
import ru.velvobex.logic.domain.FavoriteRequest
import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.domain.Notification
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.model.favorite.Folder

fun <T> MutableLiveData<List<T>>.getList(): List<T> =
    value ?: emptyList()

/**
 * JvmName keeps this getter from compiling to getList, which would clash with the getList()
 * function on the JVM.
 */
val <T> MutableLiveData<List<T>>.list: List<T>
    @JvmName("list") get() = getList()

/**
 * When value is null this returns a new mutable list, even though the declared type is List.
 */
fun <T> MutableLiveData<List<T>>.getMutableList(): List<T> =
    value ?: mutableListOf()

/**
 * Notifications are changed in place, so the pair is assigned again to make observers see the
 * change. A null value publishes "" with an empty list.
 */
fun MutableLiveData<Pair<String, List<Notification>>>.setAsRead(packageUuid: String) {
    val title = value?.first ?: ""
    val list = value?.second ?: emptyList()

    list.forEach { notification ->
        if (notification.id == packageUuid) {
            notification.isRead = true
        }
    }

    value = title to list
}

fun MutableLiveData<List<FolderItem>>.getFolderNameById(folderId: Int?): String =
    getList().find { it.id == folderId }?.name ?: "Избранное"

fun MutableLiveData<List<FolderItem>>.addFolder(folder: FolderItem) {
    val list = getList().toMutableList()
    list.add(folder)
    value = list
}

fun MutableLiveData<List<FolderItem>>.removeFolder(folder: Folder) {
    val list = getList()
    value = list.filter { it.id != folder.id }
}

/**
 * folders[0] throws on an empty list. If no folder has the id, that first folder is returned and
 * no name is changed.
 */
fun MutableLiveData<List<FolderItem>>.renameFolder(id: Int, newName: String): FolderItem {
    val folders = getList()
    var renamedFolder = folders[0]

    val list = folders
        .toNewFolderItems()
        .map { folderItem ->
            if (folderItem.id == id) {
                folderItem.name = newName
                renamedFolder = folderItem.toFolderItem()

                renamedFolder
            } else
                folderItem.toFolderItem()
        }

    value = list
    return renamedFolder
}

/**
 * The folder is removed by id and then appended, so it ends up last. It is added even if it was
 * not in the list before.
 */
fun MutableLiveData<List<FolderItem>>.moveToFirst(folderItem: FolderItem) {
    val list = getList().filter { it.id != folderItem.id }

    val newList = mutableListOf<FolderItem>()
    newList.addAll(list)
    newList.add(folderItem)

    value = newList
}

/**
 * Returns an empty list when no folder has the id; otherwise that folder is moved to the end.
 */
fun List<FolderItem>.moveToFirst(folderId: Int): List<FolderItem> {
    val filtered = this.filter { it.id != folderId }

    var result: List<FolderItem> = mutableListOf()
    this.findExecute(folderId) { folderItem ->
        result = mutableListOf<FolderItem>().apply {
            addAll(filtered)
            add(folderItem)
        }
    }

    return result
}

/**
 * The post is removed from the folder matching its current folderId and placed at the front of the
 * folder matching the requested id. If both ids are equal, it is removed and then re-added at the
 * front. Folders that match neither id keep their postIds.
 */
fun MutableLiveData<List<FolderItem>>.applyMoving(request: FavoriteRequest) {
    val allFolders = getList().toMutableList()

    val oldParent = request.post.folderId
    val newParent = request.folderId

    allFolders.toNewFolderItems().map { folderItem ->
        if (folderItem.id == oldParent)
            folderItem.postIds = folderItem.postIds.removeId(request.post.id)

        if (folderItem.id == newParent)
            folderItem.postIds =
                folderItem.postIds.addId(
                    request.post.id,
                    request.folderId,
                    if (request.post is Post) "post" else "recipe"
                )

        folderItem
    }.let {
        value = it.toFolderItems()
    }
}
