// Stand-in for com.droibit:customtabslauncher (not served): opens the URI in a browser that supports Custom Tabs, else hands it to the fallback.
package com.droibit.android.customtabs.launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService

object CustomTabsLauncher {

    @JvmStatic
    fun launch(
        context: Context,
        customTabsIntent: CustomTabsIntent,
        uri: Uri,
        onFallback: ((context: Context, uri: Uri, customTabsIntent: CustomTabsIntent) -> Unit)? = null
    ) {
        val pm = context.packageManager
        val customTabsPackage = pm.queryIntentActivities(Intent(Intent.ACTION_VIEW, uri), 0)
            .map { it.activityInfo.packageName }
            .firstOrNull { pm.resolveService(Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(it), 0) != null }
        if (customTabsPackage == null && onFallback != null) {
            onFallback(context, uri, customTabsIntent)
            return
        }
        customTabsIntent.intent.setPackage(customTabsPackage)
        customTabsIntent.launchUrl(context, uri)
    }
}
