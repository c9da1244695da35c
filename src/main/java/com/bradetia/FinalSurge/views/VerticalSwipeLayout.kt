/*
 * Lets this RelativeLayout take horizontal drags while vertical drags go on to its children, and
 * reports the vertical ones to a ScrollHandler. The position at ACTION_DOWN is saved, and every
 * later move is compared with that point rather than with the previous move.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class VerticalSwipeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Notified when a vertical scroll of the children starts and ends.
     */
    private var scrollHandler: ScrollHandler? = null
    private var prevX = 0f
    private var prevY = 0f
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                prevX = event.x
                prevY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val currX = event.x
                val currY = event.y
                val dx = Math.abs(currX - prevX)
                val dy = Math.abs(currY - prevY)

                // A move wider than it is tall, for example dx 30 and dy 10, is intercepted, so
                // this layout's own onTouchEvent gets the rest of the gesture. A tie or a taller
                // move fires onScrollStart again on each such event.
                if (dx > dy) {
                    return true
                }
                scrollHandler?.onScrollStart()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scrollHandler?.onScrollEnd()
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    fun setScrollHandler(scrollHandler: ScrollHandler) {
        this.scrollHandler = scrollHandler
    }

    interface ScrollHandler {
        fun onScrollStart()
        fun onScrollEnd()
    }
}
