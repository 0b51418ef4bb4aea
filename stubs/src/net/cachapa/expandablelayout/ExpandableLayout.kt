// Stand-in for net.cachapa:expandablelayout (not on Maven Central): a FrameLayout that opens and shuts its height with an animation.
package net.cachapa.expandablelayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.roundToInt

class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Starts collapsed; true from the moment expand() is called until collapse(). */
    var isExpanded = false
        private set

    private var expansion = 0f
    private var animator: ValueAnimator? = null

    fun expand() = animateTo(true)

    fun collapse() = animateTo(false)

    private fun animateTo(expanded: Boolean) {
        isExpanded = expanded
        animator?.cancel()
        animator = ValueAnimator.ofFloat(expansion, if (expanded) 1f else 0f).apply {
            duration = 300
            addUpdateListener {
                expansion = it.animatedValue as Float
                requestLayout()
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, (measuredHeight * expansion).roundToInt())
    }
}
