/*
 * Realm-stored key of a favorited post made of a post id, an optional folder and a type; equality
 * treats a null folder as 0.
 */
package ru.velvobex.logic.domain

import io.realm.RealmObject

open class FavoriteId(var postId: Int = 0,
                      var folderId: Int? = null,
                      var type: String = "post") : RealmObject() {


    override fun equals(other: Any?): Boolean {
        val mFavorite = (other as FavoriteId)
        return postId == mFavorite.postId
                && (folderId ?: 0) == (mFavorite.folderId ?: 0)
                && type == mFavorite.type
    }

    override fun hashCode(): Int {
        var result = postId
        // A null folder hashes as 0, so FavoriteId(5, null) and FavoriteId(5, 0), which are equal
        // above, also hash alike.
        result = 31 * result + (folderId ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }
}
