/*
 * Stops SwipeRefreshLayout from starting a pull-to-refresh once a gesture drifts sideways. Each
 * move is checked for its horizontal distance from the down point. Past the system touch slop, the
 * gesture is marked declined and interception is refused until the next ACTION_DOWN clears the
 * flag.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class VerticalSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    private var prevX = 0f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var declined = false
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                prevX = event.x
                declined = false
            }
            MotionEvent.ACTION_MOVE -> {
                val eventX = event.x
                val x = Math.abs(eventX - prevX)
                if (declined || x > touchSlop) {
                    declined = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
