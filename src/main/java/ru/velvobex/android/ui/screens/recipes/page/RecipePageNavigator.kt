/*
 * Moves from a recipe page to similar recipes or to its comments, building the argument bundle for
 * each destination.
 */
package ru.velvobex.android.ui.screens.recipes.page

import androidx.core.os.bundleOf
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseNavigator
import ru.velvobex.android.utils.extenstions.navigate
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.network.model.recipes.Recipe

class RecipePageNavigator(private val fragment: RecipePageFragment) : BaseNavigator() {

    fun toSimilar(type: Int, taxonomy: String) {
        // Passes the type and taxonomy under the keys "type" and "taxonomy".
        val args = bundleOf("type" to type, "taxonomy" to taxonomy)
        fragment.navigate(R.id.action_recipePage_to_similar, args)
    }

    fun toComments(recipe: Recipe) {
        // The recipe must also be a FeedItem, or the cast throws ClassCastException.
        fragment.navigate(R.id.action_recipePage_to_comments, bundle.clickComment(recipe as FeedItem))
    }
}
