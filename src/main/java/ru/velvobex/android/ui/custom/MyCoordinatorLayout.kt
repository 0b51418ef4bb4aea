package ru.velvobex.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The article's container (fragment_page): a CoordinatorLayout that keeps the loading flag and the
 * bottom overscroll listener PageFragment hands it. It calls neither; the next post's bottom pull is
 * the article's SwipyRefreshLayout (`swipe`).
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
}
