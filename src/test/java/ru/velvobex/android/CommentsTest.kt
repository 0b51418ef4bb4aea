/*
 * Covers a post's comments against the stub server, signed in before each case as Анна (101) with
 * the onboarding marked as seen. The cases are writing a comment from a feed row, attaching a
 * gallery image, moving a vote from dislike to like, the kept sort, the actions the menu offers,
 * and a guest whose comment waits for a VK sign-in. Helpers open the comments screen through the
 * nav controller, read the listed ids from the view model, and scroll a comment into view before
 * reading its row. server.state is checked to prove what reached the server.
 */
package ru.velvobex.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.vk.api.sdk.VK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import ru.velvobex.android.ui.screens.comments.CommentsAuthFragment
import ru.velvobex.android.ui.screens.comments.CommentsFragment
import ru.velvobex.android.ui.screens.comments.actionDialog.CommentsActionDialog
import ru.velvobex.android.ui.screens.comments.actionDialog.CommentsViewModel
import ru.velvobex.android.ui.screens.comments.list.CommentsAdapter
import ru.velvobex.logic.domain.CommentsSort
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.Status
import ru.velvobex.logic.network.model.Comment
import ru.velvobex.stub.server.Comment as ServerComment
import java.io.ByteArrayInputStream
import java.util.concurrent.CopyOnWriteArrayList

/** A post's comments (signed in as the seed's Анна, 101). */
class CommentsTest : AppTest() {

    /**
     * Runs before each test; the guest case undoes this sign-in itself.
     */
    @Before
    fun signedIn() {
        dao.setIsOnboardingShown(true)
        signIn(101, "token-anna-101")
    }

    private fun MainActivity.openComments(postId: Int): CommentsFragment {
        // Navigates with the current tab's controller, passing the arguments the screen requires;
        // an empty title and slug are enough here.
        currentNavController!!.value!!.navigate(R.id.action_homeFragment_to_commentsFragment,
            bundleOf("post_id" to postId, "post_title" to "", "post_slug" to ""))
        idle()
        // Returns only once the first comments are listed, so callers can read rows at once.
        return (screen as CommentsFragment).also { waitFor { it.shown().isNotEmpty() } }
    }

    /** The ids of the comments listed, in order. */
    private fun CommentsFragment.shown() =
        getViewModel<CommentsViewModel>().commentsList.value.orEmpty().mapNotNull { (it.item as? Comment)?.id }

    /**
     * scrollIfNeed gives the comment's adapter position; scrolling there first makes sure its
     * holder is bound, otherwise the lookup below would give null.
     */
    private fun CommentsFragment.row(commentId: Int): View {
        val list = requireView().findViewById<RecyclerView>(R.id.rv_comments)
        val position = (list.adapter as CommentsAdapter).scrollIfNeed(commentId)
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /**
     * A new comment on postId with the given date, put straight into the stub's state before the
     * screen loads.
     */
    private fun addThread(postId: Int, date: String) =
        ServerComment(server.state.nextId(), postId, 0, 102, "Тред", date, date).also { server.state.comments += it }

    @Test
    fun aCommentWrittenUnderAFeedRowIsKeptByTheServerAndListed() {
        val main = startMain()
        // Waits for the feed row with 1002's title; its comments button sits in the title's
        // parent.
        waitFor { main.window.decorView.views(R.id.post_item_title).any { it.text == "Семь привычек для крепкого сна" } }
        (main.window.decorView.views(R.id.post_item_title).first { it.text == "Семь привычек для крепкого сна" }.parent as View)
            .tap(R.id.tv_comments)
        val comments = main.screen as CommentsFragment
        // 501 and 502 are the seed's comments on 1002.
        waitFor { comments.shown() == listOf(501, 502) }
        assertEquals("2 комментария", comments.requireView().text(R.id.tv_comments_count))

        comments.requireView().findViewById<TextView>(R.id.et_comment).text = "Помогает и прогулка вечером"
        comments.requireView().tap(R.id.send_comment)
        waitFor { comments.shown().size == 3 }
        // The new comment is the last one the stub stored: post 1002, user 101, the typed text.
        val added = server.state.comments.last()
        assertEquals(listOf(1002, 101, "Помогает и прогулка вечером"), listOf(added.post, added.user, added.content))
        assertEquals(added.id, comments.shown().last())
        assertEquals("3 комментария", comments.requireView().text(R.id.tv_comments_count))
        // The input is cleared after a successful send.
        assertEquals("", comments.requireView().text(R.id.et_comment))
    }

    /** The gallery (the phone's part) answers the picker with an image; it goes up with the comment. */
    @Test
    fun anImagePickedFromTheGalleryIsSentWithTheComment() {
        val main = startMain()
        val comments = main.openComments(1004)
        comments.requireView().tap(R.id.iv_attach)
        // The picker the screen started for a result; the test answers it in the gallery's place.
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        val image = Uri.parse("content://gallery/images/7")
        // Registers the bytes the content resolver gives for this URI, so the upload can read
        // them.
        shadowOf(app.contentResolver).registerInputStream(image, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(image))
        idle()
        assertTrue(comments.requireView().findViewById<View>(R.id.iv_attached).isShown)

        comments.requireView().tap(R.id.send_comment)
        // Waits until the upload has reached the server and the new comment is listed.
        waitFor { server.state.comments.last().files.isNotEmpty() && server.state.comments.last().id in comments.shown() }
        // The stored file holds exactly the three bytes that were registered.
        assertEquals(listOf<Byte>(1, 2, 3), server.state.comments.last().files[0].bytes.toList())
    }

    /** 503 (post 1004) is Игорь's, disliked by Анна: her like takes the dislike back, here and on the server. */
    @Test
    fun aLikeMovesTheVoteFromDislikesToLikes() {
        val comments = startMain().openComments(1004)
        // Before the vote there are no likes, shown as "+", and one dislike, shown as "-1".
        assertEquals("+" to "-1", comments.row(503).run { text(R.id.comment_positive_karma) to text(R.id.comment_negative_karma) })
        comments.row(503).tap(R.id.comment_positive_karma)
        waitFor { comments.row(503).text(R.id.comment_positive_karma) == "+1" }
        assertEquals("-", comments.row(503).text(R.id.comment_negative_karma))
        // The server moved 101 from disliked to liked.
        assertEquals(listOf(101) to listOf<Int>(), server.state.comment(503)!!.run { liked to disliked })
    }

    @Test
    fun theSortIsKeptAndOrdersTheThreads() {
        val later = addThread(1004, "2024-05-11 10:00:00") // karma 0, 503 has -1
        val comments = startMain().openComments(1004)
        // Newest first by default: the added comment comes before 503.
        assertEquals(listOf(later.id, 503), comments.shown())

        comments.requireView().tap(R.id.rb_order)
        // After the toggle the order is oldest first, and the choice is saved through the dao.
        waitFor { comments.shown() == listOf(503, later.id) }
        assertEquals(CommentsSort.oldest, dao.getSort())
    }

    /** Анна's 501 has Игорь's reply 502: his comment can only be complained about, hers deleted but not edited. */
    @Test
    fun onlyOwnCommentsCanBeEditedOrDeleted() {
        val comments = startMain().openComments(1002)
        fun actions(commentId: Int): CommentsActionDialog {
            comments.row(commentId).tap(R.id.iv_more)
            // last() picks the newest dialog, since earlier ones may still be in the fragment
            // manager.
            return comments.childFragmentManager.fragments.filterIsInstance<CommentsActionDialog>().last()
        }
        fun CommentsActionDialog.offered() =
            listOf(R.id.tv_comment_comply, R.id.tv_comment_edit, R.id.tv_comment_delete).map { requireView().findViewById<View>(it).isShown }

        // The dialog is dismissed before the next one is opened.
        assertEquals(listOf(true, false, false), actions(502).run { offered().also { dismiss() } })
        val own = actions(501)
        assertEquals(listOf(false, false, true), own.offered())
        own.requireView().tap(R.id.tv_comment_delete)
        // Deleting sets the stub's deleted mark; the row then loses its menu button.
        waitFor { server.state.comment(501)!!.deleted != null && !comments.row(501).findViewById<View>(R.id.iv_more).isShown }
        // A deleted comment also loses its reply button.
        assertFalse(comments.row(501).findViewById<View>(R.id.btn_reply).isShown)
    }

    /** A guest's comment on 1002 waits for the sign-in (VK, a new account); it then goes up and is listed, with no error on the way. */
    @Test
    fun aGuestsCommentIsSentAfterTheSignIn() {
        dao.saveUser(null) // a guest, unlike the other cases
        // The token is cleared too, since signIn set both.
        dao.setToken("")
        val main = startMain()
        val comments = main.openComments(1002)
        // every status posted, also one that a later post replaces before the main looper shows it
        val statuses = CopyOnWriteArrayList<ListStatus>()
        // Swapped in after the screen opened, so only the statuses from the send and the sign-in
        // are recorded.
        comments.getViewModel<CommentsViewModel>().commentsStatus = object : MutableLiveData<ListStatus>() {
            override fun postValue(value: ListStatus) = super.postValue(value.also { statuses += it })
        }
        comments.requireView().findViewById<TextView>(R.id.et_comment).text = "Прочитала и выспалась"
        comments.requireView().tap(R.id.send_comment)
        // Sending as a guest first leads to the sign-in screen.
        assertTrue(main.screen is CommentsAuthFragment)

        VK.handAccount("5551", "Ника Соколова", "", "")
        main.findViewById<View>(R.id.sign_in_vk_container).performClick()
        main.answerSignIn()
        // The held comment is posted after the sign-in; waiting on the server's state proves it
        // went up.
        waitFor { server.state.comments.last().content == "Прочитала и выспалась" }
        // settle lets the remaining IO finish, so the list and the statuses are final before the
        // asserts.
        settle()
        assertEquals(listOf(501, 502, server.state.comments.last().id), (main.screen as CommentsFragment).shown())
        // No ERROR status was posted at any point, including one replaced before it was shown.
        assertEquals(listOf<ListStatus>(), statuses.filter { it.status == Status.ERROR })
    }
}

/** The text views of this tree with [id], in layout order. */
private fun View.views(id: Int): List<TextView> =
    listOfNotNull(this.takeIf { it.id == id } as? TextView) + ((this as? ViewGroup)?.children?.flatMap { it.views(id) }.orEmpty())
