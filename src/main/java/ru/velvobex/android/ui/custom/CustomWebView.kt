package ru.velvobex.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The article's WebView (fragment_page, dialog_ref_opener). Callers use only WebView's own members.
 */
open class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs)
