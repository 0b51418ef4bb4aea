// Stand-in for com.warkiz.tickseekbar (not on Maven Central): the listener TickSeekBar calls.
package com.warkiz.tickseekbar

interface OnSeekChangeListener {
    fun onSeeking(seekParams: SeekParams)
    fun onStartTrackingTouch(seekBar: TickSeekBar)
    fun onStopTrackingTouch(seekBar: TickSeekBar)
}
