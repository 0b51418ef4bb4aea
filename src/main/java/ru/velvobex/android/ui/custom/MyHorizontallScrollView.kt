package ru.velvobex.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * The smart feed's horizontal row (item_post_smart).
 */
class MyHorizontallScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs)
