/*
 * Opens URLs outside the app. openLink builds a themed Custom Tab and sends it to the first
 * browser with a Custom Tabs service, and otherwise hands the URL to launchUrlInDefaultBrowser.
 * That method picks the first handler that is not this app, then tries Chrome, and finally shows a
 * snackbar. openExternalLink sends the app's own domain to Custom Tabs with tracking parameters
 * and sends every other host to a plain VIEW intent. checkLink reports whether any activity can
 * open a URL.
 */
package ru.velvobex.android.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import androidx.core.content.ContextCompat

import com.droibit.android.customtabs.launcher.CustomTabsLauncher

import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.android.utils.extenstions.showSnackbar

class OpenLinks {
    companion object {
        fun openLink(url: Uri?, context: Context) {
            // A null url returns at once and nothing is opened.
            if (url == null) return

            // The toolbars take the theme's status-bar colour attribute, while the navigation bar
            // is always black.
            val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                .setNavigationBarColor(ContextCompat.getColor(context, R.color.colorBlack))
                .setToolbarColor(context.getAttributeColor(R.attr.lh_colorStatusBar))
                .setSecondaryToolbarColor(context.getAttributeColor(R.attr.lh_colorStatusBar))
                .build()
            val builder = CustomTabsIntent.Builder()
            builder.apply {
                // The tab slides in from the right, and on exit it slides back out to the right.
                setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
                setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right)
                setDefaultColorSchemeParams(colorSchemeParams)
            }
            val intent = builder.build()

            // Only browsers that resolve to a Custom Tabs service are listed, in the order
            // PackageManager returns them.
            val name = getCustomTabsPackages(context)

            Log.d("Browser", "name = $name")
            if (name.isNotEmpty()) {
                // Pinning the intent to the first such activity opens the tab directly, so no app
                // chooser is shown.
                intent.intent.setClassName(name[0].activityInfo.packageName, name[0].activityInfo.name)
                intent.launchUrl(context, url)
            } else {
                launchUrlInDefaultBrowser(url, context)
            }
        }

        fun launchUrlInDefaultBrowser(
            url: Uri?,
            context: Context,
            view: View? = null
        ) {
            try {
                val pm: PackageManager = context.packageManager
                val intent1 = Intent(Intent.ACTION_VIEW)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent1.data = url

                // MATCH_DEFAULT_ONLY limits the results to activities that accept
                // CATEGORY_DEFAULT.
                val list = pm.queryIntentActivities(
                    intent1, PackageManager.MATCH_DEFAULT_ONLY
                )
                var info: ResolveInfo? = null

                // Pick the first handler that is not this app itself
                if (list.isNotEmpty()) {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val tempInfo = iterator.next()
                        if ("ru.velvobex.android" != tempInfo.activityInfo.packageName) {
                            info = tempInfo
                            break
                        }
                    }
                }

                if (info != null) {
                    intent1.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                    context.startActivity(intent1)
                } else {
                    // When no other handler is found, this targets the Chrome package directly. If
                    // Chrome is missing, a snackbar appears only when a view was passed; otherwise
                    // nothing is shown.
                    val intent2 = Intent(Intent.ACTION_VIEW, url)
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent2.setPackage("com.android.chrome")
                    try {
                        context.startActivity(intent2)
                    } catch (e: ActivityNotFoundException) {
                        if (view != null) {
                            context.showSnackbar(
                                view,
                                "Пожалуйста, измените в настройках телефона приложение по умолчанию"
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Any other failure, including a failing startActivity on the chosen handler, is
                // only logged.
                Log.d("error" ,e.message.toString())
            }
        }


        fun openExternalLink(parsedUrl: Uri, context: Context?, inBrowser: Boolean = false) {
            if (context == null) return

            // A URI without a host becomes an empty string, which matches no internal host and so
            // opens in the browser.
            val host = parsedUrl.host ?: ""
            when {
                // Passing inBrowser as true sends even the app's own domain to the plain browser
                // intent.
                containsInternalHosts(host) && !inBrowser -> openLinkInCustomTabs(parsedUrl, context)
                else -> openLinkInBrowser(parsedUrl, context)
            }
        }

        fun checkLink(url: String, context: Context?): Boolean {
            if (context == null) {
                return false
            }
            try {
                val uri = Uri.parse(url)
                val checkIntent = Intent(Intent.ACTION_VIEW, uri)
                // resolveActivity returns null when nothing can handle the intent, so this returns
                // true only when a handler exists.
                checkIntent.resolveActivity(context.packageManager)?.let {
                    return true
                }
            } catch (e: Exception) {
               // Any exception while parsing or resolving is reported as false.
               return  false
            }
            return false
        }

        /**
         * Matches the exact domain or any subdomain of it. For example, "velvobex.ru" and
         * "m.velvobex.ru" match, but "xvelvobex.ru" does not, because the suffix must include the
         * dot.
         */
        private fun containsInternalHosts(host: String): Boolean = listOf(
            "velvobex.ru"
        ).firstOrNull { host == it || host.endsWith(".$it") } != null

        private fun openLinkInCustomTabs(parsedUrl: Uri, context: Context) {
            val customTabsIntent = CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setShowTitle(false)
                .build()

            CustomTabsLauncher.launch(
                context = context,
                customTabsIntent = customTabsIntent,
                uri = Uri
                    .Builder()
                    .scheme(parsedUrl.scheme)
                    .authority(parsedUrl.authority)
                    .encodedPath(parsedUrl.encodedPath)
                    .encodedQuery(parsedUrl.encodedQuery)
                    .encodedFragment(parsedUrl.encodedFragment)
                    .appendQueryParameter("utm_source", "lh_android")
                    .appendQueryParameter("utm_medium", "referral")
                    .build(),
                onFallback = { _, uri, _ -> openLinkInBrowser(uri, context) }
            )
        }

        private fun openLinkInBrowser(parsedUrl: Uri, context: Context) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = parsedUrl
            }
            // Exceptions from startActivity are not caught here, so they reach the caller.
            context.startActivity(intent)
        }

        fun getCustomTabsPackages(context: Context): ArrayList<ResolveInfo> {
            val pm = context.packageManager
            // Asks for every browsable activity that can view a bare http URI with no host, which
            // is the usual way to list installed browsers.
            var resolvedActivityList = pm.queryIntentActivities(
                Intent()
                    .setAction(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .setData(Uri.fromParts("http", "", null)),
                0
            )
            val packagesSupportingCustomTabs: ArrayList<ResolveInfo> = ArrayList()
            for (info in resolvedActivityList) {
                val serviceIntent = Intent()
                // A browser is kept only if its package also resolves the Custom Tabs connection
                // service.
                serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
                serviceIntent.setPackage(info.activityInfo.packageName)
                if (pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info)
                }
            }
            // Logs each kept package and activity under the "Browser" tag.
            for (info in packagesSupportingCustomTabs) {
                Log.d("Browser","packagesSupportingCustomTabs = " + info.activityInfo.packageName + " = " + info.activityInfo.name)
            }
            return packagesSupportingCustomTabs
        }

    }
}
