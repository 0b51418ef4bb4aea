package ru.velvobex.logic.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.velvobex.logic.local.db.model.User
import ru.velvobex.logic.repository.user.UserClientImpl
import ru.velvobex.logic.repository.user.UserRepositoryImpl
import ru.velvobex.logic.utils.ERROR_EMAIL_BUSY

class UserRepositoryTest : ServerTest() {
    private val users = UserRepositoryImpl(UserClientImpl(api()), dao)

    @Test
    fun theProfileIsEditedWithinTheServersRulesAndArchived() = runBlocking {
        signIn(101, "token-anna-101")
        users.updateUserInfo()
        assertTrue(users.updateName("Анна П."))
        assertTrue(users.mergeSocialNetwork(User("fb", "7100999", "")))
        assertTrue(users.removeSocialNetwork("google"))
        users.getUser()!!.run { assertEquals(listOf("Анна П.", "7100999", null), listOf(displayName, fbId, goId)) }
        assertEquals(ERROR_EMAIL_BUSY, users.updateEmail("igor@mail.example").message)
        assertFalse(users.mergeSocialNetwork(User("fb", "7100202", "")))
        users.archiveUser("2", "Не читаю")
        assertEquals("Не читаю", server.state.user(101)!!.reasonComment)
    }

    @Test
    fun aRefusedTokenLogsOutWhileNoConnectionKeepsTheUser() = runBlocking {
        signIn(101, "token-revoked")
        users.updateUserInfo()
        assertNull(users.getUser())
        assertEquals("", users.getToken())

        signIn(101, "token-anna-101")
        server.shutdown()
        users.updateUserInfo()
        assertEquals("101", users.getUser()!!.wpId)
    }
}
