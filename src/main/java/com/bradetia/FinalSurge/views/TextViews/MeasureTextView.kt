/*
 * After each measure pass, passes the callback set through setEllipsisAction true if the last
 * laid-out line is ellipsized and false if not; the default callback does nothing.
 */
package com.bradetia.FinalSurge.views.TextViews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class MeasureTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {
    private var ellipsisAction: (condition: Boolean) -> Unit = {}

    fun setEllipsisAction(action: (condition: Boolean) -> Unit) {
        ellipsisAction = action
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)


        val layout = getLayout()
        // The callback is skipped when no layout exists yet or the layout has zero lines.
        if (layout != null) {
            val lines = layout.getLineCount()
            if (lines > 0)
                if (layout.getEllipsisCount(lines-1) > 0) {
                    ellipsisAction(true)
                }
                else
                    ellipsisAction(false)

        }
    }

}
