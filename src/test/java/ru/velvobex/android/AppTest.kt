package ru.velvobex.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.model.User
import ru.velvobex.stub.server.StubServer

/**
 * The app from the manifest (App has started Koin) under Robolectric's paused main looper, its
 * API hosts pointed at a fresh stub server. Koin is stopped after each test, as the next App
 * starts it again.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val server = StubServer().start()
    protected val app: App = ApplicationProvider.getApplicationContext()
    protected val dao: LocalStorageDao = GlobalContext.get().get()

    init {
        System.setProperty("velvobex.api.url", server.baseUrl)
        // a phone's own id, which Robolectric leaves unset; the push server refuses a blank one
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        // a phone creates the manifest's providers before the app; Robolectric only on demand (Picasso.get() needs this one)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** Signs in as the seed's user, the way UserRepositoryImpl.authUser keeps one. */
    protected fun signIn(id: Int, token: String) {
        dao.saveUser(User("vk", "7$id", "", wpId = id.toString(), token = token))
        dao.setToken(token)
    }

    protected fun startMain(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds; IO-dispatcher work gets up to 10 s. */
    protected fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    /** A finger dragged [dy] px down (negative: up) over [view], slowly, then lifted. */
    protected fun drag(view: View, dy: Float) {
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)
            .forEachIndexed { i, (action, y) -> view.dispatchTouchEvent(MotionEvent.obtain(0, i * 1000L, action, view.width / 2f, view.height / 2f + y, 0)) }
        idle()
    }

    /** The screen shown in the selected tab. */
    protected val MainActivity.screen: Fragment?
        get() = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /** A view of that screen. */
    protected fun MainActivity.view(id: Int): View = screen!!.requireView().findViewById(id)

    /** The phone's part: runs the sign-in activity the app started for a result and hands its result back. */
    protected fun MainActivity.answerSignIn() {
        val started = shadowOf(this).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val signIn = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent)
            .setup().get()
        shadowOf(this).receiveResult(started.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
        idle()
    }

    /** Runs the main looper until the app's IO threads have been quiet for three rounds (5 s at most). */
    protected fun settle() {
        val end = System.currentTimeMillis() + 5_000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
            quiet = if (Thread.getAllStackTraces().keys.any { t ->
                    t.state == Thread.State.RUNNABLE && listOf("DefaultDispatcher", "OkHttp").any { t.name.startsWith(it) } }) 0 else quiet + 1
        }
    }

    @After
    fun stopApp() {
        settle() // the app's IO work ends in this test, not in the next one's looper after Koin has stopped
        stopKoin()
        server.shutdown()
        System.clearProperty("velvobex.api.url")
    }
}
