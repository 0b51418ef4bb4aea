package ru.velvobex.android.components.page

import android.content.Context
import android.util.AttributeSet

/**
 * The comment video's WebView (item_comment): the article's CustomWebView under the name the
 * comments code imports.
 */
class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ru.velvobex.android.ui.custom.CustomWebView(context, attrs)
