package ru.velvobex.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The onboarding pager (fragment_onboarding). Pages move with ViewPager's own smooth scroll.
 */
class SmoothViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
