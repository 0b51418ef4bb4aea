/*
 * Converts between the feed, folder and notification model types and wraps models in UI list
 * items. Post and Recipe (FeedItem) map to and from NewPost and NewRecipe (NewFeedItem) by copying
 * every constructor argument in order. applyRemoving and applyMoving rely on that round trip: a
 * matching item is turned into its New form, its favorite and folder fields are edited, and it is
 * converted back. Folder conversions copy the post id collection between a RealmList and a plain
 * mutable list.
 */
package ru.velvobex.android.utils.extenstions

import io.realm.RealmList
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.notifications.adapter.NotificationListItem
import ru.velvobex.android.ui.screens.posts.adapter.data.PostListItem
import ru.velvobex.android.ui.screens.posts.adapter.data.RecipeListItem
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.FavoriteRequest
import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.domain.FolderItemNew
import ru.velvobex.logic.domain.Notification
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.local.db.model.NewFeedItem
import ru.velvobex.logic.local.db.model.NewPost
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.model.recipes.NewRecipe
import ru.velvobex.logic.network.model.recipes.Recipe

/**
 * Only the post id in the request's second element is used; the String in the first is ignored.
 * Every item with that id is reset to not favorite, folder -1 and the default folder name; other
 * items pass through unchanged before getUniquePostList runs.
 */
fun List<FeedItem>.applyRemoving(request: Pair<String, FavoriteRequest>): List<FeedItem> =
    map {
        var item = it
        val postId = request.second.post.id
        if (item.id == postId) {
            // The changes go onto the converted copy, and a new FeedItem is built from it, so the
            // favorite and folder fields of the original list element are not set.
            val newItem = item.toNewFeedItem()
            newItem.favorite = false
            newItem.folderId = -1
            newItem.folderName = "Избранное"
            item = newItem.toFeedItem()
        }
        item
    }.getUniquePostList()

fun List<FeedItem>.applyMoving(request: Pair<String, FavoriteRequest>): List<FeedItem> =
    map {
        var item = it
        val postId = request.second.post.id
        if (item.id == postId) {
            val newItem = item.toNewFeedItem()
            newItem.favorite = true
            newItem.folderId = request.second.folderId
            // A null folder name in the request falls back to the same default name used when
            // removing.
            newItem.folderName = request.second.folderName ?: "Избранное"
            item = newItem.toFeedItem()
        }
        item
    }.getUniquePostList()

fun List<Post>.toPostItemsList(): List<PostListItem> = this.map { PostListItem(it) }

fun List<Recipe>.toRecipeListItem(): List<RecipeListItem> = this.map { RecipeListItem(it) }

/**
 * Anything that is not a Post is cast to Recipe, so a FeedItem of any other type throws
 * ClassCastException here.
 */
fun List<FeedItem>.toFeedListItem(): List<BaseItem> = map {
    if (it is Post) {
        PostListItem(it)
    } else {
        RecipeListItem(it as Recipe)
    }
}

fun List<Post>.toNewPosts(): List<NewPost> = map { it.toNewPost() }

fun List<NewPost>.toPosts(): List<Post> = map { it.toPost() }

/**
 * Arguments are positional, so their order must match the NewPost constructor exactly. Adding a
 * field means updating both this mapper and toPost, or the round trip in applyMoving and
 * applyRemoving drops it.
 */
fun Post.toNewPost(): NewPost = NewPost(
    id,
    date,
    dateString,
    guid,
    title,
    content,
    slug,
    excerpt,
    link,
    comment_status,
    author,
    fMedia,
    blank,
    format,
    nextPost,
    postSource,
    screens,
    dateAdd,
    dateAddFav,
    advert,
    viewed,
    related,
    terms,
    listCover,
    postCover,
    favorite,
    parsed,
    subTitle,
    comments,
    favoriteId,
    postType,
    folderId,
    folderName
)

fun NewPost.toPost(): Post = Post(
    id,
    date,
    dateString,
    guid,
    title,
    content,
    slug,
    excerpt,
    link,
    comment_status,
    author,
    fMedia,
    blank,
    format,
    nextPost,
    postSource,
    screens,
    dateAdd,
    dateAddFav,
    advert,
    viewed,
    related,
    terms,
    listCover,
    postCover,
    favorite,
    parsed,
    subTitle,
    comments,
    favoriteId,
    postType,
    folderId,
    folderName
)

/**
 * Same positional copy for recipes; it must stay in step with toRecipe and with the NewRecipe
 * constructor.
 */
fun Recipe.toNewRecipe(): NewRecipe = NewRecipe(
    id,
    description,
    title,
    image,
    imageCaption,
    totalTime,
    activeTime,
    ingredientsSections,
    similar,
    similarMore,
    author,
    customAuthors,
    parsedInstructions,
    breadcrumbs,
    commentsEnabled,
    commentsCount,
    likeCnt,
    dislikeCtn,
    link,
    folderId,
    folderName,
    slug,
    blank,
    favorite
)

fun NewRecipe.toRecipe(): Recipe = Recipe(
    id,
    description,
    title,
    image,
    imageCaption,
    totalTime,
    activeTime,
    ingredientsSections,
    similar,
    similarMore,
    author,
    customAuthors,
    parsedInstructions,
    breadcrumbs,
    commentsEnabled,
    commentsCount,
    likeCnt,
    dislikeCtn,
    link,
    folderId,
    folderName,
    slug,
    blank,
    favorite
)

/**
 * Uses the same Post-or-Recipe split as toFeedListItem: any non-Post is cast to Recipe.
 */
fun FeedItem.toNewFeedItem(): NewFeedItem =
    if (this is Post) {
        this.toNewPost()
    } else {
        (this as Recipe).toNewRecipe()
    }

fun NewFeedItem.toFeedItem(): FeedItem =
    if (this is NewPost) {
        this.toPost()
    } else {
        (this as NewRecipe).toRecipe()
    }

fun List<FeedItem>.toNewFeedItems(): List<NewFeedItem> = map { it.toNewFeedItem() }

fun List<FolderItem>.toNewFolderItems(): List<FolderItemNew> = map { it.toNewFolderItem() }

/**
 * The ids are copied one by one into a new list, so the result's list is separate from this
 * folder's postIds, though the FavoriteId objects are shared.
 */
fun FolderItem.toNewFolderItem(): FolderItemNew {
    val list = mutableListOf<FavoriteId>()
    postIds.forEach {
        list.add(it)
    }

    return FolderItemNew(id, name, list, isChosen)
}

fun List<FolderItemNew>.toFolderItems(): List<FolderItem> =
    map { it.toFolderItem() }

/**
 * A RealmList made with its constructor is unmanaged, so filling it here writes nothing to the
 * database.
 */
fun FolderItemNew.toFolderItem(): FolderItem {
    val ids = RealmList<FavoriteId>()
    this.postIds.forEach {
        ids.add(it)
    }

    return FolderItem(id, name, ids, isChosen)
}

fun List<Notification>.toListItems(): List<NotificationListItem> = map { it.toListItem() }

fun Notification.toListItem(): NotificationListItem = NotificationListItem(this)
