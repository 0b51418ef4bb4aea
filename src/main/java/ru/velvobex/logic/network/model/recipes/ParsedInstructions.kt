/*
 * Wraps a Description list in an open RealmObject so Realm can store it in lists.
 */
package ru.velvobex.logic.network.model.recipes

import io.realm.RealmList
import io.realm.RealmObject
import ru.velvobex.logic.network.model.recipes.common.Description

open class ParsedInstructions(
    list: RealmList<Description> = RealmList()
) : RealmObject() {
    var list = list
}
