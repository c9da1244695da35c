/*
 * Labels X-axis values as time strings when type is 0, otherwise as the value to one decimal
 * followed by units, e.g. 4 with "km" gives "4.0 km".
 */
package com.bradetia.FinalSurge.formatters

import com.github.mikephil.charting.formatter.ValueFormatter
import com.bradetia.FinalSurge.util.DateUtils

class XAxisValueFormatter(
        private val type: Int,
        private val units: String
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {

        return when(type) {
            0 -> DateUtils.getTimeString(value)
            else -> "%.1f %s".format(value, units)
        }
    }
}
