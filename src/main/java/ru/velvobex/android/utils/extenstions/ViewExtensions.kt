/*
 * Extension helpers for Android views: soft keyboard control and detection, margins in dp,
 * EditText listener wiring, RecyclerView and ViewPager callbacks, HTML text and Glide image
 * loading with a fallback drawable. Keyboard detection works in the global layout listener by
 * comparing the root view's height with the visible window frame. Most helpers take a lambda and
 * wrap it in a platform listener. The add* helpers stack a new listener on every call and never
 * remove it, while the set* ones replace the view's current listener.
 */
package ru.velvobex.android.utils.extenstions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import ru.velvobex.android.R
import ru.velvobex.android.utils.OnSingleClickListener
import ru.velvobex.logic.local.db.model.Cat
import kotlin.math.roundToInt

/**
 * The wrapped lambda replaces any click listener already set on the view.
 */
fun View.setOnSingleClickListener(l: (View) -> Unit) {
    setOnClickListener(OnSingleClickListener(l))
}

fun View.showSoftKeyboard() {
    // The input method is asked to show only when the view actually took focus; SHOW_IMPLICIT
    // makes it a soft request rather than a forced one.
    if (this.requestFocus()) {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun View.hideKeyboard() {
    // The window token is used, so calling this on any attached view in the window hides the
    // keyboard; flags 0 means no extra hide conditions.
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

// Clears the focus of the field once the keyboard is hidden (visible frame close to the root height)
fun View.setKeyboardListener(editText: EditText) {
    this.viewTreeObserver.addOnGlobalLayoutListener {
        val r = Rect()
        this.getWindowVisibleDisplayFrame(r)
        // Root height minus the visible frame height: with root 2000 and frame 0..1900 the
        // difference is 100, under 500, so the keyboard counts as hidden; with frame 0..1100 it is
        // 900 and the keyboard counts as shown.
        val heightDiff = this.rootView.height - (r.bottom - r.top)
        if (heightDiff < 500 && editText.isVisible && editText.hasFocus()) {
            editText.clearFocus()
        }
    }
}

fun View.setKeyboardListener(editTexts: List<EditText>, callback: () -> Unit) {
    // Captured per call and starting false, so a first layout pass that already finds the keyboard
    // hidden with a focused field fires the callback.
    var wasHidden = false
    this.viewTreeObserver.addOnGlobalLayoutListener {
        val r = Rect()
        this.getWindowVisibleDisplayFrame(r)
        val heightDiff = this.rootView.height - (r.bottom - r.top)
        // Fires once when the keyboard hides while a field has focus, not again on the layout
        // pass the callback itself asks for.
        if (heightDiff < 500 && !wasHidden && editTexts.isAnyoneHasFocus()) {
            callback()
        }
        // Updated after the check, so the test above compares against the previous pass and only
        // the shown-to-hidden change triggers.
        wasHidden = heightDiff < 500
    }
}

fun List<EditText>.isAnyoneHasFocus(): Boolean {
    // Returns at the first focused field; an empty list gives false.
    forEach {
        if (it.hasFocus()) {
            return true
        }
    }
    return false
}

/**
 * Arguments are passed through dpToPx before being set; right and left are stored as end and start
 * margins. An argument left out keeps the current margin, read back in dp.
 */
fun View.setMargins(
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.pxToDp(context) ?: 0,
    right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it).pxToDp(context) } ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin?.pxToDp(context) ?: 0,
    left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it).pxToDp(context) } ?: 0
) {
    layoutParams?.apply {
        // Non-margin params leave apply returning non-null, so the run branch is skipped and the
        // margins stay unchanged.
        if (this is ViewGroup.MarginLayoutParams) {
            topMargin = top.dpToPx(context)
            marginEnd = right.dpToPx(context)
            bottomMargin = bottom.dpToPx(context)
            marginStart = left.dpToPx(context)
            // Assigning the params back to the view makes it request a new layout with the changed
            // margins.
            layoutParams = this
        }
    } ?: run {
        // A view with no params yet gets new margin params, match_parent wide and wrap_content
        // high.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = top.dpToPx(context)
            marginEnd = right.dpToPx(context)
            bottomMargin = bottom.dpToPx(context)
            marginStart = left.dpToPx(context)
        }
    }
}

// The inverse of dpToPx, so a margin that setMargins keeps comes back to the same pixels.
private fun Int.pxToDp(context: Context): Int = (this / context.resources.displayMetrics.density).roundToInt()

fun EditText.getString(): String {
    return text.toString()
}

val EditText.string: String
    /**
     * Without this name the getter would compile to getString(EditText) and clash with the
     * extension function above on the JVM.
     */
    @JvmName("string") get() = getString()

fun EditText.placeCursorToEnd() {
    // Puts the caret after the last character; empty text gives position 0.
    setSelection(text.length)
}

fun EditText.doOnTextChanged(callback: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // The callback gets the whole current text on every change, not only the changed span,
            // and runs before afterTextChanged.
            callback(text.toString())
        }
    })
}

fun EditText.setHintListener(hint: String) {
    // The hint is blank while the field has focus and is set to the given string whenever focus
    // leaves; it replaces any earlier focus listener.
    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            setHint("")
        } else {
            setHint(hint)
        }
    }
}

fun EditText.onActionListener(callback: () -> Unit) {
    setOnEditorActionListener { v, actionId, event ->
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                callback()
            }
        }
        // Only IME_ACTION_SEARCH calls back; returning false leaves the action unconsumed so
        // default handling still runs.
        false
    }
}

fun EditText.onRightDrawableClicked(onClicked: (EditText) -> Unit) {
    this.setOnTouchListener { v, event ->
        var hasConsumed = false
        if (v is EditText) {
            // totalPaddingRight covers the right compound drawable and its padding: with width 600
            // and totalPaddingRight 80, touches at x 520 or more hit it.
            if (event.x >= v.width - v.totalPaddingRight) {
                if (event.action == MotionEvent.ACTION_UP) {
                    onClicked(this)
                }
                // Every event in the drawable strip is consumed so it never moves the caret, but
                // only ACTION_UP reports the click; touches elsewhere return false and editing
                // works normally.
                hasConsumed = true
            }
        }
        hasConsumed
    }
}

fun RecyclerView.setBottomLoadListener(callback: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Checked on each scroll state change, so while the list sits at the bottom one
            // gesture can call back several times (dragging, settling, idle).
            if (!recyclerView.canScrollVertically(1)) {
                callback()
            }
        }
    })
}

fun DefaultItemAnimator.onAnimationFinished(block: () -> Unit): DefaultItemAnimator {
    // A fresh animator is returned, so the receiver's own settings are not carried over; the block
    // runs once for each finished ViewHolder animation.
    return object : DefaultItemAnimator() {
        override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
            super.onAnimationFinished(viewHolder)
            block()
        }
    }
}

fun TextView.setHtmlText(source: String) {
    var text = source
    // "a\n[b]x[/b]" becomes "a<br><b>x</b>"; opening div tags are dropped, closing ones become
    // line breaks, and a slash before a space or ")" is removed.
    text = text.replace("\n", "<br>").replace("[b]", "<b>")
        .replace("[/b]", "</b>")
        .replace("<div>", "")
        .replace("/ ", " ")
        .replace("/)", ")")
        .replace("</div>", "<br>")
    this.text = text.removeLast("<br>").fromHtmlToString()
}

fun ViewPager.setOnPageListener(callback: (Int) -> Unit) {
    // Only page selection is forwarded, with the new page index.
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            callback(position)
        }
    })
}

fun ImageView.loadImage(
    url: String,
    defaultIcon: Int = R.drawable.ic_thubnail_default,
    radius: Int = 0
) {
    // Radius 0 fits the image centered with a 10000 ms timeout; otherwise it is center-cropped
    // with corners of the given radius in pixels.
    if (radius == 0) {
        Glide.with(context)
            .setDefaultRequestOptions(
                RequestOptions()
                    .timeout(10000)
            )
            .load(url)
            .fitCenter()
            .error(ContextCompat.getDrawable(context, defaultIcon))
            .into(this)
    } else {
        Glide.with(context)
            .load(url)
            .fitCenter()
            .transform(CenterCrop(), RoundedCorners(radius))
            .error(ContextCompat.getDrawable(context, defaultIcon))
            .into(this)
    }
}

fun ImageView.loadImageRound(url: String?, defaultIcon: Int = R.drawable.ic_thubnail_default) {
    // A null or empty URL starts no Glide request and sets the default drawable directly.
    if (!url.isNullOrEmpty()) {
        Glide.with(context)
            .setDefaultRequestOptions(
                RequestOptions()
                    .timeout(10000)
            )
            .load(url)
            .circleCrop()
            .error(ContextCompat.getDrawable(context, defaultIcon))
            .into(this)
    } else {
        setImageDrawable(ContextCompat.getDrawable(context, defaultIcon))
    }
}

fun ImageView.loadImageCircled(
    bitmap: Bitmap,
    radius: Int = 0,
    defaultIcon: Int = R.drawable.ic_thubnail_default
) {
    // Radius 0 crops the in-memory bitmap to a circle; otherwise it gets rounded corners of that
    // radius in pixels.
    if (radius == 0) {
        Glide.with(context)
            .setDefaultRequestOptions(
                RequestOptions()
                    .timeout(10000)
            )
            .asBitmap()
            .load(bitmap)
            .circleCrop()
            .error(ContextCompat.getDrawable(context, defaultIcon))
            .into(this)
    } else {
        Glide.with(context)
            .setDefaultRequestOptions(
                RequestOptions()
                    .timeout(10000)
            )
            .asBitmap()
            .load(bitmap)
            .transform(CenterCrop(), RoundedCorners(radius))
            .error(ContextCompat.getDrawable(context, defaultIcon))
            .into(this)
    }

}

fun ImageView.loadCircleImage(url: String) {
    // Circle-cropped like loadImageRound, but the URL is never checked and the fallback icon is
    // fixed.
    Glide.with(context)
        .setDefaultRequestOptions(
            RequestOptions()
                .timeout(10000)
        )
        .load(url)
        .apply(RequestOptions.circleCropTransform())
        .error(ContextCompat.getDrawable(context, R.drawable.ic_thubnail_default))
        .into(this)

}

fun ImageView.loadCatIcon(cat: Cat, context: Context) {
    // Hyphens become underscores because resource names allow neither: icon "home-garden" gives
    // "ic_category_home_garden".
    val catIconName = "ic_category_${cat.icon.replace("-", "_")}"
    var resource = context.resources.getIdentifier(catIconName, "drawable", context.packageName)
    // getIdentifier returns 0 when no drawable has that name, so ic_cats is used instead.
    if (resource == 0) {
        resource = context.resources.getIdentifier("ic_cats", "drawable", context.packageName)
    }
    setImageDrawable(ContextCompat.getDrawable(context, resource))
}

fun ImageView.loadImageWithCorners(url: String, dp: Int) {
    Glide.with(context).load(url)
        .transform(CenterCrop(), RoundedCorners(dp.dpToPx(context)))
        .into(this)
}
