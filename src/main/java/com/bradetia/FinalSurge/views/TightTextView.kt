/*
 * Shrinks a wrapped text view to the width of its longest line instead of the wider width that
 * wrapping reached. After a normal measure, if a max width or max ems was set and the parent did
 * not fix the width, it adds the widest line to the compound padding and measures again with that
 * value as an AT_MOST limit.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.util.AttributeSet

import kotlin.math.max
import kotlin.math.roundToInt

class TightTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyle) {

    /**
     * Becomes true only through setMaxWidth or setMaxEms, and without it onMeasure keeps the first
     * result.
     */
    private var hasMaxWidth: Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var textMeasuredWidth = measuredWidth
        if (hasMaxWidth && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            val textLayout = layout
            val lineCount = textLayout.lineCount
            // A single line already spans its own text width, so only wrapped text gets the second
            // pass.
            if (lineCount > 1) {
                var textRealMaxWidth = 0f
                for (n in 0 until lineCount) {
                    textRealMaxWidth = max(textRealMaxWidth, textLayout.getLineWidth(n))
                }
                // For example, lines of 120.4 and 98.0 px give 120 plus the horizontal padding, which
                // replaces a measured 200.
                textMeasuredWidth = textRealMaxWidth.roundToInt() + compoundPaddingLeft + compoundPaddingRight
                // Remeasure only when it saves width; otherwise the first measurement stands.
                if (textMeasuredWidth < measuredWidth) {
                    val widthMeasureSpec = MeasureSpec.makeMeasureSpec(textMeasuredWidth, MeasureSpec.AT_MOST)
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
        }
    }

    override fun setMaxWidth(maxPixels: Int) {
        super.setMaxWidth(maxPixels)
        hasMaxWidth = true
    }

    override fun setMaxEms(maxEms: Int) {
        super.setMaxEms(maxEms)
        hasMaxWidth = true
    }
}
