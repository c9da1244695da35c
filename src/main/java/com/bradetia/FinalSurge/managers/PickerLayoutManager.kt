/*
 * A horizontal RecyclerView layout manager for a picker. Children shrink and fade the farther they
 * sit from the center, and a LinearSnapHelper snaps the nearest child to the middle. When
 * scrolling stops, the layout position of the child closest to the center goes to callback.
 * onScrollStateChanged uses the RecyclerView captured on attach, so it works only after
 * attachment.
 */
package com.bradetia.FinalSurge.managers

import android.content.Context
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class PickerLayoutManager(context: Context) : LinearLayoutManager(context) {
    interface OnItemSelectedListener {
        fun onItemSelected(layoutPosition: Int)
    }

    private lateinit var recyclerView : RecyclerView
    var callback : OnItemSelectedListener? = null

    init {
        orientation = HORIZONTAL
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view!!
        val snapHelper = LinearSnapHelper()

        // A RecyclerView accepts one fling listener, and attaching a snap helper when one is
        // already set throws, so the helper is added only if none exists.
        if (recyclerView.onFlingListener === null)
            snapHelper.attachToRecyclerView(recyclerView)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        scaleDownView()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // If orientation was switched away from horizontal, nothing scrolls and 0 is returned.
        if (orientation == RecyclerView.HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            scaleDownView()
            return scrolled
        }

        return 0
    }

    // Shrinks and fades children by their distance from the horizontal center
    private fun scaleDownView() {
        val mid = width / 2.0f
        for (i in 0 until childCount) {
            // Only RelativeLayout children are scaled; other children keep their size and alpha.
            val child = getChildAt(i) as? RelativeLayout ?: continue
            val childMid =
                (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f
            // Example: with width 1000 and a child 360 px from the middle, 1 - sqrt(0.36) = 0.4,
            // so the child is drawn at the 0.5 minimum size but with alpha 0.4.
            val scale: Float =
                1F - Math.sqrt((Math.abs(mid - childMid) / width).toDouble()).toFloat()
            child.scaleX = Math.max(scale, 0.5F)
            child.scaleY = Math.max(scale, 0.5F)
            child.alpha = scale
        }
    }


    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val recyclerViewCenterX = getRecyclerViewCenterX()
            // Starting at the view width means a child must be closer than that to be picked; with
            // no children, -1 is passed to callback.
            var minDistance = recyclerView.width
            var position = -1
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val childCenterX =
                    getDecoratedLeft(child) + (getDecoratedRight(child) - getDecoratedLeft(
                        child
                    )) / 2
                val newDistance = Math.abs(childCenterX - recyclerViewCenterX)
                if (newDistance < minDistance) {
                    minDistance = newDistance
                    position = recyclerView.getChildLayoutPosition(child)
                }
            }
            callback?.onItemSelected(position)
        }
    }

    private fun getRecyclerViewCenterX(): Int {
        // Half the width is the center in the RecyclerView's own coordinates, the same frame as
        // the decorated child edges.
        return (recyclerView.right - recyclerView.left) / 2
    }
}
