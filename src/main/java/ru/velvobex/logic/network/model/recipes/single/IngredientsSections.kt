/*
 * Realm-stored titled group of ingredients; the default values give Realm its no-argument
 * constructor.
 */
package ru.velvobex.logic.network.model.recipes.single

import io.realm.RealmList
import io.realm.RealmObject

open class IngredientsSections(
    var title: String = "",
    var ingredients: RealmList<RecipeIngredient> = RealmList()
) : RealmObject()
