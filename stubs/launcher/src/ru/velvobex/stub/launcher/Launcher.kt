// Launcher (the host's part for a manual run, README "Start"): starts the stub server, boots the app under Robolectric and plays the phone and the person from commands on standard input. Not a test.
package ru.velvobex.stub.launcher

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.os.SystemClock
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.AbsSeekBar
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import com.vk.api.sdk.VK
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import ru.velvobex.android.notifications.FirebasePlaygroundMessagingService
import ru.velvobex.stub.server.StubServer
import java.io.BufferedReader
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.PrintStream
import java.time.Duration
import java.util.WeakHashMap
import kotlin.system.exitProcess

/** args: [directory for the PNGs of the screens] (default ./launcher-screens). */
fun main(args: Array<String>) {
    val server = StubServer().start()
    System.setProperty("velvobex.api.url", server.baseUrl)
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    System.setProperty("launcher.screens", args.firstOrNull() ?: "launcher-screens")
    // Robolectric sets up its sandbox (the app from its manifest, sdk from robolectric.properties) for a JUnit runner
    val result = JUnitCore().run(Launcher::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    server.shutdown()
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class Launcher {
    private val out = PrintStream(FileOutputStream(FileDescriptor.out), true, "UTF-8")
    private val app: Application = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())
    private val dir = File(System.getProperty("launcher.screens", "launcher-screens"))
    private val stack = mutableListOf<Entry>()
    private var step = 0
    private var logsSeen = 0
    private var toastsSeen = 0
    private var notification: StatusBarNotification? = null
    private var lastCommand = 0L
    /** The page each WebView last reported loaded to the app's client. */
    private val pagesLoaded = WeakHashMap<WebView, Any>()

    /** An activity of the task; state 0 resumed, 1 paused, 2 stopped, 3 destroyed. */
    private class Entry(val c: ActivityController<out Activity>, val caller: Activity?, val request: Intent) {
        var state = 0
        val activity: Activity get() = c.get()

        fun moveTo(target: Int) {
            while (state < target) when (++state) { 1 -> c.pause(); 2 -> c.stop(); 3 -> c.destroy() }
            if (state == 2 && target < 2) { c.restart(); state = 1 }
            if (state == 1 && target == 0) { c.resume(); state = 0 }
        }
    }

    @Test
    fun run() {
        dir.mkdirs()
        // the phone's own id, which Robolectric leaves unset
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5c1e0b7a9d3f4e21")
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        command("start") { start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)) }
        command("wait 3") { perform("wait 3") }
        val input = BufferedReader(InputStreamReader(System.`in`, Charsets.UTF_8))
        while (true) {
            val line = input.readLine()?.trim() ?: "quit"
            if (line == "quit") break
            if (line.isNotEmpty() && !line.startsWith("#")) command(line) { perform(line) }
        }
        stack.asReversed().forEach { runCatching { it.moveTo(3) } }
    }

    private fun command(line: String, action: () -> Unit) {
        out.println("\n> $line")
        // a person's pace: the app drops a tap within 450 ms of wall-clock time after the last one (OnSingleClickListener)
        Thread.sleep((lastCommand + PACE_MS - System.currentTimeMillis()).coerceAtLeast(0))
        attempt(action)
        // what the app had started before a refusal or a crash goes on
        for (i in 1..3) if (attempt(::settle)) break
        lastCommand = System.currentTimeMillis()
        printLogs()
        printScreen()
    }

    /** Runs [step]; false when it was refused or crashed, which is printed. */
    private fun attempt(step: () -> Unit): Boolean = try {
        step()
        true
    } catch (e: Refused) {
        out.println("(${e.message})")
        false
    } catch (e: Throwable) {
        out.println("crash: " + e.stackTraceToString().lines()
            .filterIndexed { i, l -> i == 0 || "Caused by" in l || "ru.velvobex" in l && "stub.launcher" !in l }.distinct().take(20).joinToString("\n"))
        false
    }

    private fun perform(line: String) {
        val words = line.split(Regex("\\s+"))
        val arg = line.substringAfter(' ', "").trim()
        when (words[0]) {
            "tap" -> find(arg).let { v -> (generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v).performClick() }
            "type" -> editor(find(words[1])).run { requestFocus(); setText(arg.substringAfter(' ', "")); setSelection(text.length) }
            "ime" -> editor(find(arg)).run { onEditorAction((imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != 0 } ?: EditorInfo.IME_ACTION_DONE) }
            // the back key goes to the topmost window: a dialog or sheet, else the activity
            "back" -> (windows().lastOrNull() ?: refuse("the app is closed")).let { w ->
                listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { w.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            }
            "scroll" -> scroll(words.drop(1))
            // a finger from the top edge down (or from the bottom edge up) over that view
            "pull" -> find(words.getOrNull(1) ?: refuse("pull <id> [down|up]")).let { v ->
                if (words.getOrNull(2) == "up") drag(v, 0.5f, 7 / 8f, 0.5f, 3 / 8f) else drag(v, 0.5f, 1 / 8f, 0.5f, 5 / 8f)
            }
            "seek" -> seek(find(words.getOrNull(1) ?: refuse("seek <id> <n>")), words.getOrNull(2)?.toIntOrNull() ?: refuse("seek <id> <n>"))
            "js" -> js(words.getOrNull(1) ?: refuse("js <method> <argument>"), arg.substringAfter(' ', ""))
            "wait" -> repeat(((arg.toDoubleOrNull() ?: refuse("wait <seconds>")) * 10).toInt()) { looper.idleFor(Duration.ofMillis(100)); phone() }
            "push" -> push(arg)
            "tap-notification" -> tapNotification(arg)
            "open" -> start(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            "signin" -> signIn(words.drop(1))
            else -> refuse("commands: tap <id|text>[#n], type <id> <text>, ime <id>, back, scroll [id] [down|up|end], pull <id> [down|up], " +
                    "seek <id> <n>, js <method> <argument>, wait <s>, " +
                    "push <json>, tap-notification [action], open <url>, signin <google|vk|facebook|apple> <id> <name> [email], quit")
        }
    }

    /** When the main looper's first task other than a cursor's blink is due; 0 for none. */
    private fun nextWork(): Long {
        val queue = Looper.getMainLooper().queue
        synchronized(queue) {
            var m = MESSAGES.get(queue) as Message?
            while (m != null && m.callback?.javaClass?.name == "android.widget.Editor\$Blink") m = NEXT.get(m) as Message?
            return m?.`when` ?: 0L
        }
    }

    /**
     * Runs the main looper (16 ms of clock a round, as frames pass) until it and the app's worker threads have been
     * quiet for ten rounds of 10 ms of real time each (a worker handed a task starts running within that). Work the
     * looper holds for the next half second (an animation's frames, a short timer) is let run, for 3 s of clock at most;
     * a focused field's cursor blink is not the app's work, so it neither keeps a step going nor uses up that clock.
     */
    private fun settle() {
        val end = System.currentTimeMillis() + 10_000
        val clock = SystemClock.uptimeMillis()
        var quiet = 0
        while (quiet < 10) {
            looper.idleFor(Duration.ofMillis(16))
            phone()
            val now = SystemClock.uptimeMillis()
            val next = nextWork()
            val soon = next != 0L && next - now < 500 && now - clock < 3_000
            if (looper.isIdle && !soon && Thread.getAllStackTraces().keys.none { t -> t.state == Thread.State.RUNNABLE && WORKERS.any { t.name.startsWith(it) } }) quiet++
            else quiet = 0
            Thread.sleep(10)
            if (System.currentTimeMillis() > end) return out.println("(still busy after 10 s)")
        }
    }

    /** The phone's part: starts the activities the app asked for, ends the ones that finished and hands back their results. */
    private fun phone() {
        val started = generateSequence { shadowOf(app).nextStartedActivityForResult }.toList().asReversed()
        shadowOf(app).clearNextStartedActivities()
        // a start for a result in a new task gets no result (Activity.startActivityForResult)
        started.forEach { start(it.intent, it.requestCode >= 0 && it.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK == 0) }
        stack.toList().asReversed().filter { it.activity.isFinishing }.forEach { e ->
            val top = stack.last() === e
            stack.remove(e)
            if (e.state == 0) e.moveTo(1)
            if (top) {
                val below = stack.lastOrNull()
                below?.moveTo(1)
                e.caller?.let { shadowOf(it).receiveResult(e.request, shadowOf(e.activity).resultCode, shadowOf(e.activity).resultIntent) }
                below?.moveTo(0)
            }
            e.moveTo(3)
        }
        // the WebView renders each page the app loads into it and tells the app's client
        windows().flatMap { all(it) }.filterIsInstance<WebView>().forEach { web ->
            val page = shadowOf(web).lastLoadDataWithBaseURL
            if (page != null && pagesLoaded.put(web, page) !== page) shadowOf(web).webViewClient?.run {
                onPageStarted(web, page.baseUrl, null)
                onPageCommitVisible(web, page.baseUrl)
                onPageFinished(web, page.baseUrl)
            }
        }
    }

    private fun start(intent: Intent, forResult: Boolean = false) {
        val info: ActivityInfo? = intent.component?.let { runCatching { app.packageManager.getActivityInfo(it, 0) }.getOrNull() }
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }
        val name = info?.name ?: intent.component?.className ?: return out.println("(leaves the app: $intent ${intent.extras?.let { b -> b.keySet().associateWith { @Suppress("DEPRECATION") b.get(it) } } ?: ""})")
        out.println("(starts ${name.substringAfterLast('.')}${intent.extras?.keySet().orEmpty().joinToString("") { " +$it" }}${if (forResult) " for a result" else ""})")
        val existing = stack.lastOrNull { it.activity.javaClass.name == name }
        // a cleared task's activities finish; they are destroyed once the new one is up (phone())
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.activity.finish() }
        else if (existing != null && (info?.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)) {
            while (stack.last() !== existing) stack.removeLast().moveTo(3)
            existing.moveTo(1)
            existing.c.newIntent(intent)
            return existing.moveTo(0)
        }
        val caller = stack.lastOrNull()
        caller?.moveTo(1)
        val entry = Entry(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent), caller?.activity?.takeIf { forResult }, intent)
        stack += entry
        runCatching { entry.c.create() }.onFailure { stack.remove(entry); caller?.moveTo(0); throw it }
        if (entry.activity.isFinishing) entry.state = 2 // finished in onCreate: only onDestroy is left
        else {
            entry.c.start().postCreate(null).resume().visible()
            caller?.moveTo(2)
        }
    }

    /** The top activity's windows: its own first, then its dialogs, sheets and popups. */
    private fun windows(): List<View> {
        val top = stack.lastOrNull()?.activity ?: return emptyList()
        return WindowManagerGlobal.getInstance().windowViews
            .filter { it.isAttachedToWindow && it.isShown && (it === top.window.decorView || owner(it.context) === top) }
            .sortedBy { it !== top.window.decorView }
    }

    private fun owner(c: Context?): Activity? = c as? Activity ?: (c as? ContextWrapper)?.baseContext?.let { owner(it) }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { all(it).asSequence() }?.toList() ?: emptyList())

    private fun shown(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    private fun visible(v: View): List<View> =
        if (!shown(v)) emptyList() else listOf(v) + ((v as? ViewGroup)?.children?.flatMap { visible(it).asSequence() }?.toList() ?: emptyList())

    /** A visible view of the topmost window by id name, else by its text (whole, then part); "name#2" takes the second. */
    private fun find(spec: String): View {
        val (name, n) = Regex("(.+)#(\\d+)").matchEntire(spec)?.destructured?.let { (s, i) -> s to i.toInt() } ?: (spec to 1)
        val views = windows().lastOrNull()?.let { visible(it) }.orEmpty()
        return views.filter { idName(it) == name }.ifEmpty { views.filter { label(it).equals(name, true) } }
            .ifEmpty { views.filter { label(it).contains(name, true) } }.getOrNull(n - 1) ?: refuse("no visible view \"$spec\"")
    }

    private fun editor(v: View) = v as? EditText ?: visible(v).filterIsInstance<EditText>().firstOrNull() ?: refuse("no text field in ${idName(v)}")

    private fun label(v: View) = (v as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() } ?: v.contentDescription?.toString() ?: ""

    private fun idName(v: View) =
        if (v.id == View.NO_ID) null else try { v.resources.getResourceEntryName(v.id) } catch (e: Resources.NotFoundException) { null }

    /** `scroll [id] [down|up|end]`: by three quarters of the view's height, or to its end; no id: the first scrolling view. */
    private fun scroll(args: List<String>) {
        val dir = args.lastOrNull()?.takeIf { it in DIRECTIONS } ?: "down"
        val id = args.firstOrNull()?.takeIf { it !in DIRECTIONS }
        val v = id?.let { find(it) } ?: windows().lastOrNull()?.let { visible(it) }.orEmpty()
            .firstOrNull { it.canScrollVertically(1) || it.canScrollVertically(-1) } ?: refuse("nothing scrolls")
        // to its end: swipes while it moves; one swipe on a list too short to move (paging waits for a gesture)
        if (dir == "end") repeat(50) { if (v.canScrollVertically(1) || it == 0 && v is RecyclerView && !v.canScrollVertically(-1)) drag(v, 0.5f, 7 / 8f, 0.5f, 1 / 8f) }
        else if (dir == "up") drag(v, 0.5f, 1 / 8f, 0.5f, 7 / 8f) else drag(v, 0.5f, 7 / 8f, 0.5f, 1 / 8f)
    }

    /**
     * A finger put on [v] at (x0, y0), moved over ten frames to (x1, y1), held still, then lifted (no fling); the points
     * are fractions of the view's size. The events go to its window, as the screen's touches do.
     */
    private fun drag(v: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, f: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
            at[0] + v.width * (x0 + (x1 - x0) * f), at[1] + v.height * (y0 + (y1 - y0) * f), 0).let { v.rootView.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0f)
        for (i in 1..10) { looper.idleFor(Duration.ofMillis(16)); touch(MotionEvent.ACTION_MOVE, i / 10f) }
        looper.idleFor(Duration.ofMillis(200))
        touch(MotionEvent.ACTION_UP, 1f)
    }

    /** `seek <id> <n>`: the bar's thumb dragged to tick n. */
    private fun seek(v: View, tick: Int) {
        val bar = v as? AbsSeekBar ?: refuse("${idName(v)} is no seek bar")
        if (tick !in bar.min..bar.max) refuse("ticks: ${bar.min}..${bar.max}")
        fun x(p: Int) = (bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (p - bar.min) / (bar.max - bar.min).toFloat()) / bar.width
        drag(bar, x(bar.progress), 0.5f, x(tick), 0.5f)
    }

    /** `js <method> <argument>`: the article page's script calls that method of the app's `Android` interface on its WebView. */
    private fun js(method: String, argument: String) {
        val web = windows().flatMap { all(it) }.filterIsInstance<WebView>().firstOrNull() ?: refuse("no web page on the screen")
        val bridge = shadowOf(web).getJavascriptInterface("Android") ?: refuse("the page has no Android interface")
        val m = bridge.javaClass.methods.firstOrNull { it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) }
            ?: refuse("no method $method")
        // WebView calls the interface on a thread of its own
        onThread("JavaBridge") { m.invoke(bridge, *if (m.parameterCount == 0) arrayOf() else arrayOf(argument)) }
    }

    /** Runs [block] on a thread of its own, as the phone's services do, and hands on what it throws. */
    private fun onThread(name: String, block: () -> Unit) {
        var failure: Throwable? = null
        Thread({ runCatching(block).onFailure { failure = (it as? java.lang.reflect.InvocationTargetException)?.cause ?: it } }, name).apply { start(); join() }
        failure?.let { throw it }
    }

    /** A data message as Firebase delivers it: to the app's messaging service, on a thread of its own. */
    private fun push(json: String) {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val before = manager.activeNotifications.map { it.id }
        val service = Robolectric.buildService(FirebasePlaygroundMessagingService::class.java).create().get()
        onThread("Firebase-Messaging") { service.onMessageReceived(RemoteMessage("launcher", mapOf("custom_notification" to json))) }
        val posted = manager.activeNotifications.filter { it.id !in before }
        if (posted.isEmpty()) out.println("(no notification)")
        posted.forEach { sbn ->
            notification = sbn
            val n = sbn.notification
            out.println("notification: \"${n.extras.getCharSequence(Notification.EXTRA_TITLE)}\" \"${n.extras.getCharSequence(Notification.EXTRA_TEXT)}\"" +
                    n.actions.orEmpty().joinToString("") { " [action \"${it.title}\"]" } + if (n.contentIntent == null) " (a tap does nothing)" else "")
        }
    }

    /** Taps the last notification (or one of its actions by title), as the person does in the shade. */
    private fun tapNotification(action: String) {
        val sbn = notification ?: refuse("no notification")
        val n = sbn.notification
        val intent = if (action.isEmpty()) n.contentIntent else n.actions?.firstOrNull { it.title.toString().equals(action, true) }?.actionIntent
        (intent ?: return out.println("(nothing happens)")).send()
        if (action.isEmpty() && n.flags and Notification.FLAG_AUTO_CANCEL != 0) app.getSystemService(NotificationManager::class.java)!!.cancel(sbn.tag, sbn.id)
    }

    /** Hands the account the provider's next sign-in answers with; the person then taps that provider's button. */
    private fun signIn(a: List<String>) {
        if (a.size < 3) refuse("signin <google|vk|facebook|apple> <id> <name> [email]")
        val email = a.last().takeIf { a.size > 3 && '@' in it } ?: ""
        val name = a.subList(2, if (email.isEmpty()) a.size else a.size - 1).joinToString(" ")
        when (a[0].lowercase()) {
            "google" -> GoogleSignIn.handAccount(a[1], name, email, "")
            "vk" -> VK.handAccount(a[1], name, email, "")
            "facebook" -> LoginManager.handAccount(a[1], name, email, "")
            "apple" -> FirebaseAuth.handAccount(a[1], name, email, "")
            else -> refuse("unknown provider ${a[0]}")
        }
        out.println("(${a[0]} answers the next sign-in with $name)")
    }

    private fun printLogs() {
        val logs = ShadowLog.getLogs()
        logs.drop(logsSeen).filter { it.type >= Log.ERROR }.forEach { out.println("log E/${it.tag}: ${it.msg}" + (it.throwable?.let { t -> " ($t)" } ?: "")) }
        logsSeen = logs.size
        if (ShadowToast.shownToastCount() > toastsSeen) out.println("toast: ${ShadowToast.getTextOfLatestToast()}")
        toastsSeen = ShadowToast.shownToastCount()
    }

    /** Prints the visible views of the top activity's windows (id name, class, text) and writes their PNG. */
    private fun printScreen() {
        val windows = windows()
        val png = File(dir, "%03d.png".format(step++))
        out.println("== ${stack.lastOrNull()?.activity?.javaClass?.simpleName ?: "(no activity: the app is closed)"}" + if (windows.isEmpty()) "" else "  $png")
        windows.forEachIndexed { i, w ->
            if (i > 0) out.println("-- window on top (dialog, sheet or popup)")
            dump(w, 0)
        }
        if (windows.isEmpty() || windows[0].width == 0) return
        val bitmap = Bitmap.createBitmap(windows[0].width, windows[0].height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEachIndexed { i, w ->
            val lp = w.layoutParams as? WindowManager.LayoutParams
            if (i > 0 && lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            val at = IntArray(2).also { w.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            w.draw(canvas)
            canvas.restore()
        }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** One line a view that has an id, a text or a click; indented by depth. */
    private fun dump(v: View, depth: Int) {
        if (!shown(v)) return
        val text = buildString {
            if (v is TextView) {
                if (v.text.isNotEmpty()) append(quote(v.text)) else if (!v.hint.isNullOrEmpty()) append("hint ").append(quote(v.hint))
            } else v.contentDescription?.let { append("desc ").append(quote(it)) }
            if (v is Checkable && v.isChecked) append(" [checked]")
            if (v.isSelected && (v.parent as? View)?.isSelected != true) append(" [selected]")
            if (!v.isEnabled) append(" [disabled]")
        }.trim()
        val line = v.isClickable || text.isNotEmpty() || idName(v) != null
        if (line) out.println("  ".repeat(depth) + listOf(idName(v) ?: "-", v.javaClass.simpleName.ifEmpty { v.javaClass.name }, text).filter { it.isNotEmpty() }.joinToString(" "))
        (v as? ViewGroup)?.children?.forEach { dump(it, if (line) depth + 1 else depth) }
    }

    private fun quote(s: CharSequence) = "\"" + s.toString().replace('\n', ' ').let { if (it.length > 80) it.take(79) + "…" else it } + "\""

    /** A command that can't be done on this screen: the person is told, the app goes on. */
    private class Refused(message: String) : Exception(message)

    private fun refuse(message: String): Nothing = throw Refused(message)

    private companion object {
        val MESSAGES = MessageQueue::class.java.getDeclaredField("mMessages").apply { isAccessible = true }
        val NEXT = Message::class.java.getDeclaredField("next").apply { isAccessible = true }
        /** Threads that run the app's IO and image work: a step waits until none of them is running. */
        val WORKERS = listOf("DefaultDispatcher", "OkHttp", "glide", "Picasso", "AsyncTask", "pool-")
        val DIRECTIONS = listOf("down", "up", "end")
        /** Real time between two commands: a person's pace. */
        const val PACE_MS = 500L
    }
}
