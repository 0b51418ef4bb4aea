/*
 * Small Android helpers: they render an HTML string as styled text on every API level, load a
 * drawable through the compat layer, convert density-independent units to whole pixels, and take
 * the minimum of an Int vararg.
 */
package ru.velvobex.android.utils.extenstions

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun String.toHtml(): Spanned {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    } else {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    }
}

fun Context.getDrawableCompat(@DrawableRes drawable: Int): Drawable? =
    ContextCompat.getDrawable(this, drawable)

/**
 * The result is truncated by toInt, so 1.5 dp at density 1.0 gives 1 px.
 */
fun Number.dpToPx(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics
).toInt()

// Returns Int.MAX_VALUE when no values are given.
fun min(vararg input: Int): Int {
    var min = Int.MAX_VALUE
    for (value in input) {
        if (value < min) {
            min = value
        }
    }
    return min
}
