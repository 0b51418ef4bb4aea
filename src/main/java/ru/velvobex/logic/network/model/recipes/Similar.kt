/*
 * Realm-stored summary of a post with its id, title, image list and link, also exposed through the
 * ItemSimilar interface.
 */
package ru.velvobex.logic.network.model.recipes

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Every parameter has a default, so Kotlin generates the no-argument constructor that Realm
 * requires.
 */
open class Similar (

        var postId: Int = 0,

        var title: String = "",

        var images: RealmList<ImageSize> = RealmList(),

        var link: String = ""

) : RealmObject(), ItemSimilar
