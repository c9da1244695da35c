package com.bradetia.FinalSurge.views.PhotoView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager for PhotoView pages. A pinch that lifts one finger can leave the pager's touch
 * tracking with a pointer it no longer has; such events are ignored instead of crashing.
 */
class PhotoViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            // Not intercepting leaves the event with the page, for example a PhotoView mid-pinch.
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            // The event counts as unhandled; the next one is processed normally.
            false
        }
    }
}
