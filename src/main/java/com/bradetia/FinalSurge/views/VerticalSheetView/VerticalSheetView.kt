package com.bradetia.FinalSurge.views.VerticalSheetView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import kotlin.math.abs

/**
 * A panel at the bottom of the screen that slides up and down by its header: collapsed only the
 * header shows, half expanded half of the rest, expanded all of it. Positions are measured down
 * from the expanded position: 0 is expanded and expandedHeight() is collapsed.
 */
class VerticalSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    enum class State {
        Collapsed,
        HalfExpanded,
        Expanded
    }

    private var header: View? = null
    private var listener: VerticalSheetListener? = null

    /**
     * Stays HalfExpanded until setup moves the panel after layout.
     */
    var state: State = State.HalfExpanded
        private set

    /** How far the panel travels between expanded and collapsed. */
    fun expandedHeight(): Int = maxOf(0, height - (header?.height ?: 0))

    /** The height of the panel that shows now. */
    fun expandedPanelHeight(): Int = height - translationY.toInt()

    /** The height of the panel that shows when it is half expanded. */
    fun halfExpandedHeight(): Int = height - expandedHeight() / 2

    @SuppressLint("ClickableViewAccessibility")
    fun setup(header: View?, defaultPanelState: State, listener: VerticalSheetListener) {
        this.header = header
        this.listener = listener
        // Only the header drags the panel; without one, it moves only through collapse and
        // halfExpand.
        header?.setOnTouchListener(DragListener())
        // Heights are known only after layout.
        post {
            moveTo(defaultPanelState, false)
            listener.onBottomSheetInit()
        }
    }

    fun collapse() {
        moveTo(State.Collapsed, true)
    }

    fun halfExpand() {
        moveTo(State.HalfExpanded, true)
    }

    /** Moves the panel to the position without settling it in a state. */
    fun slideTo(position: Int) {
        // Clamped, so the panel never leaves the range between expanded and collapsed;
        // onBottomSheetAction is not called.
        translationY = position.coerceIn(0, expandedHeight()).toFloat()
        state = nearestState(translationY)
        notifySlide()
    }

    private fun positionOf(state: State): Float = when (state) {
        State.Expanded -> 0f
        State.HalfExpanded -> expandedHeight() / 2f
        State.Collapsed -> expandedHeight().toFloat()
    }

    /**
     * On a tie, the state listed first wins.
     */
    private fun nearestState(position: Float): State = State.values().minByOrNull { abs(positionOf(it) - position) }!!

    private fun moveTo(newState: State, animated: Boolean) {
        // The new state applies at once, while onBottomSheetAction is called only when the slide
        // ends.
        state = newState
        // A cancelled slide does not run its end action, so an interrupted move never reports a
        // state it did not reach.
        animate().cancel()
        if (animated) {
            animate().translationY(positionOf(newState)).setDuration(250)
                .setUpdateListener { notifySlide() }
                .withEndAction { listener?.onBottomSheetAction(newState) }
                .start()
        } else {
            translationY = positionOf(newState)
            notifySlide()
            listener?.onBottomSheetAction(newState)
        }
    }

    private fun notifySlide() {
        val travel = expandedHeight()
        // For example, 350 down in 700 of travel gives 0.5; with no travel, the panel counts as
        // expanded.
        val offset = if (travel == 0) 1f else 1f - translationY / travel
        listener?.onBottomSheetSlide(offset, height, expandedPanelHeight())
    }

    /** Drags the panel with the header and settles it in the nearest state on release. */
    private inner class DragListener : OnTouchListener {
        private var startRawY = 0f
        private var startPosition = 0f

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    animate().cancel()
                    startRawY = event.rawY
                    startPosition = translationY
                    // Keeps a scrolling parent from taking over the drag.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                // Measured in raw screen coordinates, because the header moves with the panel and
                // its own coordinates shift under the finger.
                MotionEvent.ACTION_MOVE -> slideTo((startPosition + event.rawY - startRawY).toInt())
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> moveTo(nearestState(translationY), true)
            }
            // Every event is consumed, so the header keeps getting moves and the release after a
            // down.
            return true
        }
    }

    interface VerticalSheetListener {
        fun onBottomSheetInit()

        /** slideOffset runs from 0 (collapsed) to 1 (expanded); expandHeight is the height showing. */
        fun onBottomSheetSlide(slideOffset: Float, slidePanelHeight: Int, expandHeight: Int)

        fun onBottomSheetAction(state: State)
    }
}
