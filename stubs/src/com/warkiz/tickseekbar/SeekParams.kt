// Stand-in for com.warkiz.tickseekbar (not on Maven Central): what onSeeking reports, the tick under the thumb.
package com.warkiz.tickseekbar

class SeekParams(val thumbPosition: Int)
