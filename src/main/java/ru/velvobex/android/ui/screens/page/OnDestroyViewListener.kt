/*
 * Shared no-op callback: it accepts an Int and a Boolean and ignores both.
 */
package ru.velvobex.android.ui.screens.page

internal object OnDestroyViewListener: Function2<Int, Boolean, Unit> {

    override fun invoke(p1: Int, p2: Boolean) {
        // do nothing
    }
}
