/*
 * Realm record for a post's source, kept unique by its link.
 */
package ru.velvobex.logic.local.db.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class PostSource(
        var title: String = "",
        @PrimaryKey var link: String = ""
) : RealmObject() {

}
