/*
 * Extends SwipeRefreshLayout so that a spinner shown from code stays visible for at least one
 * second, and so the user's swipe gesture can be turned off separately. setupCallback sends the
 * swipe gesture to the callback. showRefresh(true) records when the spinner appeared.
 * showRefresh(false) hides it at once or after the remaining time, then restores the state set by
 * disableSwipe or enableSwipe.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bradetia.FinalSurge.R

class DelayedSwipeRefreshLayout : SwipeRefreshLayout {
    var mCallback : DelayedSwipeRefreshInterface? = null

    private var refreshStartTime: Long = 0
    private val refreshMinShowTime: Long = 1000
    /**
     * Stores the swipe setting so that hiding the spinner can restore it after showRefresh has
     * enabled the layout.
     */
    private var allowManualSwipe = true

    constructor(context: Context?) : super(context!!) {
        this.setColorSchemeColors(resources.getColor(R.color.primary))
        this.setProgressViewOffset(true, 80, 120)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        this.setColorSchemeColors(resources.getColor(R.color.primary))
        this.setProgressViewOffset(true, 80, 120)
    }

    fun setupCallback(callback: DelayedSwipeRefreshInterface?) {
        this.mCallback = callback
        // The callback must be non-null by the time the user swipes, or this listener throws.
        this.setOnRefreshListener {
            this.mCallback!!.onSwipeRefresh()
        }
    }

    fun disableSwipe() {
        this.allowManualSwipe = false
        this.isEnabled = false
    }

    fun enableSwipe() {
        this.allowManualSwipe = true
        this.isEnabled = true
    }

    fun showRefresh(refresh : Boolean) {
        if (refresh) {
            if (!this.isRefreshing) {
                // Enabling the layout here lets the spinner appear even after disableSwipe.
                this.isEnabled = true
                this.isRefreshing = true
                this.refreshStartTime = System.currentTimeMillis()
            }
        } else {
            // refreshStartTime now holds elapsed milliseconds. For example, a spinner started at
            // 10000 and stopped at 10300 gives 300, so the hide is posted 700 ms later.
            this.refreshStartTime = System.currentTimeMillis() - this.refreshStartTime

            if (this.refreshStartTime < this.refreshMinShowTime) {
                Handler().postDelayed({
                    this.isRefreshing = false
                    this.isEnabled = this.allowManualSwipe
                }, this.refreshMinShowTime - this.refreshStartTime)
            } else {
                this.isRefreshing = false
                this.isEnabled = this.allowManualSwipe
            }
        }
    }

    interface DelayedSwipeRefreshInterface {
        fun onSwipeRefresh()
    }
}
