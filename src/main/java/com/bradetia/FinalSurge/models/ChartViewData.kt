/*
 * Holds one chart view's settings and data sets, and rescales each set's points into a 0–1 height
 * range so that series with different scales can be drawn together. normalizeCharts records each
 * set's raw average, thins long series with downSampleSimple, copies each raw y into Entry.data
 * and then overwrites y with the normalized value. For time series it also builds the average-mode
 * entries and sets showAverageModeOnStart. Callers should therefore read heights from y and
 * original figures from Entry.data.
 */
package com.bradetia.FinalSurge.models

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight

class ChartViewData (dataSets:  ArrayList<ChartViewDataSet>?=ArrayList(),
                     xAxisValueFormatter: ValueFormatter?=null,
                     yAxisValueFormatter: ValueFormatter?=null,
                     priorityCharts: Array<String>? = null,
                     xValues: HashMap<Float, String> = HashMap<Float,String>(),
                     averageModeEnabled: Boolean = false,
                     chartType: Int = 0,
                     xAxisUnits: String = "",
                     showAverageModeOnStart: Boolean = false,
                     visibleCharts: MutableList<Int> = ArrayList<Int>(),
                     lastSelectedHighlight: Highlight? = null,
                     lastSelectedHighlightIndex: Int? = null) {
    var dataSets:  ArrayList<ChartViewDataSet>? = dataSets
    var xValues = xValues
    var xAxisValueFormatter: ValueFormatter? = xAxisValueFormatter
    var yAxisValueFormatter: ValueFormatter? = yAxisValueFormatter
    /**
     * A series with this many points or fewer is not downsampled; longer series are cut into
     * slices of count / 170 points, using integer division.
     */
    private val limitPointsCount = 170
    var priorityCharts: Array<String>? = priorityCharts
    var averageModeEnabled: Boolean = averageModeEnabled
    var chartType: Int = chartType
    var xAxisUnits: String = xAxisUnits
    var showAverageModeOnStart: Boolean = showAverageModeOnStart
    var visibleCharts: MutableList<Int> = visibleCharts
    var lastSelectedHighlight: Highlight? = lastSelectedHighlight
    var lastSelectedHighlightIndex: Int? = lastSelectedHighlightIndex

    fun getxAxisUnits(): String {
        return xAxisUnits
    }

    fun setxAxisUnits(xAxisUnits: String) {
        this.xAxisUnits = xAxisUnits
    }

    fun getxAxisValueFormatter(): ValueFormatter? {
        return xAxisValueFormatter
    }

    fun setxAxisValueFormatter(xAxisValueFormatter: ValueFormatter) {
        this.xAxisValueFormatter = xAxisValueFormatter
    }

    fun getyAxisValueFormatter(): ValueFormatter? {
        return yAxisValueFormatter
    }

    fun setyAxisValueFormatter(yAxisValueFormatter: ValueFormatter) {
        this.yAxisValueFormatter = yAxisValueFormatter
    }

    fun getxValues(): HashMap<Float, String> {
        return xValues
    }

    fun setxValues(xValues: HashMap<Float, String>) {
        this.xValues = xValues
    }


 /**
  * Keeps the first and last points plus the lowest and highest y of each slice, then sorts by x so
  * the line still draws left to right. The output is not capped at the limit: 400 entries give
  * slice 2, so there are 200 slices of up to two points each.
  */
 private fun downSampleSimple(entries: ArrayList<Entry> = ArrayList()): ArrayList<Entry>{
        val result = ArrayList<Entry>()

        // Small datasets are returned as they are.
        val count = entries.size
        if(count <= limitPointsCount){
            return entries
        }


        // Select max and min for each slice.
        result.add(entries.first())
        val slice = count/limitPointsCount
        for (i in 1 until count step slice) {
            val lastIndexInSlice = if (i+slice-1>count-1){count-1}else{i+slice-1}

            val points = entries.slice(i .. lastIndexInSlice)
            points.minByOrNull { entry -> entry.y }.also { minEntry ->
                if(minEntry !=null && !result.contains(minEntry)) {
                    result.add(minEntry)
                }
            }

            points.maxByOrNull { entry -> entry.y }.also { maxEntry ->
                if(maxEntry != null && !result.contains(maxEntry)) {
                    result.add(maxEntry)
                }
            }

        }
        val end = entries.last()
        if (!result.contains(end)) {
            result.add(end)
        }


        // Ensure the points are in order.
        if (result.size > 1) {
            result.sortBy {
                it.x
            }
        }

        return result
    }
    fun normalizeCharts() {

        // The average comes from the full raw series, before downsampling and before time values
        // are clamped.
        dataSets?.forEach { dataSet ->
            dataSet.averageYValue = dataSet.getAverage()
            dataSet.entries = downSampleSimple(dataSet.entries)
        }

dataSets?.forEachIndexed { index, dataSet ->
            var isTimeUnits = dataSet.isTimeUnits()
            // Time values of zero or above 3599 seconds are pinned to 3599 before the copy into
            // data, so both y and data hold the clamped value.
            if(isTimeUnits){
                // normalize the times
                dataSet.entries.forEach { entry->
                    // set these as seconds
                    if (entry.y == 0F || entry.y > 3599F) {
                        entry.y = 3599F
                    }
                }
            }
            // save the original value to a data property so we can get it later.
            dataSet.entries.forEach { entry ->
                entry.data = entry.y
            }

            // getMin and getMax read Entry.data, so the copy above must come first. An empty set
            // gives min 0 and max 1.
            var max = dataSet.getMax()// we set the max here so that we have a max for the sequence.
            var min = dataSet.getMin() // we set the min value here so that we alway have a min for the sequence.
            var range = max - min
            // A flat series has no range to divide by, so all its points sit at a height set by
            // the set's index: 0.2 for the first set and 0.4 for the second.
            val offset = if(range == 0F){(index + 1)*.2F}else{0F}

            dataSet.entries.forEach { entry ->
                val value = entry.y
                // Time series are flipped so that the smallest time plots highest. With min 300
                // and max 600, a value of 360 becomes (300 − 60) / 300 = 0.8.
                entry.y = if(range==0F){offset}else if(isTimeUnits){ ((range - (value - min)))/range }else{ (value - min)/range }
            }

            if(isTimeUnits){


                // Scale factor for the average-mode entries.
                val scaleDivisor = dataSet.averageYValue+(dataSet.averageYValue-min)*2-min
                dataSet.scale = if (scaleDivisor == 0F) { 1F } else { max/ scaleDivisor }
                // Range is in seconds, so average mode starts on when the span exceeds 30 minutes.
                // Each time data set overwrites this flag.
                showAverageModeOnStart = range>30*60

                // Appends to averageEntries without clearing it first, computing y' = 1 − scale ×
                // (1 − y). With scale 2, a y of 0.8 becomes 0.6.
                dataSet.entries.forEach { entry ->
                    dataSet.averageEntries.add(Entry(entry.x, 1-dataSet.scale + entry.y*dataSet.scale, entry.data))
                }


            }
        }
    }
}
