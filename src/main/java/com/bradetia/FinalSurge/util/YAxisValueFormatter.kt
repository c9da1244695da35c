/*
 * Formats chart Y-axis values with Float's default string form, so 5 shows as "5.0".
 */
package com.bradetia.FinalSurge.util

import com.github.mikephil.charting.formatter.ValueFormatter

open class YAxisValueFormatter: ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return "" + value

    }
}
