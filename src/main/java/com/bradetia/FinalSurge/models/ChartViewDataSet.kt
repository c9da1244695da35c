/*
 * Wraps one chart series: its points, a color resource id, a title and a units label that decides
 * how the series is treated. The min and max helpers read raw values from Entry.data rather than
 * y, so they rely on ChartViewData.normalizeCharts having copied y into data first.
 */
package com.bradetia.FinalSurge.models

import android.content.Context

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.data.Entry
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.util.Measurements

class ChartViewDataSet (entries: ArrayList<Entry>,
                        color: Int,
                        title: String,
                        units: String,
                        averageEntries: ArrayList<Entry> = ArrayList<Entry>(),
                        averageYValue: Float = 0F,
                        scale: Float = 12F

) {

    var entries: ArrayList<Entry> = entries
    var color: Int = color
    var title: String = title
    var units: String = units
    var averageEntries: ArrayList<Entry> = averageEntries
    var averageYValue: Float = averageYValue
    var scale: Float = scale

    /**
     * Resolves the stored color resource id into a color int for the given context.
     */
    fun getColor(context: Context): Int{
        return ContextCompat.getColor(context, color)
    }


    fun isInverted(): Boolean{
        return units.contains("min/")
    }

        /**
         * Any units label containing "min/" counts as a time series, which normalizeCharts clamps,
         * inverts and builds average-mode entries for.
         */
        fun isTimeUnits(): Boolean{
        return units.contains("min/")
    }
    fun isScatterChart(): Boolean{
        return units == Measurements.Other.cadence.description
    }

    /**
     * The cast fails if an entry's data is not a Float. An empty list gives 0 here and 1 in
     * getMax, so the default range is 1.
     */
    fun getMin(): Float{
        return entries.map { entry -> entry.data as Float }.minOrNull() ?: 0F
    }

    /**
     * An empty list averages to NaN.
     */
    fun getAverage(): Float {
        return entries.map{ entry -> entry.y }.average().toFloat()
    }

    fun getMax(): Float{
        return entries.map { entry -> entry.data as Float }.maxOrNull() ?: 1F
    }

    /**
     * Reads the raw values kept in the data of the average-mode entries, not their scaled y.
     */
    fun getAverageMin(): Float {
       // Empty gives 0; an empty median gives NaN, and the median uses the two middle values when
       // the count is even.
       return averageEntries.map { entry -> entry.data as Float }.minOrNull() ?: 0F
    }

    fun hasAverageData(): Boolean {
        return averageEntries.isNotEmpty()
    }

    /**
     * Works on a sorted copy of the y values. For example, [4, 1, 3, 2] sorts to [1, 2, 3, 4] and
     * gives (3 + 2) / 2 = 2.5.
     */
    fun getMedian(): Float{
        val values = entries.map{ entry -> entry.y }.toMutableList()
        if (values.isEmpty()) return Float.NaN
        values.sort()
        val medianAverage = if(values.size % 2 == 0) {
            ((values[values.size / 2] + values[values.size / 2 - 1])/2)
        } else {
            (values[values.size / 2])
        }
        return medianAverage
    }

     /**
      * Adds one color for each entry whose data is a Float, so the list can be shorter than
      * entries. Values are truncated: 183.9 becomes 183 and is blue, 184 is purple, and anything
      * under 153 is red.
      */
     fun getCadenceColors(context: Context):List<Int>{
         val purple = ContextCompat.getColor(context, R.color.cadenceColorPurple)
         val blue =ContextCompat.getColor(context, R.color.cadenceColorBlue)
         val green = ContextCompat.getColor(context, R.color.cadenceColorGreen)
         val orange = ContextCompat.getColor(context, R.color.cadenceColorOrange)
         val red = ContextCompat.getColor(context, R.color.cadenceColorRed)

         val colors = ArrayList<Int>()
         entries.forEach {
             (it.data as? Float)?.toInt()?.also { value ->
                when {
                     value > 183-> {
                         colors.add(purple)
                     }
                     value in 174..183-> {
                         colors.add(blue)
                     }
                     value in 164..173-> {
                         colors.add(green)

                     }
                     value in 153..163-> {
                         colors.add(orange)

                     }
                     else -> {
                         colors.add(red)

                     }
                 }

            }



         }
         return colors
    }

}
