/*
 * Draws a track, the chosen span over it and a circle at each end of the span. It turns touches
 * into values from 0 to 100 through the track's pixel geometry. A touch down picks the nearer
 * thumb, and each later move passes through moveThumb, which keeps the start at or below the end,
 * redraws and tells the listener. setValues changes the span without telling anyone. onSizeChanged
 * reports both starting values once through onCreate, so a listener set after the first layout
 * misses them.
 */
package com.bradetia.FinalSurge.views.Seekbars

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat

import com.bradetia.FinalSurge.R

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A bar with two thumbs that pick a range from 0 to 100 percent, for example of a workout's
 * duration. Thumb index 0 is the start of the range and 1 its end; the start never passes the end.
 */
class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : View(context, attrs, defStyle) {

    /**
     * Together with maxSelected this always stays within 0 to 100, and the start never rises above
     * the end; setValues and moveThumb both keep that order.
     */
    private var minSelected = MIN_VALUE
    private var maxSelected = MAX_VALUE
    private var listener: RangeSeekBarListener? = null
    /**
     * -1 while no thumb is held; moveThumb ignores moves then, and an up without a down sends no
     * stop.
     */
    private var draggedThumb = -1
    private var created = false

    private val density = resources.displayMetrics.density
    /**
     * In pixels: at a density of 2 the radius is 24.
     */
    private val thumbRadius = 12 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.borderBase)
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.primary)
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
    }

    /** The start of the range as shown, for example "20%". */
    val rangeMinValue: String
        get() = "$minSelected%"

    /** The end of the range as shown, for example "80%". */
    val rangeMaxValue: String
        get() = "$maxSelected%"

    val rangeMinValueSelected: Int?
        get() = minSelected

    val rangeMaxValueSelected: Int?
        get() = maxSelected

    fun setListener(listener: RangeSeekBarListener) {
        this.listener = listener
    }

    /** Values outside 0 to 100 are clamped, and a start after the end is moved to it. */
    fun setValues(min: Int, max: Int) {
        // The end is clamped first so the start can be clamped to it: setValues(90, 40) gives 40
        // to 40, and setValues(-5, 150) gives 0 to 100. The listener is not told.
        maxSelected = max.coerceIn(MIN_VALUE, MAX_VALUE)
        minSelected = min.coerceIn(MIN_VALUE, maxSelected)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Tall enough for a whole thumb plus the vertical padding, for example 48 pixels plus
        // padding at density 2; the width follows the parent's spec.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((thumbRadius * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The starting values are sent only on the first size change; later resizes send nothing.
        if (!created) {
            created = true
            listener?.onCreate(this, 0, minSelected.toFloat())
            listener?.onCreate(this, 1, maxSelected.toFloat())
        }
    }

    /**
     * Inset by the thumb radius so a thumb at 0 or 100 stays inside the padding.
     */
    private val trackStart: Float
        get() = paddingLeft + thumbRadius

    private val trackEnd: Float
        get() = width - paddingRight - thumbRadius

    /**
     * With a track from 24 to 224, value 50 maps to 24 + 200 * 50 / 100 = 124.
     */
    private fun valueToX(value: Int): Float = trackStart + (trackEnd - trackStart) * value / MAX_VALUE

    private fun xToValue(x: Float): Int {
        // A view too narrow for both thumbs has no track length, and returning 0 avoids dividing
        // by it.
        if (trackEnd <= trackStart) return MIN_VALUE
        // The inverse of valueToX: on the same track, x 124 gives 50, and a finger beyond either
        // end clamps to 0 or 100.
        return ((x - trackStart) / (trackEnd - trackStart) * MAX_VALUE).roundToInt().coerceIn(MIN_VALUE, MAX_VALUE)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(trackStart, y, trackEnd, y, trackPaint)
        canvas.drawLine(valueToX(minSelected), y, valueToX(maxSelected), y, rangePaint)
        canvas.drawCircle(valueToX(minSelected), y, thumbRadius, rangePaint)
        canvas.drawCircle(valueToX(maxSelected), y, thumbRadius, rangePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val value = xToValue(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer thumb is taken; on a tie the end thumb is taken right of it.
                val toMin = abs(event.x - valueToX(minSelected))
                val toMax = abs(event.x - valueToX(maxSelected))
                // When both thumbs sit on 50 their distances always match: a touch at value 40
                // takes the start thumb, and one at 60 takes the end thumb.
                draggedThumb = if (toMin < toMax || (toMin == toMax && value < maxSelected)) 0 else 1
                parent?.requestDisallowInterceptTouchEvent(true)
                // The start is reported with the thumb's old value; moveThumb then jumps the thumb
                // to the finger.
                listener?.onSeekStart(this, draggedThumb, selectedValue(draggedThumb))
                moveThumb(value)
            }
            MotionEvent.ACTION_MOVE -> moveThumb(value)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (draggedThumb >= 0) {
                    moveThumb(value)
                    listener?.onSeekStop(this, draggedThumb, selectedValue(draggedThumb))
                }
                draggedThumb = -1
            }
        }
        // Every action is consumed, so the rest of the gesture keeps arriving here.
        return true
    }

    private fun selectedValue(index: Int): Float = (if (index == 0) minSelected else maxSelected).toFloat()

    private fun moveThumb(value: Int) {
        if (draggedThumb == 0) {
            // A thumb stops at the other one: with the end at 60, dragging the start to 80 leaves
            // it at 60.
            minSelected = value.coerceAtMost(maxSelected)
        } else if (draggedThumb == 1) {
            maxSelected = value.coerceAtLeast(minSelected)
        } else return
        invalidate()
        // Sent on every move, even when the value did not change.
        listener?.onSeek(this, draggedThumb, selectedValue(draggedThumb))
    }

    interface RangeSeekBarListener {
        fun onCreate(rangeSeekBar: RangeSeekBar, index: Int, value: Float)
        fun onSeek(rangeSeekBar: RangeSeekBar, index: Int, value: Float)
        fun onSeekStart(rangeSeekBar: RangeSeekBar, index: Int, value: Float)
        fun onSeekStop(rangeSeekBar: RangeSeekBar, index: Int, value: Float)
    }

    companion object {
        private const val MIN_VALUE = 0
        private const val MAX_VALUE = 100
    }
}
