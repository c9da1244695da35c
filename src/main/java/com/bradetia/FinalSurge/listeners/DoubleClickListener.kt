/*
 * Turns taps on a view into single or double clicks by timing each tap against the previous one.
 */
package com.bradetia.FinalSurge.listeners

import android.view.View

/**
 * Detect Double and Single Clicks on a View
 */
abstract class DoubleClickListener : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        // Example: taps at 1000 ms and 1200 ms differ by 200, under the 300 ms window, so the
        // second tap is a double click after the first already fired as a single click.
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            onDoubleClick(v)
            lastClickTime = 0
        } else {
            onSingleClick(v)
        }
        lastClickTime = clickTime
    }

    abstract fun onSingleClick(v: View)
    abstract fun onDoubleClick(v: View)

    companion object {
        private var DOUBLE_CLICK_TIME_DELTA: Long = 300//milliseconds
    }
}
