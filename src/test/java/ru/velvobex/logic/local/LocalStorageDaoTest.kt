/*
 * Checks LocalStorageDao over two SharedPreferences files that it is given: the local prefs and
 * user_pref. Each dao() call makes a new instance over the same files, so every assertion reads
 * what was persisted rather than what one instance holds.
 */
package ru.velvobex.logic.local

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.velvobex.logic.local.db.model.User

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalStorageDaoTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("ru.velvobex.android.LOCAL_PREFS", Context.MODE_PRIVATE)
    private val userPrefs = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE)

    private fun dao() = LocalStorageDao(prefs, userPrefs)

    @Test
    fun readsTheTokenOfTheOldVersion() {
        // A token saved with surrounding double quotes, as a JSON string, must come back without
        // them.
        userPrefs.edit().putString("user_token", "\"old-token\"").apply()

        assertEquals("old-token", dao().getToken())
    }

    @Test
    fun loggingOutForgetsTheUser() {
        dao().saveUser(User("go", "5", "Anna"))
        // Saving null clears the user; afterwards getUser returns null and isAuthorized is false.
        dao().saveUser(null)

        assertNull(dao().getUser())
        assertFalse(dao().isAuthorized())
    }
}
