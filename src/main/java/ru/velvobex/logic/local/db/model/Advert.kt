/*
 * Realm entity for an advert whose link is the primary key.
 */
package ru.velvobex.logic.local.db.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Advert(
    logo: String = "",
    link: String = "",
): RealmObject() {
    var logo: String = logo

    @PrimaryKey
    var link: String = link

}
