/*
 * Labels X-axis positions with dates from a fixed map. Only positions passed in the latest
 * updateActiveDates call get a label; all others stay blank.
 */
package com.bradetia.FinalSurge.formatters

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.HashMap

class VitalsXAxisValueFormatter(
        private val dates: HashMap<Float, String>
) : ValueFormatter() {

    private var activeDates: List<Float> = mutableListOf()

    fun updateActiveDates(dates: List<Float>) {
        this.activeDates = dates
    }

    override fun getFormattedValue(value: Float): String {
        // Keys are matched by exact Float equality, so a position with rounding error gets no
        // label.
        if (activeDates.contains(value) && dates.containsKey(value)) {
            return dates[value]!!
        }
        return ""
    }
}
