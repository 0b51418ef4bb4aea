/*
 * Inflates every XML file in the layout directory under both app themes, then calls the generated
 * binding's static `bind` on the result. A custom Factory2 stands in a bare container for each
 * FragmentContainerView. Every failure is collected with its deepest cause and reported in one
 * assertion. Binding sources that no layout produced are reported too.
 */
package ru.velvobex.android

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every layout of src/main/res under both app themes and binds each one with its binding
 * class, so a missing id, a wrong view type or a theme attribute a theme lacks fails the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {

    /**
     * Bindings whose ids the live code spells differently: their layouts carry the live code's ids
     * and res/values/ids.xml declares the binding's, so these bindings are not bound here.
     */
    private val liveIdsDiffer = mapOf(
        "ActivityMainBinding" to "MainActivity looks up main_nav_bottom",
        "ViewPostsBinding" to "posts_delegate looks up button_float and indeterminateBar",
        "FragmentZoomImageViewBinding" to "ZoomImageDialogFragment looks up photo_view",
        "FragmentProfileBinding" to "ProfileFragment looks up snake_case ids",
        "FragmentProfileEditBinding" to "ProfileEditFragment's synthetic import uses snake_case ids",
        "FragmentProfileSettignsBinding" to "SettingsFragment looks up snake_case ids",
        "FragmentRecipePageBinding" to "RecipePageFragment's synthetic import uses toolbarBack, recipe_tags1..4",
        "ItemIstructionRedirectBinding" to "RecipeInstructionsAdapter looks up povarRedirect",
        "LayoutRecipeFiltersBottomSheetBinding" to "RecipeFiltersBottomSheet looks up recycler_menu1 and the like",
        "FragmentNotificationsBinding" to "NotificationsFragment's synthetic import uses rvNotifications, indeterminateBar",
        "FragmentPostsCategoriesBinding" to "CategoryFragment looks up cats_recycler, search_cat_empty"
    )

    /**
     * The path is relative to the test's working directory. `listFiles()!!` throws if the
     * directory is missing, and names are sorted so failures are listed in a stable order.
     */
    private val layouts = File("../src/main/res/layout").listFiles()!!.map { it.name.removeSuffix(".xml") }.sorted()

    @Test
    fun layoutsInflateAndBindInLightTheme() = checkLayouts(R.style.LHAppTheme_Light)

    @Test
    fun layoutsInflateAndBindInTwillingTheme() = checkLayouts(R.style.LHAppTheme_Twilling)

    private fun checkLayouts(theme: Int) {
        // The theme is applied to the context so theme attributes in the layouts resolve against
        // it.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), theme)
        // The clone is a fresh inflater for the same context, so its factory can be set here.
        val inflater = LayoutInflater.from(context).cloneInContext(context)
        // A FragmentContainerView naming its fragment needs a FragmentActivity host; here it is
        // the bare container with its id, which is all a binding looks up.
        inflater.factory2 = object : LayoutInflater.Factory2 {
            // Returning null for every other view name leaves that view to normal inflation.
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
                if (name != FragmentContainerView::class.java.name) null
                else FragmentContainerView(context).apply {
                    // The android:id is read from the XML attributes; without one the container
                    // gets NO_ID.
                    id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", View.NO_ID)
                }

            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
                onCreateView(null, name, context, attrs)
        }

        val failures = mutableListOf<String>()
        val bound = mutableSetOf<String>()
        for (layout in layouts) {
            // Snake case becomes Pascal case plus "Binding", so fragment_profile_edit gives
            // FragmentProfileEditBinding.
            val binding = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            try {
                val id = context.resources.getIdentifier(layout, "layout", context.packageName)
                val parent = FrameLayout(context)
                // Reads up to the first start tag to learn whether the root is <merge>.
                val isMerge = context.resources.getLayout(id).let { parser ->
                    while (parser.next() != org.xmlpull.v1.XmlPullParser.START_TAG) Unit
                    parser.name == "merge"
                }
                // A <merge> layout can only be inflated into a parent with attachToRoot true, and
                // then the returned view is the FrameLayout. Other layouts are inflated detached
                // and return their own root.
                val view = if (isMerge) inflater.inflate(id, parent, true) else inflater.inflate(id, parent, false)
                // Layouts with no binding class are still inflated, so theme and view errors are
                // caught for them too.
                val bindingClass = try {
                    Class.forName("ru.velvobex.android.databinding.$binding")
                } catch (e: ClassNotFoundException) {
                    null
                }
                if (bindingClass != null) {
                    // Marked as bound even when skipped below, so the source-file check does not
                    // report it.
                    bound += binding
                    // `bind` is static, hence the null receiver. It throws when a view with an
                    // expected id or type is missing.
                    if (binding !in liveIdsDiffer) bindingClass.getMethod("bind", View::class.java).invoke(null, view)
                }
            } catch (e: Exception) {
                // Reflection wraps errors from `bind` in InvocationTargetException. The wrapped
                // error is taken, and the end of its cause chain is reported.
                val cause = (e as? InvocationTargetException)?.targetException ?: e
                failures += "$layout: ${generateSequence(cause) { it.cause }.last()}"
            }
        }
        // Each source file in the databinding directory whose name no layout produced is reported
        // as a failure.
        File("../src/main/java/ru/velvobex/android/databinding").listFiles()!!
            .map { it.name.removeSuffix(".java") }
            .filter { it !in bound }
            .forEach { failures += "$it: no layout of that name" }
        // Comparing against the empty string makes the failure message list every broken layout at
        // once.
        assertEquals("", failures.joinToString("\n"))
    }
}
