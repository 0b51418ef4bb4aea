/*
 * Realm entity storing viewed ids as a RealmList of RealmInteger objects, under an integer primary
 * key.
 */
package ru.velvobex.logic.local.db.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MigrationViewedPostsIds(
    id: Int = 0,
    viewedIds: RealmList<RealmInteger> = RealmList()
): RealmObject() {

    @PrimaryKey
    var id: Int = id

    var viewedIds: RealmList<RealmInteger> = viewedIds
}
