/*
 * Realm-stored record keyed by id, holding an add date and a list of Term entries.
 */
package ru.velvobex.logic.local.db.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class ViewedPosts(
    @PrimaryKey
    var id: Int = 0,
    var dataAdd: Date = Date(),
    var terms: RealmList<Term> = RealmList()
): RealmObject() {
}
