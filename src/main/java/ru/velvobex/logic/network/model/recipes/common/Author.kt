/*
 * Realm object for an author's name, avatar and profile strings, plus an optional about text that
 * defaults to null.
 */
package ru.velvobex.logic.network.model.recipes.common

import io.realm.RealmObject

open class Author (

        var name: String = "",

        var avatar: String = "",

        var profile: String = "",

        var about: String? = null

) : RealmObject()
