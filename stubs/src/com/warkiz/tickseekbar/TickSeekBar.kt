// Stand-in for com.warkiz.tickseekbar (not on Maven Central): a SeekBar whose positions 0..android:max are its ticks.
package com.warkiz.tickseekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.roundToInt

class TickSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    private var listener: OnSeekChangeListener? = null

    init {
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The fromUser flag is dropped here, since this stub's SeekParams carries only the
                // position, unlike the library's, which also reports whether the user moved the
                // thumb.
                listener?.onSeeking(SeekParams(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener?.onStartTrackingTouch(this@TickSeekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onStopTrackingTouch(this@TickSeekBar)
            }
        })
    }

    fun setProgress(progress: Float) = setProgress(progress.roundToInt())

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        this.listener = listener
    }
}
