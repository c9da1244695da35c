/*
 * Shows text clamped to three lines and animates between that clamp and its full count of display
 * rows. Whenever the text or the view's width changes, the row count is estimated from measured
 * line widths and cached in totalLinesCounter, which also decides whether the view can expand.
 * toggle animates maxLines with an ObjectAnimator, whose steps pass through setMaxLines so
 * myMaxLines holds the last applied value, and it runs the caller's action when the animation
 * ends.
 */
package com.bradetia.FinalSurge.views.TextViews

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {
    private var totalLinesCounter = 10
    private val animationSpeedPerRow = 10L
    private var maxLinesOnInit = 3
    private var canExpand = false

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Each new text starts collapsed; if it is set before layout, the width is 0, so
        // onSizeChanged counts the rows again.
        maxLines = maxLinesOnInit
        totalLinesCounter = totalLinesCount
        canExpand = totalLinesCounter > 3
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a width change alters wrapping, so changes to the height alone keep the cached
        // count.
        if (w != oldw) {
            totalLinesCounter = totalLinesCount
            canExpand = totalLinesCounter > 3
        }
    }


    private val totalLinesCount: Int
        get() {
            // Empty text counts as one row, so it is never expandable.
            if(text.toString().length == 0)
                return 1

            return splitWordsIntoStringsThatFit(text.toString())

        }

    // Counts display lines: every newline-separated line takes as many rows as its measured width needs
    private fun splitWordsIntoStringsThatFit(source: String): Int {

        // Before the first layout the width is 0; each line then counts as one row until
        // onSizeChanged counts again.
        val width = width.toFloat()



        var totalLines = 0

        val paint = Paint()
        paint.textSize = textSize
        val lines = source.split(Regex("\\n"))
        for (line in lines) {
            val lineSize = paint.measureText(line)
            if (width > 0f && lineSize > width)
                // A line measuring 450 px in a 200 px view takes ceil(2.25) = 3 rows.
                totalLines += Math.ceil(lineSize.toDouble() / width).toInt()
            else
                totalLines++

        }

        return totalLines

    }
    private  var myMaxLines = 10

    override fun setMaxLines(maxLines: Int) {
        myMaxLines = maxLines
        super.setMaxLines(maxLines)
    }
    fun toggle(action: () -> Unit) {
        var toValue = 0
        // Matching the full count means the view is expanded, so it collapses to the initial
        // lines; otherwise it expands to the full count.
        if(myMaxLines == totalLinesCounter)
            toValue = maxLinesOnInit
        else
            toValue = totalLinesCounter

        val animation = ObjectAnimator.ofInt(this, "maxLines", toValue)
        // The duration grows with the hidden rows: 13 rows give 10 × (13 − 3) = 100 ms.
        animation.duration = animationSpeedPerRow * (totalLinesCounter - maxLinesOnInit)
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                action.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })
        animation.start()
    }

    val isExpanded: Boolean
        get() = maxLines == totalLinesCounter

    val isExpandable: Boolean
        get() = canExpand
}
