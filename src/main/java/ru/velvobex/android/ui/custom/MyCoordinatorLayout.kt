package ru.velvobex.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * The article's container (fragment_page). A nested scroll that goes on past the bottom of its
 * content is reported to the bottom overscroll listener, with the amount left over, while loading
 * is enabled.
 */
class MyCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CoordinatorLayout(context, attrs) {

    private var loadingEnabled = true
    private var bottomOverScrollListener: ((target: View, dy: Int) -> Unit)? = null

    fun setLoadingEnabled(enabled: Boolean) {
        loadingEnabled = enabled
    }

    fun setBottomOverScrollListener(listener: (target: View, dy: Int) -> Unit) {
        bottomOverScrollListener = listener
    }

    /** Takes every vertical nested scroll, not only those a child's behavior asks for. */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        super.onStartNestedScroll(child, target, axes, type) || axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        if (loadingEnabled && dyUnconsumed > 0) bottomOverScrollListener?.invoke(target, dyUnconsumed)
    }
}
