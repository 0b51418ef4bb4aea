/*
 * Realm object pairing a breadcrumb title with its link, both empty by default.
 */
package ru.velvobex.logic.network.model.recipes.common

import io.realm.RealmObject

open class Breadcrumb (

        var title: String = "",

        var link: String = ""

) : RealmObject()
