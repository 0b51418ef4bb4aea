/*
 * Helpers for lists of notifications, favorite folders, favorite ids, feed posts and categories.
 * Folder lists are searched by id with a fallback name, assembled for display and given unique
 * names. Favorite-id lists are rebuilt into new RealmList instances when a post is added or
 * removed. The MutableList helpers change the receiver in place through filterMutable and return
 * that same instance, while the List helpers return new lists.
 */
package ru.velvobex.android.utils.extenstions

import io.realm.RealmList
import java.util.Locale
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.FavoriteRequest
import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.domain.Notification
import ru.velvobex.logic.local.db.model.Cat
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.model.favorite.Folder

/**
 * distinctBy keeps the first notification for each id and drops later ones.
 */
fun List<Notification>.getUniqueList(): List<Notification> =
    this.distinctBy { it.id }

/**
 * Names are lowercased with the default locale so that containsLower can compare against them.
 */
fun List<FolderItem>.mapNames(): List<String> =
    this.map { it.name.lowercase(Locale.getDefault()) }

fun List<FolderItem>.getFolderNameCommon(folderId: Int?): String =
    this.find { it.id == folderId }?.name ?: "Общее"

fun List<FolderItem>.getFolderNameOrDefault(folderId: Int?): String =
    this.find { it.id == folderId }?.name ?: "Избранное"

/**
 * The callback runs only when a folder with that id exists; otherwise nothing happens.
 */
fun List<FolderItem>.findExecute(folderId: Int, callback: (folder: FolderItem) -> Unit) {
    this.find { it.id == folderId }?.let {
        callback(it)
    }
}

/**
 * The synthetic folder with id -1, which holds every favorite, goes first, so distinctBy keeps it
 * over any received folder with id -1. The received folders are reversed, so for a duplicate id
 * the last one in the original order wins; for example, ids [3, 5, 3] become [-1, 3, 5], and the
 * kept 3 is the second one.
 */
fun List<FolderItem>.prepareFolders(favoriteIds: List<FavoriteId>): List<FolderItem> {
    val list = mutableListOf<FolderItem>()

    list.add(
        FolderItem(
            id = -1,
            name = "Общее",
            postIds = favoriteIds.toRealmList(),
            false
        )
    )

    list.addAll(this.reversed())
    return list.distinctBy { it.id }.toList()
}

// Appends "(1)" or increments an existing "(n)" suffix until the name is not taken
fun List<FolderItem>.getUniqueFolderName(previousName: String): String {
    var newName: String = previousName

    if (containsName(newName)) {
        val list = newName.split(" ")
        val last = list.last()

        // A trailing "(n)" token has its number incremented. For example, if "Soups" and "Soups
        // (1)" are both taken, "Soups" first becomes "Soups (1)", and the recursive call turns
        // that into "Soups (2)". A token that is not numeric, such as "(a)", becomes "(1)".
        if (last.firstOrNull() == '(' && last.lastOrNull() == ')') {
            val postfix = last.filter { it != '(' && it != ')' }
                .toIntOrNull()

            val sb = StringBuilder()

            // A name made only of "(n)" keeps that token and gets " (1)" appended.
            if (list.size == 1) {
                sb.append(newName).append(" (1)")
            } else {
                list.forEach {
                    if (it == last) {
                        sb.append(
                            if (postfix == null) "(" + 1 + ")"
                            else "(" + (postfix + 1) + ")"
                        )
                    } else {
                        sb.append(it).append(" ")
                    }
                }
            }
            newName = sb.toString()
        } else {
            newName += " (1)"
        }

        // The step repeats on the new name until containsName finds no match.
        if (containsName(newName))
            newName = getUniqueFolderName(newName)
    }

    return newName
}

/**
 * Comparison is exact and case-sensitive.
 */
fun List<FolderItem>.containsName(folderName: String): Boolean =
    this.find { it.name == folderName } != null

fun List<FavoriteId>.mapIds(): List<Int> =
    this.map { it.postId }

fun List<FavoriteId>.getUniqueFavoriteList(): List<FavoriteId> =
    this.distinctBy { it.postId }

fun <T> List<T>.toRealmList(): RealmList<T> {
    val realmList = RealmList<T>()
    realmList.addAll(this)
    return realmList
}

/**
 * The new entry goes in front of the existing ones, and any earlier entry for the same post is
 * kept.
 */
fun List<FavoriteId>.addId(postId: Int, folderId: Int?, type: String): RealmList<FavoriteId> {
    val list = mutableListOf<FavoriteId>()
    list.add(FavoriteId(postId, folderId, type))
    list.addAll(this)
    return list.toRealmList()
}

/**
 * Every entry for the post is dropped, not just the first one.
 */
fun List<FavoriteId>.removeId(postId: Int): RealmList<FavoriteId> =
    this.filter { it.postId != postId }
        .toRealmList()

/**
 * All entries for the post are removed, then one entry with the new folder id is appended at the
 * end, so the post ends up last.
 */
fun MutableList<FavoriteId>.applyMoving(
    request: FavoriteRequest,
    newFolderId: Int?
): MutableList<FavoriteId> {
    filterMutable { it.postId != request.post.id }
    add(
        FavoriteId(
            request.post.id,
            newFolderId,
            if (request.post is Post) "post" else "recipe"
        )
    )
    return this
}

fun List<Folder>.toFolderItem(): List<FolderItem> {
    val list = mutableListOf<FolderItem>()
    forEach { folder ->
        list.add(folder.toFolderItem())
    }
    return list
}

/**
 * Favorites with a null postId are skipped, a missing postType becomes "post", and each entry is
 * given this folder's id.
 */
fun Folder.toFolderItem(): FolderItem = FolderItem(
    id, name, favorites.mapNotNull { favorite ->
        favorite.postId?.let { FavoriteId(it, id, favorite.postType ?: "post") }
    }.toRealmList()
)

fun List<FeedItem>.getUniquePostList(): List<FeedItem> =
    this.distinctBy { it.id }

fun MutableList<FeedItem>.removeById(postId: Int): MutableList<FeedItem> =
    filterMutable { it.id != postId }

fun List<Cat>.sort(): List<Cat> =
    this.sortedWith(compareBy { it.name })

fun List<String>.containsLower(elem: String) =
    this.contains(elem.lowercase(Locale.getDefault()))

/**
 * The filtered copy is built before clear(), because clearing first would leave nothing to filter.
 */
fun <T> MutableList<T>.filterMutable(condition: (T) -> Boolean): MutableList<T> {
    val filteredList = this.filter(condition).toMutableList()
    clear()
    addAll(filteredList)
    return this
}
