/*
 * Labels a history chart's Y axis: zero gets no label, duration charts get time strings, and other
 * charts get numbers whose precision depends on the chart maximum.
 */
package com.bradetia.FinalSurge.formatters

import com.github.mikephil.charting.formatter.ValueFormatter
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import kotlin.math.roundToInt

class HistoryYAxisValueFormatter(
        private val type: String,
        private val maxChartValue: Float
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {

        if (value == 0f) return ""
        if (type == Measurements.FilterType.Duration.value) return DateUtils.getTimeString(value)
        // Small ranges need decimals: with a max of 2.5, value 1.25 shows "1.25"; with a max of
        // 10, value 7.6 shows "8".
        if (maxChartValue < 3) return "%.2f".format(value)
        return value.roundToInt().toString()
    }
}
