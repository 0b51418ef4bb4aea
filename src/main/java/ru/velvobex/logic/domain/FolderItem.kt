/*
 * Realm-stored favorites folder keyed by id, holding its FavoriteId entries and a chosen flag.
 */
package ru.velvobex.logic.domain

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FolderItem(@PrimaryKey var id: Int = 0,
                      var name: String = "",
                      var postIds: RealmList<FavoriteId> = RealmList(),
                      var isChosen:Boolean = false): RealmObject()
