/*
 * Converts between the database post models Post and NewPost, wraps posts as list items, and
 * reshapes favorite folders into a name-to-ids lookup and into folder items. The Post and NewPost
 * mappers copy every field by name in both directions. A field added to either model is not
 * carried over unless it is added to all three mappers here. mappingIds gathers each folder's
 * favorite post ids under the folder name, and toDefaultFolders turns plain names into FolderItem
 * objects.
 */
package ru.velvobex.android.utils.extenstions

import android.util.Log
import ru.velvobex.android.ui.screens.favorite.folders.data.FolderItem
import ru.velvobex.android.ui.screens.posts.list.PostListItem
import ru.velvobex.logic.local.db.model.NewPost
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.model.favorite.Folder

/**
 * A null receiver yields an empty list rather than null, so callers can iterate the result without
 * a null check.
 */
fun List<Post>?.toPostItemsList(): List<PostListItem> =
    this?.map { PostListItem(it) } ?: emptyList()

fun List<Post>.toNewPosts(): List<NewPost> = map {
    NewPost(
        id = it.id,
        date = it.date,
        dateString = it.dateString,
        guid = it.guid,
        title = it.title,
        content = it.content,
        slug = it.slug,
        excerpt = it.excerpt,
        link = it.link,
        comment_status = it.comment_status,
        author = it.author,
        fMedia = it.fMedia,
        blank = it.blank,
        format = it.format,
        nextPost = it.nextPost,
        postSource = it.postSource,
        screens = it.screens,
        dateAdd = it.dateAdd,
        dateAddFav = it.dateAddFav,
        advert = it.advert,
        viewed = it.viewed,
        related = it.related,
        terms = it.terms,
        listCover = it.listCover,
        postCover = it.postCover,
        favorite = it.favorite,
        parsed = it.parsed,
        subTitle = it.subTitle,
        comments = it.comments,
        favoriteId = it.favoriteId,
        postType = it.postType
    )
}

fun List<NewPost>.toPosts(): List<Post> = map {
    Post(
        id = it.id,
        date = it.date,
        dateString = it.dateString,
        guid = it.guid,
        title = it.title,
        content = it.content,
        slug = it.slug,
        excerpt = it.excerpt,
        link = it.link,
        comment_status = it.comment_status,
        author = it.author,
        fMedia = it.fMedia,
        blank = it.blank,
        format = it.format,
        nextPost = it.nextPost,
        postSource = it.postSource,
        screens = it.screens,
        dateAdd = it.dateAdd,
        dateAddFav = it.dateAddFav,
        advert = it.advert,
        viewed = it.viewed,
        related = it.related,
        terms = it.terms,
        listCover = it.listCover,
        postCover = it.postCover,
        favorite = it.favorite,
        parsed = it.parsed,
        subTitle = it.subTitle,
        comments = it.comments,
        favoriteId = it.favoriteId,
        postType = it.postType
    )
}

/**
 * This is the single-item form of toPosts, and its field list has to stay in step with both list
 * mappers.
 */
fun NewPost.toPost(): Post = Post(
    id = id,
    date = date,
    dateString = dateString,
    guid = guid,
    title = title,
    content = content,
    slug = slug,
    excerpt = excerpt,
    link = link,
    comment_status = comment_status,
    author = author,
    fMedia = fMedia,
    blank = blank,
    format = format,
    nextPost = nextPost,
    postSource = postSource,
    screens = screens,
    dateAdd = dateAdd,
    dateAddFav = dateAddFav,
    advert = advert,
    viewed = viewed,
    related = related,
    terms = terms,
    listCover = listCover,
    postCover = postCover,
    favorite = favorite,
    parsed = parsed,
    subTitle = subTitle,
    comments = comments,
    favoriteId = favoriteId,
    postType = postType
)

fun List<Folder>.mappingIds(): Map<String, List<Int>> = mutableMapOf<String, List<Int>>().also { map ->
    forEach { folder ->
        val name = folder.name
        // Favorites without a postId map to 0, so the list keeps one entry per favorite; for
        // example, ids [5, null] become [5, 0].
        val ids = folder.favorites.map { it.postId ?: 0 }
        Log.d("Testik", "mapping: name = $name, ids = $ids")
        // put replaces an earlier entry, so when two folders share a name only the last folder's
        // ids remain.
        map.put(name, ids)
    }
}

/**
 * Each name becomes one FolderItem with false as its second argument, and the input order is kept.
 */
fun List<String>.toDefaultFolders(): List<FolderItem> = mutableListOf<FolderItem>().also { items ->
    forEach { item ->
       items.add(FolderItem(item, false))
    }
}
