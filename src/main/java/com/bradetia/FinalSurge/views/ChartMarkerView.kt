package com.bradetia.FinalSurge.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.ChartViewDataSet
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import kotlin.math.roundToInt

/** Custom implementation of [MarkerView] which displays a popup marker on a selected data point.
 * UI is defined in res/layout/layout_chart_marker_view.xml */
class ChartMarkerView(
        context: Context,                      // Activity context
        private val dataSets: ArrayList<ChartViewDataSet>,        // List of data sets associated with a graph
        private val bottomMarker: View   // The view that exists in parent activity
) : MarkerView(context, R.layout.layout_chart_marker_view) {

    private var mOffset: MPPointF? = null
    private var currentLabel: String? = null

    /** View containing the marker point dot, for color-coding. */
    val pointer: View = findViewById(R.id.marker_point)

    override fun markerOutsideXAxis(b: Boolean?) {
        // A null argument throws NullPointerException here before the Boolean overload runs.
        markerOutsideXAxis(b!!)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val set = dataSets[highlight.dataSetIndex]
        // A ColorStateList with one empty state set matches every view state, so the tint applies
        // whether the dot is pressed, enabled or in any other state.
        ViewCompat.setBackgroundTintList(findViewById(R.id.marker_point), ColorStateList(arrayOf(intArrayOf()), intArrayOf(set.getColor(context))))
        super.refreshContent(e, highlight)
    }

    /** Builds the marker label from the given [value] and [units], and tints the marker dot and
     * info box with the given [color]. **/
    fun setText(value: Float, units: String, color: Int) {
        val labeltext: String = when {
            // The first matching branch wins, so a unit string containing "min/" is always shown
            // as a time string even if it also contains a later unit name.
            units.contains("min/") -> {
                DateUtils.getTimeString(value)
            }
            units.contains(Measurements.Speed.mps.name) || units.contains(Measurements.Pace.mp.value)
                    || units.contains(Measurements.Pace.kp.value)
                    || units.contains(Measurements.Weight.kg.name) || units.contains(Measurements.Weight.lbs.name)
                    || units.contains(Measurements.Other.hrs.value) -> {
                // String.format uses the default locale, so the decimal separator may be a comma.
                String.format("%.1f", value)
            }
            else -> {
                value.roundToInt().toString()
            }
        }
        // The label keeps the units string verbatim after the formatted value, separated by one
        // space.
        currentLabel = "$labeltext $units"
        ViewCompat.setBackgroundTintList(findViewById(R.id.marker_point), ColorStateList(arrayOf(intArrayOf()), intArrayOf(color)))
        ViewCompat.setBackgroundTintList(findViewById(R.id.marker_infobox), ColorStateList(arrayOf(intArrayOf()), intArrayOf(color)))
        super.requestLayout()
    }

    override fun getOffset(): MPPointF {
        // center the marker horizontally and vertically
        mOffset = MPPointF((-(width / 2)).toFloat(), (-(height / 2)).toFloat())
        return mOffset!!
    }

    /** Moves the bottom marker along the x-axis with the pointer, clamped to the canvas bounds,
     * and hides it while the pointer is outside the canvas. */
    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        super.draw(canvas, posX, posY)

        // With bottomMarker width 100 and posX 30, this gives -20, so it is clamped to 0 and stays
        // fully on the canvas.
        var targetX = posX - (bottomMarker.width / 2)
        if (posX - (bottomMarker.width / 2) < 0)
            targetX = 0f
        else if (posX + (bottomMarker.width / 2) > canvas.width)
            targetX = (canvas.width - bottomMarker.width).toFloat()
        bottomMarker.x = targetX

        // Visibility checks the raw posX, not the clamped targetX, so the bottom marker hides as
        // soon as the point leaves the canvas.
        bottomMarker.visibility = if (posX < 0 || posX > canvas.width) View.INVISIBLE else View.VISIBLE
    }

    fun markerOutsideXAxis(outside: Boolean) {
        val container = findViewById<RelativeLayout>(R.id.markerContainer)
        container.visibility = if (outside) View.INVISIBLE else View.VISIBLE
    }
}
