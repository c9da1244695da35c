/*
 * Draws the pie chart's extras as usual, then paints a drawable resource as a square centred in
 * the chart's hole, sized from the hole radius on each draw.
 */
package com.bradetia.FinalSurge.util

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.bradetia.FinalSurge.R

class DrawablePieChartCenter(chart: PieChart, animator: ChartAnimator, viewPortHandler: ViewPortHandler) : PieChartRenderer(chart, animator, viewPortHandler) {
    private val context: Context = chart.context

    override fun drawExtras(c: Canvas) {
        // The image is drawn after the base extras, so it sits on top of them.
        super.drawExtras(c)
        drawImage(c)
    }

    private fun drawImage(c: Canvas) {
        val center = mChart.centerCircleBox
        // The resource is looked up on every draw; if it yields null, nothing extra is painted.
        val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.lines, null)

        if (drawable != null) {
            // holeRadius is a percentage of the chart radius. For example, radius 200 and
            // holeRadius 50 give 200 × 0.5 − 1.8 = 98.2. That sets a square about 196 px wide.
            val r = mChart.radius * (mChart.holeRadius / 100) - 1.8f
            drawable.setBounds(
                    (center.x - r).toInt(),
                    (center.y - r).toInt(),
                    (center.x + r).toInt(),
                    (center.y + r).toInt())
            drawable.draw(c)
        }
    }
}
