/*
 * Drives the Recipes tab's feed and its filter sheet through MainActivity. recipesTab lands on the
 * tab. feedShows reads the recipe titles from the feed adapter's current list. openFilters opens
 * the sheet, search types into its ingredient fields, and tap and pickUp press chips and the apply
 * button by their text. The tests follow the count on the apply button as ingredients are added,
 * excluded or cleared and categories picked, then check the titles left in the feed. They also
 * check that back first drops the filter and then leaves the tab. allRecipes is the unfiltered
 * feed in its order.
 */
package ru.velvobex.android

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.velvobex.android.ui.screens.main.MainFragment
import ru.velvobex.android.ui.screens.posts.adapter.FingerprintAdapter
import ru.velvobex.android.ui.screens.posts.adapter.data.RecipeListItem
import ru.velvobex.android.ui.screens.recipes.filters.RecipeFiltersBottomSheet
import java.time.Duration

/** The Recipes tab's feed and its filters sheet. */
class RecipesTest : AppTest() {

    private val allRecipes = listOf("Салат из огурцов с томатами", "Пицца «Маргарита»", "Постный борщ", "Борщ")

    private fun recipesTab(): MainActivity {
        dao.setIsOnboardingShown(true)
        // Selecting the bottom item switches tabs; idle() lets the tab's fragment come up before
        // anything reads screen.
        return startMain().apply { bottomNavigationView!!.selectedItemId = R.id.recipes; idle() }
    }

    /** Waits for the feed to hold [expected] (its adapter diffs off the main thread). */
    private fun MainActivity.feedShows(expected: List<String>) {
        // A lambda rather than a value, so the recycler is looked up afresh on each read as
        // screens change.
        val list = { screen!!.requireView().findViewById<RecyclerView>(R.id.posts_recycler) }
        // Only RecipeListItem entries are compared; mapNotNull skips every other item kind in the
        // adapter's list.
        val titles = { (list().adapter as FingerprintAdapter).currentList.mapNotNull { (it as? RecipeListItem)?.item?.title } }
        // A timed-out wait is swallowed, so the assertion below reports the titles actually shown
        // instead of a bare timeout.
        runCatching { waitFor { list().isShown && titles() == expected } }
        assertEquals(expected, titles())
    }

    private fun MainActivity.openFilters(): View {
        screen!!.requireView().findViewById<View>(R.id.button_float).performClick()
        idle()
        // The sheet sits in the same fragment manager as the screen; single() fails if none or two
        // are open.
        val sheet = screen!!.parentFragmentManager.fragments.filterIsInstance<RecipeFiltersBottomSheet>().single()
        // One child in recycler_menu1 means the sheet's chips are bound before tap goes looking
        // for them.
        waitFor { sheet.view?.findViewById<RecyclerView>(R.id.recycler_menu1)?.childCount == 1 }
        return sheet.requireView()
    }

    /** Taps the chip (or found ingredient) reading [title]. */
    private fun View.tap(title: String) {
        // Every chip list of the sheet is searched, and the first bound child whose title matches
        // is clicked. first() throws if no laid-out child has that title, so the chip must already
        // be on screen.
        val lists = listOf(R.id.recycler_menu1, R.id.recycler_menu2, R.id.recycler_dishes1, R.id.recycler_dishes2,
            R.id.recycler_time1, R.id.recycler_add_ingredients, R.id.recycler_remove_ingredients)
        lists.flatMap { findViewById<RecyclerView>(it).children.toList() }
            .first { it.findViewById<TextView>(R.id.filter_text_title).text == title }.performClick()
        idle()
    }

    /** Types into a search field (focused, as a tap leaves it) and lets its half-second pause pass. */
    private fun View.search(field: Int, text: String) {
        findViewById<EditText>(field).apply { requestFocus(); setText(text) }
        // Advancing the main looper's clock by 500 ms runs the search the field posts after its
        // pause, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun View.pickUp(text: String) {
        // The apply button's text carries the count of matching recipes. Waiting for the exact
        // text ensures the count for the current filters has arrived before the button is pressed.
        waitFor { findViewById<TextView>(R.id.pick_up_text).text == text }
        findViewById<View>(R.id.pick_up_container).performClick()
        idle()
    }

    @Test
    fun aFilterShowsOnlyTheMatchingRecipesAndBackLeavesIt() {
        val main = recipesTab()
        main.feedShows(allRecipes)
        val sheet = main.openFilters()
        // Adding tomatoes leaves 3 recipes, and adding the soups chip narrows them to 1, which is
        // the only one shown after applying.
        sheet.search(R.id.search_add_ingredients, "том")
        waitFor { sheet.findViewById<View>(R.id.recycler_add_ingredients).isShown }
        sheet.tap("Томаты")
        waitFor { sheet.findViewById<TextView>(R.id.pick_up_text).text == "Подобрать рецепт (3)" }
        sheet.tap("Супы")
        sheet.pickUp("Подобрать рецепт (1)")
        main.feedShows(listOf("Постный борщ"))

        // The first back drops the applied filter and the full feed returns; the second leaves the
        // tab for the home screen.
        main.onBackPressed()
        idle()
        main.feedShows(allRecipes)
        main.onBackPressed()
        idle()
        assertTrue(main.screen is MainFragment)
    }

    /** InitAppData runs once a process: a MainActivity after the first (back from home, a push tap) loads its own feed. */
    @Test
    fun aLaterMainActivityShowsTheFeedToo() {
        // The first activity is finished and a second is started in the same process; the second
        // must still load its own feed.
        recipesTab().finish()
        recipesTab().feedShows(allRecipes)
    }

    /** The slug tells added from excluded ingredients; clearing drops every filter from it. */
    @Test
    fun anExcludedIngredientCountsRecipesWithoutItAndClearDropsEveryFilter() {
        val main = recipesTab()
        main.feedShows(allRecipes)
        val sheet = main.openFilters()
        val count = sheet.findViewById<TextView>(R.id.pick_up_text)
        // Excluding beef counts 3 recipes without it; the children's menu chip then cuts that to
        // 2.
        sheet.search(R.id.search_remove_ingredients, "гов")
        waitFor { sheet.findViewById<View>(R.id.recycler_remove_ingredients).isShown }
        sheet.tap("Говядина")
        waitFor { count.text == "Подобрать рецепт (3)" }
        sheet.tap("Детское меню")
        waitFor { count.text == "Подобрать рецепт (2)" }

        // Clearing drops the number from the button and hides the clear button itself.
        sheet.findViewById<View>(R.id.clear_text).performClick()
        idle()
        assertEquals("Подобрать рецепт", count.text)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.clear_text).visibility)
        // After clearing, soups alone give 2, both borscht recipes, which shows the excluded
        // ingredient no longer applies.
        sheet.tap("Супы")
        sheet.pickUp("Подобрать рецепт (2)")
        main.feedShows(listOf("Постный борщ", "Борщ"))
    }

    /** Under three letters the list goes back to the picked ingredients (none) and the server isn't asked. */
    @Test
    fun theIngredientSearchWaitsForThreeLetters() {
        val main = recipesTab()
        main.feedShows(allRecipes)
        val sheet = main.openFilters()
        val found = sheet.findViewById<RecyclerView>(R.id.recycler_add_ingredients)
        // Three letters bring one found ingredient. Two letters empty the list at once, with no
        // looper wait, since no ingredient was picked.
        sheet.search(R.id.search_add_ingredients, "свё")
        waitFor { found.adapter?.itemCount == 1 }
        sheet.search(R.id.search_add_ingredients, "св")
        assertEquals(0, found.adapter!!.itemCount)
    }
}
