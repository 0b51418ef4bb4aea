/*
 * Reads the New, Week and Month tabs of the Posts screen through their RecyclerViews and compares
 * the shown posts with the stub server's seed, ordered the way each feed should order them. One
 * test covers paging, pull to refresh and the cards setting. The other two set the banner
 * preferences before `startMain` and check the banner row, the subscription on the server and the
 * review request that follow.
 */
package ru.velvobex.android

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import ru.velvobex.android.components.appraisal.Questions
import ru.velvobex.android.components.appraisal.like.LikeAppraisalPrefs
import ru.velvobex.android.components.appraisal.subscribe.SubscribeAppraisalPrefs
import ru.velvobex.android.ui.screens.main.MainFragment
import ru.velvobex.android.ui.screens.main.monthPosts.MonthPostsFragment
import ru.velvobex.android.ui.screens.main.newPosts.NewPostsFragment
import ru.velvobex.android.ui.screens.main.weekPosts.WeekPostsFragment
import ru.velvobex.android.ui.screens.posts.adapter.FingerprintAdapter
import ru.velvobex.android.ui.screens.posts.adapter.data.AppraisalListItem
import ru.velvobex.android.ui.screens.posts.adapter.data.PostListItem
import ru.velvobex.android.ui.screens.posts.adapter.data.SmartFeedListItem
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.stub.server.Comment

/** The New, Week and Month feeds of the Posts tab. */
class FeedsTest : AppTest() {

    /**
     * The screen holds one fragment per tab. Each tab fragment holds exactly one child, whose view
     * contains posts_recycler. `first` throws if the tab type is absent, and `single` throws if
     * the tab has more than one child.
     */
    private inline fun <reified T : Fragment> MainActivity.feed(): RecyclerView =
        screen!!.childFragmentManager.fragments.first { it is T }.childFragmentManager.fragments.single()
            .requireView().findViewById(R.id.posts_recycler)

    /**
     * The list the adapter is showing, including non-post rows such as banners and smart-feed
     * items.
     */
    private val RecyclerView.items get() = (adapter as FingerprintAdapter).currentList

    /**
     * Post rows only, so banners and other items do not affect comparisons with server ids.
     */
    private val RecyclerView.postIds get() = items.filterIsInstance<PostListItem>().map { it.id }

    /**
     * The view holder exists only for laid-out positions; otherwise `!!` throws.
     */
    private fun RecyclerView.cover(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.post_image)

    @Test
    fun theFeedsLoadPageRefreshAndFollowTheCardsSetting() {
        dao.setIsOnboardingShown(true)
        dao.setCardsView(true) // ten posts a page
        val main = startMain()
        // Hidden posts are left out, newest date first.
        val byDate = server.state.posts.filterNot { it.hidden }.sortedByDescending { it.date }.map { it.id }
        // `views[0]` is counted for the Week feed and `views[1]` for the Month feed, as the checks
        // below use them. Posts with no views in that period are left out.
        fun top(period: Int) = server.state.posts.filter { it.views[period] > 0 }.sortedByDescending { it.views[period] }.map { it.id }
        val new = main.feed<NewPostsFragment>()
        waitFor { new.postIds == byDate.take(10) }
        waitFor { main.feed<WeekPostsFragment>().postIds == top(0) }
        // The Week feed is compared whole, but the Month feed only on its first page of ten.
        waitFor { main.feed<MonthPostsFragment>().postIds == top(1).take(10) }
        assertTrue(new.cover(0).isVisible)

        // A drag far beyond the list's length reaches its end, which asks for the next page.
        drag(new, -100_000f) // to the end: the next page
        waitFor { new.postIds == byDate }
        // The smart-feed item follows the first full page, at index 10.
        waitFor { new.items.getOrNull(10) is SmartFeedListItem } // after the first full page

        // A new comment on post 1001, known only to the server until the feed is refreshed.
        server.state.comments += Comment(9001, 1001, 0, 101, "Новый", "2024-05-13T10:00:00")
        new.scrollToPosition(0)
        idle()
        // The drag goes to the recycler's parent so that the pull is seen by the refresh container
        // around the list.
        drag(new.parent as View, 500f) // pulled down at the top
        // Post 1001 is the newest and heads the New feed, so its comment count must become "1"
        // after the refresh.
        waitFor { (new.items[0].item as Post).comments == "1" }

        main.screen!!.requireView().findViewById<View>(R.id.settings).performClick()
        idle()
        main.screen!!.requireView().findViewById<View>(R.id.cards_view_switch).performClick()
        main.onBackPressed()
        idle()
        assertTrue(main.screen is MainFragment)
        // With the cards view switched off, the feed rebuilt after going back shows no cover
        // image.
        assertFalse(main.feed<NewPostsFragment>().cover(0).isVisible)
    }

    @Test
    fun thePushBannerHeadsTheNewFeedAndItsYesSubscribes() {
        dao.setIsOnboardingShown(true)
        dao.setPush(false)
        // With pushes off and this banner chosen, the New feed must head its list with the
        // subscribe banner.
        SubscribeAppraisalPrefs.setCurrentBanner(app, Questions.SubscribeFirst)
        val main = startMain()
        val new = main.feed<NewPostsFragment>()
        waitFor { new.items.firstOrNull() is AppraisalListItem && new.postIds.isNotEmpty() }
        new.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.appraisal_agree_button).performClick()
        waitFor { new.items.first() is PostListItem }
        // Agreeing moves the banner to Never and subscribes the device on the server.
        assertEquals(Questions.Never, SubscribeAppraisalPrefs.getCurrentBanner(app))
        waitFor { server.state.subscribers.singleOrNull()?.subscribed == 1 }
    }

    /** The feeds ask for the in-app review once its turn comes (LikeAppraisalPrefs), and move it on. */
    @Test
    fun theReviewIsRequestedOnlyWhenItsTurnComes() {
        dao.setIsOnboardingShown(true)
        startMain()
        // Robolectric records Log calls by tag. No "ReviewManager" entry means no review was
        // requested.
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").isEmpty())
        LikeAppraisalPrefs.setCurrentBanner(app, Questions.First)
        startMain()
        // Each `startMain` starts a new activity. With the turn set to First, one request is
        // logged and the turn moves on to WaitSecond.
        assertEquals(1, ShadowLog.getLogsForTag("ReviewManager").size)
        assertEquals(Questions.WaitSecond, LikeAppraisalPrefs.getCurrentBanner(app))
    }
}
