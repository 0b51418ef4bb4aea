/*
 * Opens MainActivity with VIEW intents for site links and checks where each one lands. A link can
 * land on the post page, its comments, the Topics tab, one category, or an outside activity. Each
 * `open` starts a fresh activity through `startMain`. Screens that load their data later are
 * checked inside `waitFor`, and the rest right away. Both tests set the onboarding flag before the
 * first link is opened.
 */
package ru.velvobex.android

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import ru.velvobex.android.ui.screens.categories.CategoryFragment
import ru.velvobex.android.ui.screens.categories.select_category.SelectCatFragment
import ru.velvobex.android.ui.screens.comments.CommentsFragment
import ru.velvobex.android.ui.screens.page.PageFragment
import ru.velvobex.android.ui.screens.page.PageViewModel

/** A VIEW link, handled in MainActivity.onResume. */
class DeepLinkTest : AppTest() {

    /**
     * Builds an explicit intent addressed to MainActivity that carries the link as its data, and
     * returns the activity that startMain starts with it.
     */
    private fun open(link: String) =
        startMain(Intent(Intent.ACTION_VIEW, Uri.parse(link), app, MainActivity::class.java))

    @Test
    fun linksOpenThePostItsCommentsTheTopicsTabACategoryOrTheBrowser() {
        dao.setIsOnboardingShown(true)
        val post = open("https://velvobex.ru/city-park-opens/")
        assertTrue(post.screen is PageFragment)
        // The post loads after the screen is shown, so the check polls. The slug city-park-opens
        // must resolve to post 1001.
        waitFor { post.screen!!.getViewModel<PageViewModel>().currentPost.value?.id == 1001 }

        val comment = open("https://velvobex.ru/city-park-opens/#comment-501")
        waitFor { comment.screen is CommentsFragment }
        // The post id comes from the slug and the comment id from the number after "#comment-",
        // here 1001 and 501.
        assertEquals(listOf(1001, 501), comment.screen!!.requireArguments().run { listOf(getInt("post_id"), getInt("comment_id")) })

        val topics = open("https://velvobex.ru/topics")
        // A bare /topics link only switches the bottom bar to the categories tab.
        assertEquals(R.id.categories, topics.bottomNavigationView!!.selectedItemId)
        assertTrue(topics.screen is CategoryFragment)

        val category = open("https://velvobex.ru/topics/health")
        assertTrue(category.screen is SelectCatFragment)
        // The slug health in /topics/health must resolve to category id 4, which is passed to the
        // screen as the "id" argument.
        assertEquals(4, category.screen!!.requireArguments().getInt("id"))

        // The app does not handle this path itself, so it must start another activity with the
        // same VIEW action and the same URL.
        open("https://velvobex.ru/special/summer-quiz/")
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://velvobex.ru/special/summer-quiz/", browser.action to browser.dataString)
    }

    @Test
    fun aCommentAnchorWithoutANumberOpensTheCommentsFromTheTop() {
        dao.setIsOnboardingShown(true)
        val comments = open("https://velvobex.ru/city-park-opens/#comment-form")
        waitFor { comments.screen is CommentsFragment }
        // "#comment-form" has no number after "comment-", so comment_id falls to 0, which the test
        // name reads as "from the top".
        assertEquals(listOf(1001, 0), comments.screen!!.requireArguments().run { listOf(getInt("post_id"), getInt("comment_id")) })
    }
}
