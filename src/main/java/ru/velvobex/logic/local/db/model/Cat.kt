/*
 * Realm entity for a category keyed by an integer id; the constructor defaults let Realm create it
 * with no arguments.
 */
package ru.velvobex.logic.local.db.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Cat(
    id: Int = 0,
    icon: String = "",
    name: String = "",
    request: String = "",
    slug: String = "",
    weight: Int = 0
    ): RealmObject() {
    @PrimaryKey
    var id: Int = id

    var icon: String = icon

    var name = name

    var request: String = request

    var slug: String = slug

    var weight: Int = weight


}
