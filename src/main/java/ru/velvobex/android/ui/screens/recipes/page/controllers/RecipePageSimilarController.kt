/*
 * Fills the recipe page's similar-recipes list and handles taps on its entries. setSimilarRecycler
 * builds the entries from the Recipe, hides the section when there are none, and otherwise
 * installs a SimilarAdapter that calls back into this controller. A tap on a recipe pushes the
 * currently selected recipe onto openedRecipesStack and loads the tapped one by slug. A tap on the
 * show-more entry goes to the navigator. Both taps stop early with a snackbar when there is no
 * connection.
 */
package ru.velvobex.android.ui.screens.recipes.page.controllers

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.recipes.RecipeViewModel
import ru.velvobex.android.ui.screens.recipes.page.RecipePageFragment
import ru.velvobex.android.ui.screens.recipes.page.RecipePageNavigator
import ru.velvobex.android.ui.screens.recipes.page.RecipePageViewModel
import ru.velvobex.android.ui.screens.recipes.page.data.similar.data.SimilarAdapter
import ru.velvobex.android.ui.screens.recipes.page.data.similar.data.SimilarListener
import ru.velvobex.android.ui.screens.recipes.page.data.similar.data.SimilarShowMore
import ru.velvobex.android.utils.extenstions.hasInternet
import ru.velvobex.android.utils.extenstions.showSnackbar
import ru.velvobex.logic.network.model.recipes.ItemSimilar
import ru.velvobex.logic.network.model.recipes.Recipe

class RecipePageSimilarController(
    private val fragment: RecipePageFragment,
    private val viewModel: RecipeViewModel,
    private val pageViewModel: RecipePageViewModel,
    private val navigator: RecipePageNavigator
) : SimilarListener {

    fun setSimilarRecycler(recipe: Recipe) {
        val list = getSimilarList(recipe)
        fragment.apply {
            // An empty list hides the spacer, the title and the recycler together.
            if (list.isEmpty()) {
                requireView().findViewById<View>(R.id.space).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.similar_title).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recycler_similar).visibility =
                    View.GONE
            } else {
                requireView().findViewById<RecyclerView>(R.id.recycler_similar).adapter =
                    SimilarAdapter(list, this@RecipePageSimilarController, viewModel.fontScale)
            }
        }
    }

    private fun getSimilarList(recipe: Recipe): List<ItemSimilar> {
        // A "show more" entry is appended only for these category links
        val needShowMore = recipe.similarMore.contains("dish-type")
                || recipe.similarMore.contains("recipe-keywords")
                || recipe.similarMore.contains("cuisine")
                || recipe.similarMore.contains("cooking-method")
        // Order matters here. An empty similar list returns nothing even when needShowMore is
        // true, so a show-more entry never appears on its own. For example, three similar items
        // with similarMore containing "cuisine" give four entries, the last one being
        // SimilarShowMore.
        return when {
            recipe.similar.isEmpty() -> emptyList()
            !needShowMore -> recipe.similar
            else -> recipe.similar + SimilarShowMore(recipe.similarMore)
        }
    }

    override fun similarClick(url: String) {
        // Because checkInternet is inline, this return leaves similarClick itself, so offline taps
        // leave the stack and the loaded recipe untouched.
        checkInternet { return }
        // The current recipe is pushed before the new one loads, so the page can go back to it
        // later.
        pageViewModel.openedRecipesStack.add(pageViewModel.selectedRecipe)
        // The slug is the path segment before the trailing slash
        val shareId = url.split("/").dropLast(1).last()
        viewModel.loadRecipeBySlug(shareId)
    }

    override fun similarShowMoreClick(type: Int, url: String) {
        checkInternet { return }
        // This takes the text after the last "recipes/", so ".../recipes/cuisine/x" gives
        // "cuisine/x". If that marker is missing, the whole url is passed on.
        val slug = url.split("recipes/").last()
        navigator.toSimilar(type, slug)
    }

    /**
     * The callback runs only when there is no connection, after the snackbar is shown. Since the
     * function is inline, a return inside the callback exits the caller.
     */
    private inline fun checkInternet(callback: () -> Unit) {
        if (!fragment.context.hasInternet()) {
            fragment.showSnackbar(fragment.resources.getString(R.string.error_internet_connection))
            callback()
        }
    }
}
