/*
 * Shows how much time was spent in each zone in two ways: a list of progress bars and a donut pie
 * chart, with an optional header of summary values and an optional title row. Call the three
 * setters first, then call setup, because setup reads those flags only while it runs. setup builds
 * five parallel lists with one entry per zone, in zone order: colors, names, value ranges,
 * percents and durations. It passes all five to BarChartsViewListAdapter for the list, and passes
 * the colors and percents to setData for the pie. The pie's center text shows a localized time
 * label above the total time.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.ColorTemplate
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.BarChartsViewListAdapter
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.BarChartsViewData
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.DrawablePieChartCenter
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.SpannableCustomTypeface

import kotlinx.android.synthetic.main.layout_bar_zones_view.view.*
import org.jetbrains.anko.backgroundResource
import kotlin.math.roundToInt

class BarChartsView @JvmOverloads constructor(context: Context) : LinearLayout(context) {
    private var chartData: BarChartsViewData? = null
    private var showHeader: Boolean = true
    private var showTitle: Boolean = false
    private var paceDataValue: Boolean = false
    /**
     * Loaded from assets once for each view. It is applied to the three result values and to the
     * total time in the pie's center text.
     */
    private val customFont = Typeface.createFromAsset(context.assets, "fonts/BebasNeue Bold.ttf")

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_bar_zones_view, this, true)
        orientation = VERTICAL

        // Setup initial chart
        pie_chart?.description?.isEnabled = false
        pie_chart?.isRotationEnabled = false
        pie_chart?.isHighlightPerTapEnabled = false
        pie_chart?.legend?.isEnabled = false
        pie_chart?.setExtraOffsets(5f, 10f, 5f, 5f)
        pie_chart?.dragDecelerationFrictionCoef = 0.95f
        pie_chart?.isDrawHoleEnabled = true
        pie_chart?.setTransparentCircleColor(Color.WHITE)
        // The transparent circle at 76 is wider than the hole at 66, so a translucent ring appears
        // around the hole's edge.
        pie_chart?.holeRadius = 66f
        pie_chart?.transparentCircleRadius = 76f
        pie_chart?.setDrawCenterText(true)

        // These are default labels. When the header is shown, setup replaces the zones_title text
        // with the data's title.
        zones_title?.text = localized("msg_heart_rate_bpm")
        average_label?.text = localized("msg_average")
        weighted_label?.text = localized("msg_weighted")
        max_label?.text = localized("msg_max")
    }

    /**
     * Only setup reads this flag, so it must be set before setup is called.
     */
    fun setShowHeader(show: Boolean) {
        showHeader = show
    }

    fun setShowTitle(show: Boolean) {
        showTitle = show
    }

    /**
     * When set, the header's history grid is hidden, and zones with both bounds are formatted as
     * pace values instead of whole numbers.
     */
    fun setPaceDataValueFormat(value: Boolean) {
        paceDataValue = value;
    }

    fun setup(
            data: BarChartsViewData
    ) {
        chartData = data

        // With the header shown, the summary rows are filled in. Without it, the options, history
        // grid and borders are all hidden.
        if (showHeader) {
            // Update zone details option
            button_edit_zones?.visibility = View.GONE
            if (paceDataValue) {
                // History section is hidden for pace values
                history_grid_layout?.visibility = View.GONE
            } else {
                history_grid_layout?.visibility = View.VISIBLE
                // Shows "-" when the data has no average or maximum.
                average_result?.text = chartData?.valueAverage?.toString() ?: "-"
                max_result?.text = chartData?.valueMax?.toString() ?: "-"

                button_edit_zones?.setOnClickListener(data.onEditButtonClick)
            }

            // Update Zone details content
            option_layout?.visibility = View.VISIBLE
            border_bottom?.visibility = VISIBLE
            border_top?.visibility = VISIBLE
            zones_title?.text = chartData?.title
            // The weighted row is shown only when a weighted value exists. This method hides it
            // otherwise and never sets it back to visible.
            if (chartData?.valueWeighted != null) {
                weight_result?.text = chartData?.valueWeighted?.toString()
            } else {
                weighted_label?.visibility = View.GONE
                weight_result?.visibility = View.GONE
            }

            average_result?.typeface = customFont
            max_result?.typeface = customFont
            weight_result?.typeface = customFont
        } else {
            option_layout?.visibility = View.GONE
            history_grid_layout?.visibility = View.GONE
            border_bottom?.visibility = GONE
            border_top?.visibility = GONE
        }

        // Update title view
        if (showTitle) {
            titleContainer?.visibility = View.VISIBLE
            sportTitle?.text = chartData?.title
            sportSubTitle?.text = chartData?.subTitle
            data.titleIcon?.let {
                sportTitleIcon?.backgroundResource = it
            }
        } else {
            titleContainer?.visibility = View.GONE
        }

        // Update zones list
        val barColors = mutableListOf<Int>()
        val zoneDescriptions = mutableListOf<String>()
        val valueRanges = mutableListOf<String>()
        val timePercent = mutableListOf<Int>()
        val timePeriod = mutableListOf<String>()
        chartData?.zones?.let {
            val baseColors = resources.getIntArray(R.array.barColors)
            val zoneCount = it.size
            // Spreads the zones across the palette. For example, 10 palette colors and 5 zones
            // give a step of 2, so zones 0 to 3 take colors 0, 2, 4 and 6. Zero zones give a step
            // of 0, which avoids dividing by zero. More zones than colors also give 0, so every
            // zone except the last takes the first color.
            val step = if (zoneCount > 0) baseColors.size / zoneCount else 0

            it.forEachIndexed { index, zone ->
                zoneDescriptions.add(zone.name ?: "")
                // A zone with no lower bound is shown as "<high", and a zone with no upper bound
                // as ">low".
                if (zone.unitLow == null) {
                    valueRanges.add(String.format(
                            "<%.0f",
                            zone.unitHigh
                    ))
                } else if (zone.unitHigh == null) {
                    valueRanges.add(String.format(
                            ">%.0f",
                            zone.unitLow
                    ))
                } else {
                    when {
                        // For a non-bike pace, both bounds are rounded to whole seconds, and the
                        // larger one is printed first. For example, bounds of 270 and 300 give the
                        // duration for 300, then " - ", then the duration for 270. Each duration
                        // is the hours, minutes and seconds parts from
                        // DateUtils.convertSecondsToTimeDuration joined together.
                        paceDataValue && chartData?.isBike == false -> {
                            val unitHigh = zone.unitHigh!!.roundToInt()
                            val unitLow = zone.unitLow!!.roundToInt()
                            val lowerTimeValues = if (unitHigh < unitLow) unitLow else unitHigh

                            val lower = DateUtils.convertSecondsToTimeDuration(lowerTimeValues)
                            val lowerValue = lower["hours"] + lower["minutes"] + lower["seconds"]

                            val higher = DateUtils.convertSecondsToTimeDuration(if (unitHigh < unitLow) unitHigh else unitLow)
                            val higherValue = higher["hours"] + higher["minutes"] + higher["seconds"]

                            valueRanges.add("$lowerValue - $higherValue")
                        }
                        // A bike pace keeps two decimals and keeps the order low then high. All
                        // other values are rounded to whole numbers.
                        paceDataValue && chartData?.isBike == true -> {
                            valueRanges.add(String.format(
                                    "%.2f - %.2f",
                                    zone.unitLow,
                                    zone.unitHigh
                            ))
                        }
                        else -> {
                            valueRanges.add(String.format(
                                    "%.0f - %.0f",
                                    zone.unitLow,
                                    zone.unitHigh
                            ))
                        }

                    }
                }

                // The percent is time × 100 / total, rounded. For example, 90 out of 600 gives 15.
                // A null or zero total gives 0. A zone whose time is null throws here and again at
                // the duration string.
                val totalTime = chartData?.totalTime
                if (totalTime != null && totalTime > 0.0) {
                    timePercent.add(((zone.time!! * 100).toDouble() / totalTime).roundToInt())
                } else {
                    timePercent.add(0)
                }

                timePeriod.add(DateUtils.getTimeString(zone.time!!))
                // The last zone always takes the palette's final color, whatever the step is.
                if (index == zoneCount - 1) {
                    barColors.add(baseColors[baseColors.size - 1])
                } else {
                    barColors.add(baseColors[index * step])
                }
            }
        }
        // The adapter matches up the parallel lists by index, so all of them must hold the same
        // number of entries.
        val adapter = BarChartsViewListAdapter(context, progress_bar_list, zoneDescriptions, valueRanges, timePeriod, timePercent, barColors, paceDataValue, Measurements.formatUnits(""))
        progress_bar_list.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is turned off here.
        progress_bar_list.setNestedScrollingEnabled(false)
        progress_bar_list.adapter = adapter

        setData(barColors, timePercent)
    }

    private fun setData(barColors: MutableList<Int>, timePercent: MutableList<Int>) {
        val entries = ArrayList<PieEntry>()
        // Each zone becomes one slice sized by its rounded percent. The chart draws slices in
        // proportion to these values, so rounded totals that differ from 100 still fill the
        // circle.
        for (i in timePercent.indices) {
            entries.add(PieEntry(timePercent[i].toFloat()))
        }
        val dataSet = PieDataSet(entries, null).apply {
            setDrawIcons(false)

            // The list is copied because the adapter holds the same barColors list. Adding holo
            // blue to barColors itself would give the adapter an extra color.
            val colors: MutableList<Int> = ArrayList(barColors)
            colors.add(ColorTemplate.getHoloBlue())

            setColors(colors)
            sliceSpace = 5f
        }

        val data = PieData(dataSet)
        // No values are drawn on the slices.
        data.setDrawValues(false)

        pie_chart?.apply {
            centerText = generateCenterSpannableText()
            this.data = data

            val animator = getAnimator()
            val viewPortHandler = getViewPortHandler()
            // The default renderer is replaced with one built from this chart's own animator and
            // viewport handler. invalidate then redraws the chart with the new data.
            setRenderer(DrawablePieChartCenter(this, animator, viewPortHandler));

            invalidate()
        }
    }

    private fun generateCenterSpannableText(): SpannableString {
        val start = localized("msg_time")
        // The leading newline puts the label on the first line and the total time on the second. A
        // null total is shown as a time of 0.
        val end = "\n" + DateUtils.getTimeString(chartData?.totalTime ?: 0.0) + "\n"

        val s = SpannableString(start + end)
        // The label is drawn at 1.1× size, normal style. Every character from the first newline to
        // the end also gets the 2× span below, on top of the 1.2× span on that first newline.
        s.setSpan(RelativeSizeSpan(1.1f), 0, start.length, 0)
        s.setSpan(RelativeSizeSpan(1.2f), start.length, start.length + 1, 0)
        s.setSpan(StyleSpan(Typeface.NORMAL), 0, start.length, 0)
        s.setSpan(ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.regularText)), 0, s.length, 0)
        s.setSpan(
            RelativeSizeSpan(2f),
            start.length,
            s.length,
            0
        )

        // Only the part after the label, the newlines and the total time, uses the custom font.
        s.setSpan(
            SpannableCustomTypeface(null, customFont),
            start.length,
            s.length,
                0
            )
        return s
    }
}
