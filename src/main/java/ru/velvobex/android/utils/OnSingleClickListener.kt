/*
 * A click listener that drops any click arriving within 450 ms of the last accepted click and
 * forwards every other click to the wrapped listener.
 */
package ru.velvobex.android.utils

import android.view.View

class OnSingleClickListener : View.OnClickListener {
    private val onClickListener: View.OnClickListener

    constructor(listener: View.OnClickListener) {
        onClickListener = listener
    }

    constructor(listener: (View) -> Unit) {
        onClickListener = View.OnClickListener { listener(it) }
    }

    companion object {
        private const val DELAY_MILLIS = 450L

        /**
         * This lives in the companion, so one timestamp is shared by every instance. An accepted
         * click on one view blocks clicks on all wrapped views for 450 ms.
         */
        private var previousClickTimeMillis = 0L
    }

    override fun onClick(v: View) {
        val currentClickTimeMillis = System.currentTimeMillis()

        // For example, if the last accepted click was at 1000, a click at 1300 is ignored and a
        // click at 1450 is forwarded.
        if (currentClickTimeMillis >= previousClickTimeMillis + DELAY_MILLIS) {
            previousClickTimeMillis = currentClickTimeMillis
            onClickListener.onClick(v)
        }
    }
}
