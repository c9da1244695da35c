package com.bradetia.FinalSurge.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * ScrollView that ignores all touch input.
 */
class UnscrollableScrollView : ScrollView {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * Returning false here and in onTouchEvent stops touches from scrolling; scrolling set in code
     * still works.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Don't allow scroll on touch
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Don't allow scroll on touch
        return false
    }
}
