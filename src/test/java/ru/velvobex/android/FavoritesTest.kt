/*
 * Drives the Favorites features of MainActivity the way a person would, then checks the outcome on
 * the stub server, in the local DataBase and on screen. View helpers walk the live view tree to
 * find shown texts, list rows and buttons, and click them. Each click is followed by `idle` so
 * posted work runs. Bottom sheets are looked up among the child fragments of the selected tab.
 * Most tests start from `signedIn` as user 101 and poll with `waitFor` until the server state and
 * the screen agree.
 */
package ru.velvobex.android

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import net.cachapa.expandablelayout.ExpandableLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import ru.velvobex.android.ui.screens.comments.CommentsAuthFragment
import ru.velvobex.android.ui.screens.favorite.bottom_sheet.BottomSheetFolderChooser
import ru.velvobex.android.ui.screens.favorite.bottom_sheet.BottomSheetFolderChooserAdd
import ru.velvobex.android.ui.screens.favorite.folders.management.FoldersManagementFragment
import ru.velvobex.android.ui.screens.favorite.folders.management.settings.FolderSettingsBottomSheet
import ru.velvobex.android.ui.screens.favorite.folders.management.settings.rename.EnterFolderNameBottomSheet
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.stub.server.Favorite

/** Favorites and folders; the seed's Анна has 1010 in «Почитать потом» (601), then 1003, and a recipe. */
class FavoritesTest : AppTest() {
    /**
     * The DataBase instance registered in Koin's global context, read directly to check what the
     * app stored locally.
     */
    private val db: DataBase = GlobalContext.get().get()

    /**
     * Pre-order and lazy: the view itself first, then each child's subtree in child order.
     */
    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())

    /**
     * Only views that are shown count, and with the default NO_ID every id matches. Non-TextViews
     * are dropped, so the result is the visible texts in tree order.
     */
    private fun View.texts(id: Int = View.NO_ID) =
        all().filter { it.isShown && (id == View.NO_ID || it.id == id) }.mapNotNull { (it as? TextView)?.text?.toString() }.toList()

    /**
     * Without an id the receiver itself is clicked. `idle` afterwards runs whatever the click
     * posted to the main looper before the caller checks anything.
     */
    private fun View.tap(id: Int = View.NO_ID) {
        (if (id == View.NO_ID) this else findViewById(id)).performClick()
        idle()
    }

    /** The view [id] of the list row showing [text], or the row itself. */
    private fun View.row(text: String, id: Int = View.NO_ID): View {
        // Matches the first shown TextView whose whole text equals `text`, and throws if there is
        // none.
        var row = all().first { it.isShown && (it as? TextView)?.text?.toString() == text }
        // Climbs until the view's parent is a RecyclerView, so the result is the row view. The
        // text must sit inside a list row, or the climb runs past the root and the cast fails.
        while (row.parent !is RecyclerView) row = row.parent as View
        return if (id == View.NO_ID) row else row.findViewById(id)
    }

    /** Taps until [done]: the app takes one tap in 450 ms of the wall clock on some views, and a person's taps are that far apart. */
    private fun tapUntil(view: () -> View, done: () -> Boolean) = waitFor { view().tap(); done() }

    /** A finger scrolling the list up to its start, then pulling it down. */
    private fun View.pull() {
        // The list must be at its top first, so that the drag below is read as a pull to refresh
        // rather than a scroll.
        findViewById<RecyclerView>(R.id.posts_recycler).scrollToPosition(0)
        idle()
        // All three events share one down time and one event time. The finger moves at mid-width
        // from y 10 through 60 to 400, a 390 px drag downward.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 400f)
            .forEach { (action, y) -> dispatchTouchEvent(MotionEvent.obtain(t, t, action, width / 2f, y, 0)) }
        idle()
    }

    /** The sheet shown over the selected tab. */
    private inline fun <reified T : Fragment> MainActivity.sheet(): View? =
        supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()?.view

    /**
     * The root view of the current screen; it throws when no screen is shown.
     */
    private val MainActivity.view get() = screen!!.requireView()

    private fun MainActivity.favoritesTab(): View {
        // Setting the selected item switches tabs as a tap would, and `idle` lets the fragment
        // transaction finish before the view is read.
        bottomNavigationView!!.selectedItemId = R.id.favorites
        idle()
        return view
    }

    /** Opens the folders dropdown of the Favorites tab. */
    private fun View.dropdown(): View {
        // A single tap may be dropped by the 450 ms rule, so tapping repeats until the
        // ExpandableLayout reports that it is expanded.
        tapUntil({ findViewById(R.id.showFolders) }) { findViewById<ExpandableLayout>(R.id.expandable).isExpanded }
        return findViewById(R.id.folderList)
    }

    private fun signedIn(): MainActivity {
        dao.setIsOnboardingShown(true)
        signIn(101, "token-anna-101")
        // The seed title of post 1003 appearing on screen marks that the feed has loaded for the
        // signed-in user.
        return startMain().also { main -> waitFor { "Как починить капающий кран" in main.view.texts() } }
    }

    /**
     * Maps folder id to folder name for one user's folders.
     */
    private fun serverFolders(user: Int = 101) = server.state.folders.filter { it.user == user }.associate { it.id to it.name }

    /** The user's favorite posts, newest first, with their folders' names. */
    private fun serverFavorites(user: Int = 101) = server.state.favorites.filter { it.user == user && it.type == "post" }
        .sortedByDescending { it.ord }.map { it.postId to serverFolders(user)[it.folderId] }

    @Test
    fun aSeedPostGoesToANewFolderAndShowsInTheTab() {
        val main = signedIn()
        // The star on post 1001's row opens the add sheet, but the tap is retried until the sheet
        // appears.
        tapUntil({ main.view.row("В городе открылся новый парк", R.id.ic_post_favorite) }) { main.sheet<BottomSheetFolderChooserAdd>() != null }
        // addToFavorite in the add sheet leads to the folder-name sheet, so the favorite goes into
        // a new folder.
        main.sheet<BottomSheetFolderChooserAdd>()!!.tap(R.id.addToFavorite)
        main.sheet<EnterFolderNameBottomSheet>()!!.run {
            findViewById<EditText>(R.id.editFolderName).setText("Супы")
            tap(R.id.confirm)
        }
        // The new favorite has the highest `ord`, so it heads the list as 1001 in «Супы».
        waitFor { serverFavorites().firstOrNull() == (1001 to "Супы") }

        val tab = main.favoritesTab()
        // Picking the folder in the dropdown limits the tab's list to that folder's posts.
        tab.dropdown().row("Супы").tap()
        waitFor { tab.texts(R.id.post_item_title) == listOf("В городе открылся новый парк") }
        assertEquals("Супы", tab.findViewById<TextView>(R.id.folderName).text)
    }

    @Test
    fun aFolderIsRenamedAndDeleted() {
        val main = signedIn()
        main.favoritesTab().tap(R.id.toManagementIcon)
        assertTrue(main.screen is FoldersManagementFragment)
        main.view.row("Почитать потом", R.id.iconShowMore).tap()
        // In the folder settings sheet, the second item leads to renaming and the third (below)
        // deletes.
        main.sheet<FolderSettingsBottomSheet>()!!.tap(R.id.second)
        main.sheet<EnterFolderNameBottomSheet>()!!.run {
            findViewById<EditText>(R.id.editFolderName).setText("Супы")
            tap(R.id.confirm)
        }
        // Renaming keeps id 601 on the server, and the new name must show both on the server and
        // on screen.
        waitFor { serverFolders() == mapOf(601 to "Супы") && "Супы" in main.view.texts() }
        assertEquals(listOf("Супы"), db.getFolders().map { it.name })

        main.view.row("Супы", R.id.iconShowMore).tap()
        main.sheet<FolderSettingsBottomSheet>()!!.tap(R.id.third)
        waitFor { serverFolders().isEmpty() && "Супы" !in main.view.texts() }
        // Deleting the folder keeps its favorites: 1010 stays in the list and now has no folder,
        // like 1003.
        assertEquals(listOf(1010 to null, 1003 to null), serverFavorites())
        assertEquals(emptyList<Any>(), db.getFolders())
    }

    /** The tab lists the server's favorites newest first; a pull on the list reloads them from the server. */
    @Test
    fun favoritesKeepTheirOrderThroughARefresh() {
        val main = signedIn()
        tapUntil({ main.view.row("В городе открылся новый парк", R.id.ic_post_favorite) }) { main.sheet<BottomSheetFolderChooserAdd>() != null }
        // Choosing «Общее» adds the post without a folder, as 1001 to null below shows.
        main.sheet<BottomSheetFolderChooserAdd>()!!.row("Общее").tap()
        // The confirmation message is searched in the whole window, not in the screen's own view.
        waitFor { main.window.decorView.texts().any { it.startsWith("Статья В городе открылся новый парк добавлена") } }
        val tab = main.favoritesTab()
        val titles = listOf("В городе открылся новый парк", "Домашний хлеб без хлебопечки", "Как починить капающий кран")
        // Newest first: 1001 was just added, then the seed's 1010 and 1003.
        waitFor { tab.texts(R.id.post_item_title) == titles }

        // Changed only on the server, so the app learns of it only through the refresh.
        server.state.favorites.removeIf { it.postId == 1003 } // removed on another phone
        val refresher = tab.findViewById<SwipyRefreshLayout>(R.id.posts_refresher)
        refresher.pull()
        // 1003 was the last row, so dropLast(1) gives the expected titles. The wait also needs the
        // refresh spinner to stop.
        waitFor { tab.texts(R.id.post_item_title) == titles.dropLast(1) && !refresher.isRefreshing }
        assertEquals(listOf(1001 to null, 1010 to "Почитать потом"), serverFavorites())
    }

    /** Moving a favorite out of the open folder takes it off the folder's list, here and on the server. */
    @Test
    fun aFavoriteMovesOutOfTheOpenFolder() {
        val main = signedIn()
        val tab = main.favoritesTab()
        tab.dropdown().row("Почитать потом").tap()
        waitFor { tab.texts(R.id.post_item_title) == listOf("Домашний хлеб без хлебопечки") }

        tapUntil({ tab.row("Домашний хлеб без хлебопечки", R.id.ic_post_favorite) }) { main.sheet<BottomSheetFolderChooser>() != null }
        // Moving to «Общее» takes 1010 out of «Почитать потом», which is the folder open in the
        // tab.
        main.sheet<BottomSheetFolderChooser>()!!.row("Общее").tap()
        // Both favorites end up folderless on the server, and the open folder, now empty, shows
        // its empty-state view.
        waitFor { serverFavorites() == listOf(1010 to null, 1003 to null) && tab.findViewById<View>(R.id.folderEmpty).isShown }
        // The only local folder, 601, keeps no post ids.
        assertEquals(emptyList<Int>(), db.getFolders().single().postIds.map { it.postId })
        // The dropdown shows each folder's name followed by its count: 2 in «Общее» and 0 in
        // «Почитать потом».
        assertEquals(listOf("Общее", "2", "Почитать потом", "0"), tab.dropdown().texts())
    }

    /** Игорь has a favorite and no folders: the onboarding row above the list makes his first folder, then goes. */
    @Test
    fun theOnboardingRowMakesTheFirstFolderAndGoes() {
        dao.setIsOnboardingShown(true)
        // Written straight into the server state: user 102 gets post 1001 as a favorite without a
        // folder.
        server.state.favorites += Favorite(server.state.nextId(), user = 102, postId = 1001)
        signIn(102, "token-igor-102")
        val main = startMain()
        val tab = main.favoritesTab()
        // The onboarding row appears only once the tab has loaded, so the test waits for it to be
        // shown.
        waitFor { tab.findViewById<View>(R.id.showHideImage)?.isShown == true }
        // Tapping showHideImage opens the onboarding row, and btnAddFolder inside it is tapped
        // next.
        tab.tap(R.id.showHideImage)
        tapUntil({ tab.findViewById(R.id.btnAddFolder) }) { main.sheet<EnterFolderNameBottomSheet>() != null }
        main.sheet<EnterFolderNameBottomSheet>()!!.run {
            findViewById<EditText>(R.id.editFolderName).setText("Супы")
            tap(R.id.confirm)
        }
        // When the row goes, btnAddFolder leaves the view tree, so findViewById returns null.
        waitFor { serverFolders(102).values.toList() == listOf("Супы") && tab.findViewById<View>(R.id.btnAddFolder) == null }
        assertEquals(listOf("В городе открылся новый парк"), tab.texts(R.id.post_item_title))
    }

    /** A guest's favorite asks for sign-in, then the chooser opens; favorites kept while signed out go to the server. */
    @Test
    fun aGuestSignsInFirstAndTheirPendingFavoritesAreMerged() {
        dao.setIsOnboardingShown(true)
        // A favorite of post 1002 stored only in the local database before any account exists.
        db.addLocalFavoriteNewId(1002, -1)
        val main = startMain()
        waitFor { "В городе открылся новый парк" in main.view.texts() }

        // For a guest, the star opens the sign-in screen instead of the chooser.
        tapUntil({ main.view.row("В городе открылся новый парк", R.id.ic_post_favorite) }) { main.screen is CommentsAuthFragment }
        FirebaseAuth.handAccount("7100999", "Ольга", "olga@mail.example", "")
        main.view.tap(R.id.sign_in_apple_container)
        waitFor { main.sheet<BottomSheetFolderChooserAdd>() != null }
        // The server created a new user on this sign-in. It is found by the "ap" entry of its
        // social ids.
        val olga = server.state.users.single { it.social["ap"] == "7100999" }.id
        // The locally kept 1002 already reached the server under the new user before the chooser
        // is used.
        assertEquals(listOf(1002 to null), serverFavorites(olga))
        main.sheet<BottomSheetFolderChooserAdd>()!!.row("Общее").tap()
        // The post added through the chooser, 1001, is newer, so it comes first.
        waitFor { serverFavorites(olga) == listOf(1001 to null, 1002 to null) }
    }
}
