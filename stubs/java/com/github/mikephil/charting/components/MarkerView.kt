// Stand-in for MPAndroidChart's MarkerView (a fork that tells the marker when its point is outside the x axis).
package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/** A layout drawn by the chart at the selected point. */
open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    /** Called with the selected entry before drawing; measures and lays out the content. */
    open fun refreshContent(e: Entry, highlight: Highlight) {
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measure(unspecified, unspecified)
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** Called before drawing, with whether the point lies outside the chart's x range on screen. */
    open fun markerOutsideXAxis(b: Boolean?) {
    }

    /** Offset of the marker's top left corner from the point. */
    open fun getOffset(): MPPointF = MPPointF(0f, 0f)

    open fun draw(canvas: Canvas, posX: Float, posY: Float) {
        // Uses the plain offset; the library shifts the marker to stay inside the chart.
        val offset = getOffset()
        val saveId = canvas.save()
        canvas.translate(posX + offset.x, posY + offset.y)
        draw(canvas)
        canvas.restoreToCount(saveId)
    }
}
