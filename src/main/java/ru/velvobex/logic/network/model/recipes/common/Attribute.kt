/*
 * Realm object holding an element's class, style, title and href strings.
 */
package ru.velvobex.logic.network.model.recipes.common

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * The JSON key "class" is mapped onto clazz because class is a reserved word in Kotlin.
 */
open class Attribute (

        @SerializedName("class") var clazz: String = "",

        var style: String = "",

        var title: String = "",

        var href: String = ""
) : RealmObject()
