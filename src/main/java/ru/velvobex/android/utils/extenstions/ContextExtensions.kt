/*
 * Context helpers for list scrolling, theme colors, connectivity and a custom-styled Snackbar. The
 * String showSnackbar converts its message with toSpannable and forwards it to the
 * SpannableStringBuilder overload. That overload inflates the custom layout and puts it in place
 * of the Snackbar's default content.
 */
package ru.velvobex.android.utils.extenstions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.snackbar.Snackbar
import ru.velvobex.android.R

/**
 * The scroller aligns the target item's top with the list's top edge instead of scrolling the
 * shortest distance.
 */
fun Context.createSmoothScroller() : LinearSmoothScroller {
    return object : LinearSmoothScroller(this) {

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}

fun Context.getAttributeColor(@AttrRes attributeId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    // The data field is returned as the color, so the attribute is expected to resolve to a color
    // value.
    return typedValue.data
}

fun Context.hasInternet(): Boolean {
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
    // A null active network counts as offline; a network that is still connecting counts as
    // online.
    return activeNetwork?.isConnectedOrConnecting == true
}

fun Context.showSnackbar(view: View, message: String) {
    val text = message.toSpannable()
    showSnackbar(view, text)
}

fun Context.showSnackbar(view: View, message: SpannableStringBuilder) {
    val inflater = LayoutInflater.from(this)
    val customLayout = inflater.inflate(R.layout.layout_custom_snackbar, null)
    customLayout.elevation = 0f
    customLayout.background = ContextCompat.getDrawable(this, R.drawable.bg_notification_4dp)
    val customTextView: TextView = customLayout.findViewById(R.id.customText)
    customTextView.text = message
    customTextView.setTextColor(getAttributeColor(R.attr.lh_colorNotificationText))

    // The 2000 is a duration in milliseconds; the empty text never shows, because the default
    // children are removed below.
    val snackbar = Snackbar.make(
        view,
        "",
        2000
    )
    // Clearing the padding and removing the default children leaves the inflated layout as the
    // Snackbar's only content.
    snackbar.view.setPadding(0, 0, 0, 0)
    with (snackbar.view as Snackbar.SnackbarLayout) {
        removeAllViews()
        addView(customLayout)
    }
    snackbar.show()
}
