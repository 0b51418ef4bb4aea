package ru.velvobex.android

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.vk.api.sdk.VK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.ui.screens.comments.CommentsAuthFragment
import ru.velvobex.android.ui.screens.comments.CommentsFragment
import ru.velvobex.logic.local.db.model.User

/** Sign-in through a provider's stand-in, the auth server, and the action that was waiting for it. */
class SignInTest : AppTest() {

    /** A guest's like on 501 (post 1002) opens the sign-in; VK's account is Анна's (101), and the like then goes through. */
    @Test
    fun aGuestsLikeWaitsForTheSignInAndTheUserIsKept() {
        dao.setIsOnboardingShown(true)
        val main = startMain()
        main.currentNavController!!.value!!.navigate(R.id.action_homeFragment_to_commentsFragment, bundleOf("post_id" to 1002, "post_title" to "", "post_slug" to ""))
        idle()
        val list = main.findViewById<RecyclerView>(R.id.rv_comments)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.comment_positive_karma).performClick()
        idle()
        assertTrue(main.screen is CommentsAuthFragment)

        VK.handAccount("7100101", "Анна Петрова", "anna@mail.example", "")
        main.findViewById<View>(R.id.sign_in_vk_container).performClick()
        main.answerSignIn()
        waitFor { 101 in server.state.comment(501)!!.liked }
        assertEquals("101", dao.getUser()!!.wpId)
        assertEquals(101, server.state.tokens[dao.getToken()])
        assertTrue(main.screen is CommentsFragment)
    }

    /** Signed in, a new network joins Анна's account instead of signing in anew. */
    @Test
    fun aSignedInUsersNewNetworkIsMergedIntoTheAccount() {
        dao.setIsOnboardingShown(true)
        signIn(101, "token-anna-101")
        val main = startMain()
        main.getViewModel<AuthViewModel>().logIn(User("fb", "7100999", "Анна Петрова"), "ProfileEditFragment")
        waitFor { server.state.user(101)!!.social["fb"] == "7100999" }
        waitFor { dao.getUser()!!.fbId == "7100999" }
        assertEquals("101" to "token-anna-101", dao.getUser()!!.wpId to dao.getToken())
        assertEquals(3, server.state.users.size)
    }
}
