/*
 * Extends RecyclerView so that each touch event first goes to a GestureDetector and then through
 * normal dispatch, which lets scrolling carry on while taps, long presses and flings are reported
 * to an OnSwipeTouchListener. GestureListener is an inner class that reads the view's context and
 * whichever listener is current when a gesture fires.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.listeners.OnSwipeTouchListener

import kotlin.math.abs

/**
 * Intercepts gesture events and forwards them to a listener.
 */
class WorkoutRecyclerView : RecyclerView{
    private lateinit var mContext: Context
    private var gDetector: GestureDetector? = null
    /**
     * Starts with a fresh listener so that callbacks have a target before setOnSwipeTouchListener
     * is called.
     */
    private var onSwipeTouchListener: OnSwipeTouchListener = OnSwipeTouchListener()

    constructor(context: Context) : super(context) {
        mContext = context
        // mContext must be set first because GestureListener's init block reads it, and reading an
        // unset lateinit throws.
        this.gDetector = GestureDetector(context, GestureListener())
    }

    constructor(context: Context, attrSet: AttributeSet?) : super(context, attrSet, 0) {
        mContext = context
        this.gDetector = GestureDetector(context, GestureListener())
    }

    fun setOnSwipeTouchListener(onSwipeTouchListener: OnSwipeTouchListener) {
        this.onSwipeTouchListener = onSwipeTouchListener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (this.gDetector != null) {
            this.gDetector!!.onTouchEvent(ev)
            // The detector sees the event before super does, and true is returned whatever super
            // reports, so this view keeps receiving the rest of the gesture.
            super.dispatchTouchEvent(ev)
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The detector already receives every event in dispatchTouchEvent, so it is not fed here.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return super.onTouchEvent(e)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        private var mLastOnDownEvent: MotionEvent? = null
        private var SWIPE_MAX_OFF_PATH = 100
        private var mDensityPixel = 1f

        init {
            val displayMetrics = mContext.resources.displayMetrics
            mDensityPixel = displayMetrics.density
            // Scales 100 from density-independent units to pixels; for example, density 2.0 gives
            // 200.
            SWIPE_MAX_OFF_PATH = (SWIPE_MAX_OFF_PATH * mDensityPixel).toInt()
        }

        override fun onDown(e: MotionEvent): Boolean {
            mLastOnDownEvent = e
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // The coordinates are relative to this view, so the listener can locate the tapped
            // item.
            onSwipeTouchListener.onItemTouch(e.x, e.y)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            onSwipeTouchListener.onItemLongTouch(e.x, e.y)
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // swipe horizontally if the horizontal distance is greater
            val difX = e2.rawX - e1.rawX
            // The Y difference is reversed so that a positive difY means the finger moved up. A
            // fling from (100, 500) to (130, 300) gives difX 30 and difY 200, so it counts as
            // vertical and calls onSwipeTop; equal distances also count as vertical.
            val difY = e1.rawY - e2.rawY
            if (abs(difX) > abs(difY)) { // horizontal
                if (difX > 0) {
                    onSwipeTouchListener.onSwipeRight()
                } else {
                    onSwipeTouchListener.onSwipeLeft()
                }
                return true
            } else {
                if (difY > 0) {
                    onSwipeTouchListener.onSwipeTop()
                } else {
                    onSwipeTouchListener.onSwipeBottom()
                }
                // Only horizontal flings report true; the result goes back to
                // gDetector.onTouchEvent, whose return value dispatchTouchEvent does not use.
                return false
            }
        }
    }
}
