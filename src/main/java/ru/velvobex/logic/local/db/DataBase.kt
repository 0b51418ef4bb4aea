/*
 * Declares the app's local Realm-backed store: open, openAsync and close manage the database
 * lifecycle, and the rest read and write categories, posts, favorites, folders, settings and
 * viewed marks. Suspend write methods report success as a Boolean, while most reads return values
 * synchronously. Favorites are handled both as stored Post objects and as a separate list of local
 * ids, so both add and remove paths are declared.
 */
package ru.velvobex.logic.local.db

import io.realm.Realm
import io.realm.RealmResults
import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.local.db.model.Cat
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.local.db.model.PostsOrder
import ru.velvobex.logic.local.db.model.Settings
import java.io.IOException

interface DataBase {
    fun open()
    /**
     * The opened Realm is handed to the callback instead of being returned.
     */
    fun openAsync(realmUnit: ((Realm) -> Unit))
    fun close()

    suspend fun saveCats(cats: List<Cat>): Boolean

    suspend fun addFavorite(post: FeedItem, id: Int, folderId: Int?): Boolean

    suspend fun removeFavorite(post: FeedItem, id: Int): Boolean

    suspend fun multySaveFavorite(favorites: List<Post>): Boolean

    suspend fun multiRemoveFavorite(listIds: List<Int>): Boolean

    fun getCats(): List<Cat>
    fun viewedCount(): Int
    fun getPost(id: Int): FeedItem?
    fun viewedCountForReview(migrationToReviewTime: Long): Int
    fun checkIsFavorite(id: Int): Boolean
    fun checkIsViewed(id: Int): Boolean

    fun setViewed(postId: Int)
    suspend fun savePosts(posts: List<FeedItem>): Boolean
    /**
     * RealmResults are live views bound to an open Realm, so they cannot be read after close().
     */
    fun getPostsByIds(listIds: List<Int>): RealmResults<Post>?
    fun removePosts(): Boolean

    fun getPostsOrder(titleScreen: String): PostsOrder
    suspend fun savePostsOrder(postsOrder: PostsOrder): Boolean

    fun getFolders(): List<FolderItem>
    fun saveFolders(folders: List<FolderItem>)
    @Throws(IOException::class)
    fun addFolder(folderItem: FolderItem)

    @Throws(IOException::class)
    fun removeFolder(folderId: Int)

    fun getFavoritePosts(): List<Post>

    suspend fun setSetting(key: String, value: String): Boolean

    fun getSetting(key: String): Settings?

    fun addSettingListener(key: String, callback: (String) -> Unit)

    fun getLocalFavoritesNewIds(): List<Int>

    fun removeFavoriteIds()

    fun clearLocalFavoritesNewIds()

    fun addLocalFavoriteNewId(id: Int, folderId: Int?)

    fun removeLocalFavoriteNewId(id: Int)

    suspend fun setPostsCommentsCount(map: Map<Int, Int>)


}
