/*
 * Realm-stored ingredient whose title and amount are free text, empty by default.
 */
package ru.velvobex.logic.network.model.recipes.single

import io.realm.RealmObject

open class RecipeIngredient(
    var title: String = "",
    var amount: String = ""
) : RealmObject()
