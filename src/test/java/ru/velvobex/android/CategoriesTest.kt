/*
 * Exercises the Search tab against the stub server's seed: opening a category, searching, paging a
 * search feed to its end, blank and empty queries, and keeping the query across a recreate after a
 * theme change. Each case marks the onboarding as seen, starts the main activity and switches the
 * bottom navigation to the categories item. Helpers find rows by their text and wait for the
 * feed's titles, since posts load off the main thread.
 */
package ru.velvobex.android

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.velvobex.android.ui.screens.categories.CategoryFragment
import ru.velvobex.android.ui.screens.categories.SearchViewModel
import ru.velvobex.android.ui.screens.categories.select_category.SelectCatFragment
import ru.velvobex.android.ui.screens.page.PageFragment
import ru.velvobex.android.ui.screens.profile.settings.SettingsFragment
import ru.velvobex.logic.domain.ListStatus
import java.time.Duration

/** The Search tab's categories, a category's feed, search. */
class CategoriesTest : AppTest() {

    /**
     * Selecting the nav item swaps the tab; idle lets the switch finish before any views are
     * looked up.
     */
    private fun MainActivity.toSearchTab() = apply { bottomNavigationView!!.selectedItemId = R.id.categories; idle() }

    private fun searchTab(): MainActivity {
        dao.setIsOnboardingShown(true)
        return startMain().toSearchTab()
    }

    /** The row of a list whose [textId] view reads [text]. */
    private fun MainActivity.row(listId: Int, textId: Int, text: String): View =
        (view(listId) as RecyclerView).children.first { it.findViewById<TextView>(textId)?.text == text }

    /** The titles the feed shows, once it shows some. */
    private fun MainActivity.titles(): List<String> {
        // A lambda, so each call reads the rows on screen at that moment rather than a stale list.
        val titles = { (view(R.id.posts_recycler) as RecyclerView).children.mapNotNull { it.findViewById<TextView>(R.id.post_item_title)?.text?.toString() }.toList() }
        waitFor { titles().isNotEmpty() }
        return titles()
    }

    private fun MainActivity.search(query: String) {
        (view(R.id.catSearch) as EditText).apply { setText(query); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        idle()
    }

    @Test
    fun aCategoryShowsOnlyItsPostsAndItsBackButtonReturnsToTheList() {
        val main = searchTab()
        // The click goes to cat_view inside the row, not to the row itself.
        main.row(R.id.cats_recycler, R.id.cat_title, "Еда").findViewById<View>(R.id.cat_view)!!.performClick()
        idle()
        assertTrue(main.screen is SelectCatFragment)
        assertEquals("Еда", (main.view(R.id.select_cat_title) as TextView).text)
        // Only the three seed posts of Еда, in the order the feed shows them.
        assertEquals(listOf("Овсяная каша: пять вкусных добавок", "Домашний хлеб без хлебопечки", "Три весенних салата"), main.titles())
        main.view(R.id.selected_cat_back_button).performClick()
        idle()
        assertTrue(main.screen is CategoryFragment)
    }

    @Test
    fun aQueryShowsOnlyTheMatchingPostsAndOpensOne() {
        val main = searchTab()
        main.search("хлеб")
        assertEquals(listOf("Домашний хлеб без хлебопечки"), main.titles())
        main.row(R.id.posts_recycler, R.id.post_item_title, "Домашний хлеб без хлебопечки").performClick()
        idle()
        assertTrue(main.screen is PageFragment)
        // 1010 is that post's seed id, passed on as the post_id argument.
        assertEquals(1010, main.screen!!.requireArguments().getInt("post_id"))
    }

    /** The server refuses the page past the last; the feed reads that as its end and drops the loading row. */
    @Test
    fun theFeedPagesToItsEnd() {
        dao.setCardsView(true) // ten posts a page
        val main = searchTab()
        main.search("а") // every seed post has one
        val list = main.view(R.id.posts_recycler) as RecyclerView
        // Flings far down, then advances the looper a second, so the scroll reaches the end and
        // asks for the next page.
        val fling = { list.fling(0, 50_000); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // Ten posts plus the loading row at the end.
        waitFor { list.adapter!!.itemCount == 11 } // and the loading row
        fling()
        // The second page adds two posts: twelve posts plus the loading row.
        waitFor { list.adapter!!.itemCount == 13 }
        fling()
        // The third page is refused, the status becomes FULL and the loading row goes, which
        // leaves the 12 posts.
        waitFor { main.getViewModel<SearchViewModel>().postsStatus.value == ListStatus.FULL && list.adapter!!.itemCount == 12 }
    }

    @Test
    fun aBlankQueryIsRefusedOneWithNoResultsSaysSoAndBackForgetsIt() {
        val main = searchTab()
        // A whitespace-only query is refused, so the category list stays on screen.
        main.search("  ")
        assertEquals(View.VISIBLE, main.view(R.id.cats_recycler).visibility)
        main.search("абракадабра")
        // A wait is needed, as the empty view appears only after the search returns.
        waitFor { main.view(R.id.search_cat_empty).visibility == View.VISIBLE }
        main.view(R.id.toolbarBack).performClick()
        idle()
        assertEquals(View.VISIBLE, main.view(R.id.cats_recycler).visibility)
        // Back also clears the remembered query in the view model.
        assertEquals("", main.getViewModel<SearchViewModel>().lastSearchRequest)
    }

    @Test
    fun afterAThemeChangeTheSettingsComeBackOverTheLastQuery() {
        dao.setIsOnboardingShown(true)
        val intent = Intent(app, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity.get().toSearchTab().search("хлеб")
        // SettingsFragment's recreate after a theme is chosen; Robolectric's recreate keeps the first Intent
        intent.putExtra(SettingsFragment.SHOULD_OPEN_PROFILE_KEY, R.id.categories)
        // Robolectric's recreate reuses the mutated Intent, so the activity comes back opening
        // settings, with the categories item to return to.
        val main = activity.recreate().get()
        idle()
        assertTrue(main.screen is SettingsFragment)
        // Back from settings must restore the search tab with both the query text and its results.
        main.onBackPressed()
        idle()
        assertEquals("хлеб", (main.view(R.id.catSearch) as EditText).text.toString())
        assertEquals(listOf("Домашний хлеб без хлебопечки"), main.titles())
    }
}
