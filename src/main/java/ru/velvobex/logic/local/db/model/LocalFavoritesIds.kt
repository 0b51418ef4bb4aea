/*
 * Realm entity holding a list of integer ids under an integer key; @Required makes the list reject
 * null elements.
 */
package ru.velvobex.logic.local.db.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class LocalFavoritesIds(
    id: Int = 0,
    list: RealmList<Int> = RealmList()
): RealmObject() {

    @PrimaryKey
    var id: Int = id

    @Required
    var list: RealmList<Int> = list

}
