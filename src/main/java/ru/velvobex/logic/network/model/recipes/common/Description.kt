/*
 * Realm object forming a tree of typed text nodes, where each node carries an id, type, text and
 * optional attributes, and nests child Descriptions in a list.
 */
package ru.velvobex.logic.network.model.recipes.common

import io.realm.RealmList
import io.realm.RealmObject

open class Description (

        var id: Int = 0,

        var type: String = "",

        var text: String = "",

        var attributes: Attribute? = null,

        var children: RealmList<Description> = RealmList()
) : RealmObject()
