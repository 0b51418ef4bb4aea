/*
 * Plain data-class counterpart of FolderItem, using a read-only List instead of a RealmList.
 */
package ru.velvobex.logic.domain

data class FolderItemNew(var id: Int,
                      var name: String,
                      var postIds: List<FavoriteId>,
                      var isChosen: Boolean)
