package com.bradetia.FinalSurge.views.ViewPagers

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that the user cannot swipe; pages change only through setCurrentItem (for example
 * from its tabs).
 */
class NonSwipeableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Touches are never taken from the pages, so their own taps and scrolling still work.
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Unconsumed touches go back to the parent, so the pager never drags.
        return false
    }
}
