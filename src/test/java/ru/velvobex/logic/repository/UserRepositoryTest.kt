/*
 * Tests UserRepositoryImpl: merging another social account, and refreshing the user when the
 * server refuses the token or can't be reached. signIn from ServerTest writes the user and token
 * into dao, which the repository reads.
 */
package ru.velvobex.logic.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import ru.velvobex.logic.local.db.model.User
import ru.velvobex.logic.repository.user.UserClientImpl
import ru.velvobex.logic.repository.user.UserRepositoryImpl

class UserRepositoryTest : ServerTest() {
    private val users = UserRepositoryImpl(UserClientImpl(api()), dao)

    /** The rest of the profile's edits go through the edit screen (ProfileTest), a merge through the sign-in (SignInTest). */
    @Test
    fun aNetworkOfAnotherAccountIsNotMerged() = runBlocking {
        signIn(101, "token-anna-101")
        // The fb id belongs to another account, so the merge returns false, the server keeps only
        // vk and go for user 101, and the local user gains no fbId.
        assertFalse(users.mergeSocialNetwork(User("fb", "7100202", "")))
        assertEquals(setOf("vk", "go"), server.state.user(101)!!.social.keys)
        assertNull(users.getUser()!!.fbId)
    }

    @Test
    fun aRefusedTokenLogsOutWhileNoConnectionKeepsTheUser() = runBlocking {
        signIn(101, "token-revoked")
        // A refused token clears the local user and leaves an empty token.
        users.updateUserInfo()
        assertNull(users.getUser())
        assertEquals("", users.getToken())

        signIn(101, "token-anna-101")
        server.shutdown()
        // With the server down, the update keeps the signed-in user.
        users.updateUserInfo()
        assertEquals("101", users.getUser()!!.wpId)
    }
}
