/*
 * Drives the article screen against the stub server. A post opens either from a feed row or from a
 * push intent that carries its id. The tests check the HTML handed to the WebView and the links
 * out to comments, category and share. They also cover the stack of posts that next-post and
 * read-also build and back unwinds, and the sheets the JavaScript bridge opens. Helpers read the
 * current PageFragment, its view model's post id and its WebView, and waitFor covers every load
 * that happens off the main thread.
 */
package ru.velvobex.android

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import ru.velvobex.android.ui.screens.categories.select_category.SelectCatFragment
import ru.velvobex.android.ui.screens.comments.CommentsAuthFragment
import ru.velvobex.android.ui.screens.comments.CommentsFragment
import ru.velvobex.android.ui.screens.main.MainFragment
import ru.velvobex.android.ui.screens.main.newPosts.NewPostsFragment
import ru.velvobex.android.ui.screens.page.NoteBottomSheet
import ru.velvobex.android.ui.screens.page.PageFragment
import ru.velvobex.android.ui.screens.page.PageViewModel
import ru.velvobex.android.ui.screens.page.image.ZoomImageDialogFragment
import ru.velvobex.android.ui.screens.posts.adapter.FingerprintAdapter
import java.time.Duration

/** The article screen. */
class ArticleTest : AppTest() {

    /**
     * This holds only while the selected tab shows the article; the cast fails otherwise.
     */
    private val MainActivity.page get() = screen as PageFragment
    /**
     * The id of the post the view model holds, which is null before the first load; the tests wait
     * on it rather than on views.
     */
    private val PageFragment.postId get() = getViewModel<PageViewModel>().currentPost.value?.id
    private val PageFragment.web get() = requireView().findViewById<WebView>(R.id.page_webview)
    /**
     * Clicks, then drains the main looper, so the click's navigation or dialog is in place before
     * the next assert.
     */
    private fun PageFragment.tap(id: Int) = requireView().findViewById<View>(id).performClick().also { idle() }

    private fun openFromPush(postId: Int): MainActivity {
        // The onboarding is flagged as seen before the activity starts, as in every case here.
        dao.setIsOnboardingShown(true)
        // The push extra is a JSON object with post_id, given under the fcm_notification key the
        // activity reads.
        return startMain(Intent(app, MainActivity::class.java).putExtra("fcm_notification", "{\"post_id\":$postId}"))
            .also { main -> waitFor { main.page.postId == postId } }
    }

    @Test
    fun aPostFromTheFeedShowsItsHtmlAndLeadsToItsCommentsCategoryAndShare() {
        dao.setIsOnboardingShown(true)
        val main = startMain()
        val feed = main.screen!!.childFragmentManager.fragments.first { it is NewPostsFragment }
            .childFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.posts_recycler)
        // In the stub's seed, position 1 of the feed is post 1002; the wait covers the feed's
        // load.
        waitFor { (feed.adapter as FingerprintAdapter).currentList.getOrNull(1)?.id == 1002 }
        feed.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        val page = main.page
        waitFor { page.postId == 1002 }
        // Robolectric records the last loadDataWithBaseURL call, so the base URL and the HTML can
        // be read without rendering.
        val html = shadowOf(page.web).lastLoadDataWithBaseURL
        assertEquals("https://velvobex.ru/sleep-habits/", html.baseUrl)
        // The post's content, taken from the stub's state, must appear inside the built HTML.
        assertTrue(html.data.contains(server.state.posts.single { it.id == 1002 }.content))

        page.tap(R.id.tv_comments)
        assertEquals(1002, (main.screen as CommentsFragment).requireArguments().getInt("post_id"))
        // Back pops the comments screen and returns to the same article before the category link
        // is tried.
        main.onBackPressed()
        idle()
        page.tap(R.id.tv_term_first)
        assertEquals("Здоровье", (main.screen as SelectCatFragment).requireArguments().getString("name"))
        main.onBackPressed()
        idle()
        // main.page is read anew here: after both round trips the article must still show 1002.
        assertEquals(1002, main.page.postId)

        page.tap(R.id.iv_share)
        // The share goes through a chooser, so its text sits inside the chooser's wrapped
        // EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://velvobex.ru/sleep-habits/", share.getStringExtra(Intent.EXTRA_TEXT))
        page.tap(R.id.iv_favorite) // a guest signs in first
        assertTrue(main.screen is CommentsAuthFragment)
    }

    /** Next is the post's next_post; read-also pushes its post; back pops the id stack, then leaves. */
    @Test
    fun nextPostAndReadAlsoStackUpAndBackUnwindsThem() {
        val main = openFromPush(1002)
        val page = main.page
        page.web.webViewClient.onPageCommitVisible(page.web, null) // the page has rendered
        // The first read-also row leads to post 1004 in the seed.
        page.requireView().findViewById<RecyclerView>(R.id.rv_recommended).getChildAt(0).performClick()
        waitFor { page.postId == 1004 }
        page.requireView().findViewById<View>(R.id.scroll).scrollTo(0, Int.MAX_VALUE)
        drag(page.requireView().findViewById(R.id.swipe), -500f) // pulled up at the bottom
        // Pulling up at the bottom opens the post that follows 1004, which is 1005.
        waitFor { page.postId == 1005 }

        // Back steps through the id stack in reverse, from 1005 to 1004 to 1002.
        for (id in listOf(1004, 1002)) {
            page.tap(R.id.iv_back)
            waitFor { page.postId == id }
        }
        // With one post left, back leaves the article for the main screen.
        page.tap(R.id.iv_back)
        assertTrue(main.screen is MainFragment)
    }

    /** Read-also back to the post it was opened from stacks that post again, so back returns to the read-also one. */
    @Test
    fun readAlsoBackToAnEarlierPostThenBackReturnsToTheLaterOne() {
        val main = openFromPush(1002)
        val page = main.page
        // Opens 1004 from 1002, then 1002 again from 1004, so the stack becomes 1002, 1004, 1002;
        // rows are picked by title, not by position.
        for ((title, id) in listOf("Итоги весеннего марафона" to 1004, "Семь привычек для крепкого сна" to 1002)) {
            page.web.webViewClient.onPageCommitVisible(page.web, null)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the placeholder's least time
            page.requireView().findViewById<RecyclerView>(R.id.rv_recommended).children
                .first { it.findViewById<TextView>(R.id.tv_title).text == title }.performClick()
            waitFor { page.postId == id }
        }
        // Back pops the second 1002 and lands on 1004, not on the first 1002.
        page.tap(R.id.iv_back)
        waitFor { page.postId == 1004 }
    }

    @Test
    fun theHtmlLinksTheStoredCssAndJsWithTheThemeAndFontSize() {
        // Both are set before the activity starts, so the first HTML built carries them.
        dao.setIsDarkTheme(true)
        dao.setFontSize(3f)
        val html = shadowOf(openFromPush(1002).page.web).lastLoadDataWithBaseURL.data
        // A font size of 3 is expected to come out as 17px paragraphs, and the dark theme as the
        // lh-native-app-dark class.
        for (link in listOf("href=\"https://velvobex.ru/wp-content/themes/velvobex/css/article.css\"",
                "href=\"https://velvobex.ru/wp-content/themes/velvobex/css/native.css\"",
                "src='https://velvobex.ru/wp-content/themes/velvobex/js/head.js'",
                "src='https://velvobex.ru/wp-content/themes/velvobex/js/article.js'",
                "lh-native-app-dark", ".post-content p {\n      font-size: 17px;"))
            // The message names the missing fragment when the assert fails.
            assertTrue(link, html.contains(link))
    }

    /** The page's scripts call Android.openRefOpener for a footnote and Android.openImage for a picture. */
    @Test
    fun footnotesAndImagesOpenTheirSheets() {
        val main = openFromPush(1002)
        // The bridge is the object registered under the name Android; the test calls it as the
        // page's scripts would.
        val android = shadowOf(main.page.web).getJavascriptInterface("Android") as PageFragment.WebAppInterface
        // The argument is a JSON array of notes, each with a title and a link.
        android.openRefOpener("[{\"title\":\"Сноска\",\"link\":\"https://velvobex.ru/notes/\"}]")
        idle()
        // The sheet is added to the page's parent fragment manager, so it is the last fragment
        // there.
        val note = main.page.parentFragmentManager.fragments.last() as NoteBottomSheet
        assertEquals("Сноска", note.requireView().findViewById<TextView>(R.id.title).text)
        note.dismiss()
        idle()
        // A link without a scheme, in the form the page passes.
        android.openImage("//velvobex.ru/wp-content/uploads/sleep.jpg")
        idle()
        assertTrue(main.page.parentFragmentManager.fragments.last() is ZoomImageDialogFragment)
    }
}
