/*
 * Realm-stored image url with its width and height.
 */
package ru.velvobex.logic.network.model.recipes

import io.realm.RealmObject

/**
 * Every parameter has a default, so Kotlin emits the no-argument constructor Realm needs, and the
 * class is open so Realm can subclass it.
 */
open class ImageSize(
    url: String = "",
    width: Int = 0,
    height: Int = 0
) : RealmObject() {

    var url: String = url

    var width: Int = width

    var height: Int = height
}
