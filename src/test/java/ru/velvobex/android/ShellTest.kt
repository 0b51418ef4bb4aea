/*
 * Checks MainActivity's shell: the four bottom tabs and their separate back stacks, and the
 * onboarding on the first start only. It also checks the fcm_notification and open_profile extras,
 * and what a new start reloads after the activity was left by back. select sets the bottom item
 * and idles before screen is read. The last test changes the server state between two activity
 * lifetimes, so favorites and the unread count must be fetched again rather than kept.
 */
package ru.velvobex.android

import android.content.Intent
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import ru.velvobex.android.ui.screens.categories.CategoryFragment
import ru.velvobex.android.ui.screens.categories.select_category.SelectCatFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.main.MainFragment
import ru.velvobex.android.ui.screens.notifications.NotificationsViewModel
import ru.velvobex.android.ui.screens.onboarding.OnboardingFragment
import ru.velvobex.android.ui.screens.page.PageFragment
import ru.velvobex.android.ui.screens.recipes.RecipeFeedFragment
import ru.velvobex.stub.server.Favorite

/** The bottom tabs, back from home, the open_profile extra and the first-start onboarding. */
class ShellTest : AppTest() {

    private fun MainActivity.select(tab: Int) {
        bottomNavigationView!!.selectedItemId = tab
        idle()
    }

    @Test
    fun theTabsSwitchAndKeepTheirBackStacks() {
        dao.setIsOnboardingShown(true)
        signIn(101, "token-anna-101") // a guest's Favorites tab opens the sign-in
        val main = startMain()
        assertEquals(listOf("Новости", "Поиск", "Избранное", "Рецепты"),
            (0 until 4).map { main.bottomNavigationView!!.menu.getItem(it).title.toString() })
        assertTrue(main.screen is MainFragment)
        // A category is opened on the current tab's graph before any switch. Each later selection
        // then shows that tab's own top screen.
        main.currentNavController!!.value!!.navigate(R.id.action_category_graph, bundleOf("id" to 4, "name" to "Здоровье", "slug" to "health"))
        idle()

        main.select(R.id.categories)
        assertTrue(main.screen is CategoryFragment)
        main.select(R.id.favorites)
        assertTrue(main.screen is FavoriteFragment)
        main.select(R.id.recipes)
        assertTrue(main.screen is RecipeFeedFragment)
        main.select(R.id.posts)
        assertTrue(main.screen is SelectCatFragment)
    }

    @Test
    fun onlyTheFirstStartShowsTheOnboarding() {
        // The first start shows the onboarding; the second startMain goes straight to
        // MainFragment, so the first start must have stored the flag.
        assertTrue(startMain().screen is OnboardingFragment)
        assertTrue(startMain().screen is MainFragment)
    }

    @Test
    fun aPushOnTheFirstStartOpensItsPostUnderTheOnboarding() {
        // No onboarding flag is set, so the push's post 1001 opens beneath the onboarding and back
        // reveals it.
        val main = startMain(Intent(app, MainActivity::class.java).putExtra("fcm_notification", "{\"post_id\":1001}"))
        assertTrue(main.screen is OnboardingFragment)
        main.onBackPressed()
        idle()
        assertTrue(main.screen is PageFragment)
    }

    @Test
    fun theOpenProfileExtraPicksTheTab() {
        dao.setIsOnboardingShown(true)
        // open_profile carries a bottom menu item id, which becomes the selected tab.
        val main = startMain(Intent(app, MainActivity::class.java).putExtra("open_profile", R.id.recipes))
        assertEquals(R.id.recipes, main.bottomNavigationView!!.selectedItemId)
        assertTrue(main.screen is RecipeFeedFragment)
    }

    /** InitAppData runs once a process: the next start's favorites and bell come from the exit flag and the tab. */
    @Test
    fun backFromHomeReloadsFavoritesAndTheBellOnTheNextStart() {
        dao.setIsOnboardingShown(true)
        signIn(101, "token-anna-101")
        // Built directly so its controller can pause, stop and destroy it once back has finished
        // it.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits for the first start's loads: an unread count of 2 and a subscriber registered on
        // the server.
        waitFor { first.get().getViewModel<NotificationsViewModel>().notificationsCount.value == 2 && server.state.subscribers.isNotEmpty() }
        first.get().onBackPressed()
        idle()
        // Back from home finishes the activity rather than popping a screen.
        assertTrue(first.get().isFinishing)
        first.pause().stop().destroy()

        // Changes made between the two starts. The next start can show favorite 1005 and a count
        // of 1 only by fetching both again.
        server.state.favorites += Favorite(799, 101, 1005, ord = 4) // added on another device
        server.state.notifications.first().viewed = 1
        val next = startMain()
        // The ids of the pair's second part are sorted, so only which posts are favorites is
        // compared, not their order.
        waitFor { next.getViewModel<FavoriteViewModel>().postsList.value?.second?.map { it.id }?.sorted() == listOf(1003, 1005, 1010) }
        waitFor { next.getViewModel<NotificationsViewModel>().notificationsCount.value == 1 }
    }
}
