/*
 * Smoothly scrolls to a chosen item, at a slower speed and with the item aligned to the top.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): RecyclerView(context, attrs, defStyle) {
    var smoothScroller: RecyclerView.SmoothScroller =
        object : LinearSmoothScroller(context) {
            // The time for each distance is multiplied by four, so every smooth scroll lasts four
            // times as long as the default.
            override fun calculateTimeForScrolling(dx: Int): Int {
                return super.calculateTimeForScrolling(dx) * 4
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

    /**
     * Negative positions are ignored. Without a layout manager, nothing happens. The same scroller
     * instance is reused on every call.
     */
    fun smoothScrollToItemAt(position: Int) {
        if (position < 0) return
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }
}
