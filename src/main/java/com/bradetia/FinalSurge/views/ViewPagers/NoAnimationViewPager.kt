/*
 * Swaps pages without animation and decides when a horizontal drag may change pages. Touch
 * interception reaches the base pager only while scrolling is allowed and the current page isn't
 * disabled. When alwaysAllowSwipe is false, canScroll lets map and chart views keep drags unless a
 * tagged view was met first.
 */
package com.bradetia.FinalSurge.views.ViewPagers

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.mapbox.mapboxsdk.maps.MapView

class NoAnimationViewPager : TrackingViewPager {

    /**
     * Set by canScroll on meeting a tagged view, and cleared at the start of every intercepted
     * touch event.
     */
    internal var enableSwipe: Boolean = false
    private var swipeEnabledView: View? = null

    var disabledItems: MutableList<Int> = ArrayList()

    internal var alwaysAllowSwipe = true

    private var scrollAllowed = true


    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }


    /**
     * Swiping is blocked while the current page index is in disabledItems, or while
     * setScrollEnabled(false) holds (e.g. during a swipe inside a page).
     */
    val scrollEnabled: Boolean
        get() = scrollAllowed && !disabledItems.contains(super.getCurrentItem())

    fun setScrollEnabled(enabled: Boolean) {
        scrollAllowed = enabled
    }

    /**
     * Returning true claims the drag for a child, so the pager does not page; returning false lets
     * it page.
     */
    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        if (!alwaysAllowSwipe) {
            // A view tagged with SWIPE_VIEW_ENABLED_TAG lets the pager take the swipe
            if (v.tag != null && v.tag.toString() == SWIPE_VIEW_ENABLED_TAG) {
                enableSwipe = true
                return false
            }
            val className = v.javaClass.name
            // Once enableSwipe is set earlier in the same event, map and chart views no longer
            // block paging.
            if (!enableSwipe && (className == MapView::class.java.name || className == LineChart::class.java.name)) {
                enableSwipe = false
                return true
            }
        }

        return super.canScroll(v, checkV, dx, x, y)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        enableSwipe = false
        try {
            return if (this.scrollEnabled) {
                super.onInterceptTouchEvent(event)
            } else false
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return this.scrollEnabled
        }

    }

    fun setAlwaysAllowSwipe(alwaysAllow: Boolean) {
        alwaysAllowSwipe = alwaysAllow
    }

    /**
     * smoothScroll is ignored, so page changes always jump.
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    /**
     * A null index is ignored. An index added twice stays disabled after one removal, since remove
     * drops only one entry.
     */
    fun addDisabledItems(item: Int?) {
        item?.let { disabledItems.add(it) }
    }

    fun removeDisabledItems(item: Int?) {
        item?.let { disabledItems.remove(it) }
    }

    fun setSwipeEnabledView(swipeEnabledView: View) {
        this.swipeEnabledView = swipeEnabledView
    }

    companion object {
        internal var SWIPE_VIEW_ENABLED_TAG = "71"
    }

}
