/*
 * Shows a coloured thumb view behind a horizontal row of equally weighted text segments.
 * selectedIndex is the one state that both the thumb's offset and the segments' colours follow.
 * Labels come once from the layout attributes and counters later through updateCounters, and
 * buildSegments merges them into the segment texts. Each touch is taken from the children and
 * turned into a segment index by dividing x by the segment width. A changed index moves the thumb
 * and is sent to the listener, while setMenuItemSelected moves the thumb without a callback.
 */
package com.bradetia.FinalSurge.views.SegmentedControl

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.localized

/**
 * A row of segments with a thumb behind the selected one. Tapping or sliding along the row moves
 * the thumb and tells the listener; each segment shows its label (the stepper_labels keys,
 * localized) and its counter, if any.
 */
class SegmentedStepperSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    /**
     * Read once at construction. Without the attribute the list is empty, and the attribute array
     * is recycled even if reading throws.
     */
    private val labels: List<String> = context.obtainStyledAttributes(attrs, R.styleable.SegmentedStepperSeekbar).let { a ->
        try {
            val labelsResId = a.getResourceId(R.styleable.SegmentedStepperSeekbar_stepper_labels, 0)
            if (labelsResId != 0) resources.getStringArray(labelsResId).map { it.localized() } else listOf()
        } finally {
            a.recycle()
        }
    }
    private var counters: List<String> = listOf()
    private val segments = LinearLayout(context)
    private val thumb = View(context)
    private var selectedIndex = 0
    private var listener: OnSelectedListener? = null

    init {
        thumb.background = GradientDrawable().apply {
            cornerRadius = 16 * resources.displayMetrics.density
            setColor(ContextCompat.getColor(context, R.color.primary))
        }
        // Added before the row so it draws behind the text; its zero width is replaced in
        // onLayout.
        addView(thumb, LayoutParams(0, LayoutParams.MATCH_PARENT))
        addView(segments, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        buildSegments()
    }

    fun setOnSelectedListener(listener: OnSelectedListener) {
        this.listener = listener
    }

    /** Moves the thumb without telling the listener, for a selection made elsewhere. */
    fun setMenuItemSelected(position: Int, animated: Boolean) {
        // Positions outside the built segments are ignored, so nothing happens while there are no
        // segments.
        if (position !in 0 until segments.childCount) return
        selectedIndex = position
        // With a width of 300 and 3 segments, each segment is 100 wide, so position 2 slides the
        // thumb to 200. Before layout the width is 0, and onLayout places the thumb later.
        val target = position * segmentWidth()
        if (animated) thumb.animate().translationX(target).setDuration(200).start() else thumb.translationX = target
        updateSegmentColors()
    }

    /** One counter per segment; an empty string shows none. */
    fun updateCounters(counters: List<String>) {
        this.counters = counters
        buildSegments()
    }

    private fun segmentWidth(): Float = if (segments.childCount == 0) 0f else width.toFloat() / segments.childCount

    private fun buildSegments() {
        // The longer list sets the count: 3 labels and 4 counters make 4 segments, and the fourth
        // shows only its counter.
        val count = maxOf(labels.size, counters.size)
        // Segments are only ever added here, each with the same weight, so the row splits its
        // width evenly.
        while (segments.childCount < count) {
            segments.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                val padding = (8 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            }, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Label and counter are joined by two spaces, leaving out missing or empty parts: "Week"
        // with "3" shows "Week  3", and "Week" with "" shows just "Week".
        for (i in 0 until segments.childCount) {
            (segments.getChildAt(i) as TextView).text =
                listOfNotNull(labels.getOrNull(i), counters.getOrNull(i)).filter { it.isNotEmpty() }.joinToString("  ")
        }
        // A selection past the count falls back to the first segment.
        if (selectedIndex >= count) selectedIndex = 0
        updateSegmentColors()
        // A new segment count changes the segment width, so layout must run again to resize the
        // thumb.
        requestLayout()
    }

    private fun updateSegmentColors() {
        for (i in 0 until segments.childCount) {
            (segments.getChildAt(i) as TextView).apply {
                // The selected segment sits on the thumb and is drawn in white and bold; the rest
                // use the regular text colour.
                setTextColor(ContextCompat.getColor(context, if (i == selectedIndex) R.color.white else R.color.regularText))
                setTypeface(null, if (i == selectedIndex) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The thumb is one segment wide and sits behind the selected segment.
        val thumbWidth = segmentWidth().toInt()
        thumb.layout(0, 0, thumbWidth, bottom - top)
        // Re-applied without animation, because the width, and so each segment's offset, may have
        // changed.
        thumb.translationX = selectedIndex * segmentWidth()
    }

    /**
     * Taking every touch keeps the text views from consuming taps meant for selection.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no segments or no width there is no segment width to divide by.
        if (segments.childCount == 0 || width == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                // With segments 100 wide, x 250 picks 2. Sliding past either edge clamps, so x -10
                // gives 0 and x 350 gives 2.
                val index = (event.x / segmentWidth()).toInt().coerceIn(0, segments.childCount - 1)
                // Sliding across the row fires once for each new segment entered, not on every
                // move.
                if (index != selectedIndex) {
                    setMenuItemSelected(index, true)
                    listener?.onSegmentSelectedIndex(index)
                }
            }
        }
        return true
    }

    interface OnSelectedListener {
        fun onSegmentSelectedIndex(index: Int)
    }
}
