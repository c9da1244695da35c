/*
 * Callers set the data and listener, then call initViews and setup; refreshCharts reruns both
 * after the data changes. The view keeps no selection of its own. It writes the visible indices
 * and the last selection back into ChartViewData. shownSets maps each chart line to its data set,
 * so indices stored in ChartViewData count all data sets, while chart highlights count only the
 * shown lines.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.ColorUtils

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.formatters.InvertedFillFormatter
import com.bradetia.FinalSurge.models.ChartViewData
import com.bradetia.FinalSurge.models.ChartViewDataSet
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers

import kotlin.math.roundToInt

/**
 * The data sets of a ChartViewData as lines over one x axis (their values are normalised, so they
 * share no y axis), with a legend that switches each line on or off. A tap selects a value: the
 * marker shows on it, the line under it is filled, and the box below the chart names the value.
 * Selection, visible lines and type changes are kept in the ChartViewData and told to the
 * listener, so another view of the same data can follow.
 */
class ChartView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    /**
     * Shared with other views and changed in place: visibleCharts, lastSelectedHighlight and
     * lastSelectedHighlightIndex are written here.
     */
    private var data: ChartViewData? = null
    private var listener: ChartViewListener? = null
    // The data sets drawn now, in the order of the chart's lines.
    private var shownSets: List<ChartViewDataSet> = listOf()

    private val chart = LineChart(context).apply { id = R.id.vitals_chart }
    private val legend = LinearLayout(context)
    private val bottomMarker = LinearLayout(context).apply { id = R.id.marker_bottom_infobox }
    private val bottomMarkerText = TextView(context)
    private val markerArrow = ImageView(context).apply { id = R.id.markerArrow }

    init {
        orientation = VERTICAL
        val padding = Helpers.convertDpToPx(getContext(), 8F)

        legend.orientation = HORIZONTAL
        legend.setPadding(padding, padding, padding, padding)
        addView(legend, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        chart.setExtraOffsets(8f, 8f, 8f, 8f)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.axisLeft.isEnabled = false
        chart.axisRight.isEnabled = false
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.setMultiLineLabel(true)
        chart.xAxis.textColor = Helpers.getColor(getContext(), R.color.regularText)
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                onSelected(h)
                // The listener is told only after onSelected has stored the selection in data, so
                // it can read it there.
                listener?.onChartAction(ChartViewAction.HighlightChange)
            }

            // Clearing the selection leaves the stored one in data, so the next setup brings it
            // back.
            override fun onNothingSelected() {}
        })
        addView(chart, LayoutParams(LayoutParams.MATCH_PARENT, Helpers.convertDpToPx(getContext(), 220F)))

        // The box under the chart follows the selected point along the x axis (ChartMarkerView
        // moves it).
        val markerRow = FrameLayout(getContext())
        bottomMarker.orientation = VERTICAL
        bottomMarker.gravity = Gravity.CENTER_HORIZONTAL
        bottomMarkerText.setPadding(padding, padding / 2, padding, padding / 2)
        bottomMarkerText.setTextColor(Color.WHITE)
        bottomMarker.addView(bottomMarkerText)
        markerArrow.setImageResource(R.drawable.icon_fullscreen)
        markerArrow.visibility = View.GONE
        bottomMarker.addView(markerArrow)
        markerRow.addView(bottomMarker, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(markerRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Only stores the data; nothing is drawn until initViews and setup, or refreshCharts, run.
     */
    fun setData(data: ChartViewData?) {
        this.data = data
    }

    fun setListener(listener: ChartViewListener) {
        this.listener = listener
    }

    /** Builds the legend: one entry per data set, in its colour, dimmed while its line is off. */
    fun initViews() {
        // The legend is cleared before the null check, so null data leaves it empty.
        legend.removeAllViews()
        val sets = data?.dataSets ?: return
        sets.forEachIndexed { index, set ->
            legend.addView(TextView(context).apply {
                text = set.title
                setTextColor(set.getColor(context))
                alpha = if (isVisible(index)) 1f else 0.4f
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                setPadding(0, 0, Helpers.convertDpToPx(context, 12F), 0)
                // The index counts all data sets, as visibleCharts does, not the shown lines.
                setOnClickListener { toggleVisible(index) }
            })
        }
    }

    /** Draws the visible data sets and selects the last selected value (or a default one). */
    fun setup() {
        val data = data ?: return
        val sets = data.dataSets ?: listOf<ChartViewDataSet>()
        shownSets = sets.filterIndexed { index, _ -> isVisible(index) }

        // Average entries are used only when both flags are on and the set has average data; other
        // sets keep their raw entries.
        val useAverage = data.averageModeEnabled && data.showAverageModeOnStart
        val lines = shownSets.map { set ->
            val entries = if (useAverage && set.hasAverageData()) set.averageEntries else set.entries
            LineDataSet(entries, set.title).apply {
                setColor(set.getColor(context))
                lineWidth = if (set.isScatterChart()) 0f else 2f
                setDrawCircles(set.isScatterChart())
                setDrawValues(false)
                // Alpha 60 of 255; the fill shows only on the selected line, which onSelected
                // sets.
                fillColor = ColorUtils.setAlphaComponent(set.getColor(context), 60)
                // A time series is drawn upside down (faster is higher), so it fills from the top.
                if (set.isInverted()) fillFormatter = InvertedFillFormatter()
            }
        }
        chart.xAxis.valueFormatter = data.xAxisValueFormatter
        chart.data = LineData(lines.map { it as ILineDataSet })
        // The marker gets a copy of shownSets, so its indices match the chart's lines.
        chart.marker = ChartMarkerView(context, ArrayList(shownSets), bottomMarker)

        // The chart's data must already be set here, since defaultHighlight reads its lines.
        val highlight = restoredHighlight(data) ?: defaultHighlight(data)
        if (highlight != null) onSelected(highlight) else {
            chart.highlightValue(null)
            // INVISIBLE keeps the box's space, so the layout does not jump when a value is
            // selected later.
            bottomMarker.visibility = View.INVISIBLE
        }
        chart.invalidate()
    }

    /** Moves the visible part of a zoomed chart so that the selected value is in its middle. */
    fun moveToHighlightedByX() {
        val highlight = chart.highlighted?.firstOrNull() ?: return
        // moveViewToX sets the left edge: with the selection at x 50 and 20 units showing, the
        // view starts at 40.
        chart.moveViewToX(highlight.x - chart.visibleXRange / 2)
    }

    fun zoomToHighlightedValue() {
        val highlight = chart.highlighted?.firstOrNull() ?: return zoomToMiddleValue()
        // fitScreen resets the zoom first, so the scale is four times the full range rather than
        // compounding on each call.
        chart.fitScreen()
        // Only x is scaled (the y factor is 1), so the y range stays whole; with x from 0 to 100,
        // 25 units show.
        chart.zoom(ZOOM_SCALE, 1f, highlight.x, highlight.y, YAxis.AxisDependency.LEFT)
    }

    fun zoomToMiddleValue() {
        val lineData = chart.data ?: return
        chart.fitScreen()
        chart.zoom(ZOOM_SCALE, 1f, (lineData.xMin + lineData.xMax) / 2, 0f, YAxis.AxisDependency.LEFT)
    }

    /** Keeps the current zoom, but pinching no longer changes it. */
    fun disableZoom() {
        chart.setScaleEnabled(false)
    }

    /** Redraws from the data as it is now, for example after another view changed it. */
    fun refreshCharts() {
        // initViews runs first so the legend alpha matches visibleCharts; moving to the selection
        // needs the highlight that setup sets.
        initViews()
        setup()
        moveToHighlightedByX()
    }

    private fun isVisible(index: Int): Boolean {
        val visible = data?.visibleCharts ?: return true
        // Null data and an empty list both mean every set is visible.
        return visible.isEmpty() || visible.contains(index)
    }

    private fun toggleVisible(index: Int) {
        val data = data ?: return
        val sets = data.dataSets ?: return
        // An empty list means all sets are shown, so it is expanded first: three sets and a tap on
        // 1 give [0, 2].
        val visible = (if (data.visibleCharts.isEmpty()) sets.indices.toMutableList() else data.visibleCharts.toMutableList())
        if (visible.contains(index)) visible.removeAll { it == index } else visible.add(index)
        // The last line stays: a chart with no lines would show nothing to select.
        if (visible.isEmpty()) return
        // Stored as a new list; turning every set on again gives all indices rather than an empty
        // list, which isVisible treats the same way.
        data.visibleCharts = visible
        refreshCharts()
        // The listener is told after the redraw, so views that follow see the new visibility and
        // selection.
        listener?.onChartAction(ChartViewAction.VisibilityChange)
    }

    /** The last selection, if its data set is still shown; its index is kept among all data sets. */
    private fun restoredHighlight(data: ChartViewData): Highlight? {
        val last = data.lastSelectedHighlight ?: return null
        val set = data.dataSets?.getOrNull(data.lastSelectedHighlightIndex ?: return null) ?: return null
        val shownIndex = shownSets.indexOf(set)
        // With sets A, B, C, B hidden and C stored at index 2, the line index is 1; a hidden set
        // gives no restore.
        return if (shownIndex >= 0) Highlight(last.x, last.y, shownIndex) else null
    }

    /**
     * The middle value of the first shown data set whose units come first in priorityCharts (or of
     * the first shown set).
     */
    private fun defaultHighlight(data: ChartViewData): Highlight? {
        val priority = data.priorityCharts.orEmpty()
        // Priority order wins over set order: with priority bpm then kg and shown sets kg, bpm,
        // the bpm set is picked.
        val set = priority.mapNotNull { units -> shownSets.firstOrNull { it.units == units } }.firstOrNull()
            ?: shownSets.firstOrNull() ?: return null
        val line = chart.data?.getDataSetByIndex(shownSets.indexOf(set)) ?: return null
        if (line.entryCount == 0) return null
        // Integer division picks the middle: 5 entries give index 2, and 4 entries also give index
        // 2.
        val entry = line.getEntryForIndex(line.entryCount / 2)
        return Highlight(entry.x, entry.y, shownSets.indexOf(set))
    }

    private fun onSelected(highlight: Highlight) {
        val data = data ?: return
        // A line index outside shownSets is ignored and nothing is stored.
        val set = shownSets.getOrNull(highlight.dataSetIndex) ?: return
        data.lastSelectedHighlight = highlight
        // Stored as an index among all data sets, so it still finds the set after lines are hidden
        // or shown.
        data.lastSelectedHighlightIndex = data.dataSets?.indexOf(set)
        chart.highlightValue(highlight)

        // Only the selected line is filled.
        chart.data?.dataSets?.forEachIndexed { index, line -> (line as? LineDataSet)?.setDrawFilled(index == highlight.dataSetIndex) }

        val entry = chart.data?.getEntryForHighlight(highlight)
        // Entries keep their value before normalising in data (see ChartViewData.normalizeCharts).
        val value = (entry?.data as? Float) ?: entry?.y ?: 0f
        (chart.marker as? ChartMarkerView)?.setText(value, set.units, set.getColor(context))
        // trim drops the trailing space when units are empty, as in "Steps: 8123".
        bottomMarkerText.text = "${set.title}: ${formatValue(value, set.units)} ${set.units}".trim()
        bottomMarker.setBackgroundColor(set.getColor(context))
        bottomMarker.visibility = View.VISIBLE
        chart.invalidate()
    }

    private fun formatValue(value: Float, units: String): String = when {
        // Units containing "min/" go through DateUtils.getTimeString instead of number formatting.
        units.contains("min/") -> DateUtils.getTimeString(value)
        // Whole values lose their decimals: 52.0 gives "52", while 52.34 gives "52.3" with the
        // default locale's separator.
        value == value.roundToInt().toFloat() -> value.roundToInt().toString()
        else -> String.format("%.1f", value)
    }

    interface ChartViewListener {
        fun onChartAction(action: ChartViewAction)
    }

    enum class ChartViewAction {
        TypeChange,
        HighlightChange,
        VisibilityChange
    }

    companion object {
        // How far a chart is zoomed in on a value: a quarter of the x range shows.
        private const val ZOOM_SCALE = 4f
    }
}
