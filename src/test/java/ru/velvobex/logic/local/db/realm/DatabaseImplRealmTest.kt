/*
 * Tests DatabaseImplRealm: posts and their per-screen order, favorites, viewed marks, category
 * weights and setting listeners. setUp saves category 5, and every test post carries a category
 * term with id 5, so favoriting or viewing a post changes that category's weight. The database's
 * suspend functions run inside runBlocking.
 */
package ru.velvobex.logic.local.db.realm

import android.app.Application
import android.content.Context
import android.os.Looper
import io.realm.RealmList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.DatabaseInitializer
import ru.velvobex.logic.local.db.model.Cat
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.local.db.model.PostsOrder
import ru.velvobex.logic.local.db.model.Term

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseImplRealmTest {
    private lateinit var db: DatabaseImplRealm

    /**
     * Each post is tagged with category 5, the one setUp saves, so weight changes land on
     * getCats()[0].
     */
    private fun post(id: Int) = Post(id = id, title = "Post $id", terms = RealmList(Term(id = 5, taxonomy = "category")))

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Created before DatabaseImplRealm and not kept; only its construction matters here.
        DatabaseInitializer(LocalStorageDao(prefs, prefs), context)
        db = DatabaseImplRealm()
        runBlocking { db.saveCats(listOf(Cat(id = 5, name = "Health"))) }
    }

    @Test
    fun keepsAScreensPostsInTheirOrder() = runBlocking {
        db.savePosts(listOf(post(1), post(2), post(3)))
        // The order is stored under the screen's title as the string listToString builds, and read
        // back as FavoriteId entries in the same order.
        db.savePostsOrder(PostsOrder(Screen.MAIN.title, PostsOrder.listToString(listOf(3, 1, 2).map { FavoriteId(it) })))

        val order = db.getPostsOrder(Screen.MAIN.title).list.map { it.postId }
        assertEquals(listOf(3, 1, 2), order)
        // Posts are fetched by id in the stored order, so the titles follow 3, 1, 2 and not the
        // order they were saved in.
        assertEquals(listOf("Post 3", "Post 1", "Post 2"), order.map { db.getPost(it)?.title })
    }

    @Test
    fun favoritesStayMarkedWhenTheFeedIsReloadedAndGoWhenRemoved() = runBlocking {
        db.savePosts(listOf(post(1), post(2)))
        // Post 1 is favorited with null and post 2 with 7. Saving both posts again afterwards must
        // keep both marks.
        db.addFavorite(post(1), 1, null)
        db.addFavorite(post(2), 2, 7)
        db.savePosts(listOf(post(1), post(2)))

        // Post 2, added second with 2 and 7, comes first and keeps its 7; post 1's entry has no
        // second value.
        assertEquals(listOf(FavoriteId(2, 7), FavoriteId(1)), db.getPostsOrder(Screen.FAVORITE.title).list)
        assertTrue(db.checkIsFavorite(1))
        // Two favorites on category 5 bring its weight to 4.
        assertEquals(4, db.getCats()[0].weight)

        db.removeFavorite(post(1), 1)

        assertEquals(listOf(FavoriteId(2, 7)), db.getPostsOrder(Screen.FAVORITE.title).list)
        assertFalse(db.checkIsFavorite(1))
        assertEquals(listOf(2), db.getFavoritePosts().map { it.id })
    }

    @Test
    fun aViewedPostStaysViewedAndRaisesItsCategory() = runBlocking {
        db.savePosts(listOf(post(1), post(2)))
        // Saving post 1 again after setViewed must not clear its viewed flag.
        db.setViewed(1)
        db.savePosts(listOf(post(1)))

        assertTrue(db.checkIsViewed(1))
        assertFalse(db.checkIsViewed(2))
        assertTrue((db.getPost(1) as Post).viewed)
        // One viewed post gives a count of 1 and a weight of 1 on category 5.
        assertEquals(1, db.viewedCount())
        assertEquals(1, db.getCats()[0].weight)
    }

    @Test
    fun aSettingListenerHearsTheValueSavedLater() = runBlocking {
        val heard = mutableListOf<String>()
        // The listener is added before any value is saved.
        db.addSettingListener("PostStatic") { heard.add(it) }

        db.setSetting("PostStatic", "{css}")
        // The main looper is idled after each save, so anything posted there runs before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle()
        db.setSetting("PostStatic", "{css2}")
        shadowOf(Looper.getMainLooper()).idle()

        // Only "{css}" is heard: the listener fires for the first saved value and not for the
        // second.
        assertEquals(listOf("{css}"), heard)
    }
}
