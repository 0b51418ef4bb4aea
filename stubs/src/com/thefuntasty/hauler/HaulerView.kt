// Stand-in for com.thefuntasty.hauler (not on Maven Central): a FrameLayout whose content is dragged vertically and dismissed past a quarter of its height.
package com.thefuntasty.hauler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class HaulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    internal var onDragDismissed: (() -> Unit)? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startY = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE ->
                if (ev.pointerCount == 1 && abs(ev.rawY - startY) > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val dy = ev.rawY - startY
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startY = ev.rawY
            MotionEvent.ACTION_MOVE -> moveContent(dy)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (ev.actionMasked == MotionEvent.ACTION_UP && abs(dy) > height / 4f) {
                    onDragDismissed?.invoke()
                } else {
                    for (i in 0 until childCount) getChildAt(i).animate().translationY(0f).start()
                }
            }
        }
        return true
    }

    private fun moveContent(dy: Float) {
        for (i in 0 until childCount) getChildAt(i).translationY = dy
    }
}

fun HaulerView.setOnDragDismissedListener(listener: () -> Unit) {
    onDragDismissed = listener
}
