/*
 * Turns normalized chart Y positions back into measurement labels by mapping them onto the range
 * from min to max. Types containing "min/" are shown as inverted time strings.
 */
package com.bradetia.FinalSurge.formatters

import com.github.mikephil.charting.formatter.ValueFormatter
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import kotlin.math.roundToInt

class YAxisValueFormatter(
        private val type: String,
        private val min: Float,
        private val max: Float,
        private val scale: Float,
        private val averageValue: Float
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {

        var minTmp = min
        var maxTmp = max

        // A flat range would give every label one value, so it is widened: with min = max = 100
        // and averageValue 0.5, it becomes 75 to 125.
        if (min == max) {
            minTmp = min - 0.1f*min*((averageValue)/0.2f)
            maxTmp = max + 0.1f*max*((1-averageValue)/0.2f)
        }

        // min/ values are mapped on an inverted scale
        if (type.contains("min/")) {
            return DateUtils.getTimeString(((maxTmp - minTmp)*(1-value)/scale) + minTmp)
        }

        // Linear mapping back to units, e.g. value 0.5 over 75 to 125 gives 100.
        val newVal = (value*(maxTmp-minTmp)) + minTmp

        // Weights and hours keep one decimal; every other type is rounded to a whole number.
        if (type.contains(Measurements.Weight.kg.name) || type.contains(Measurements.Weight.lbs.name) || type.contains(Measurements.Other.hrs.value)) return "%.1f".format(newVal)
        return newVal.roundToInt().toString()
    }
}
