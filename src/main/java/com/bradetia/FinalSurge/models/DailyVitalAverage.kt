package com.bradetia.FinalSurge.models

import com.bradetia.FinalSurge.extensions.hasDecimalPlaces

class DailyVitalAverage (

    /** The data.  */
    var data: Double = 0.toDouble(),

    /** The title.  */
    var title: String? = null,

    /** The measurement.  */
    var measurement: String = "",

    /** The comparison.  */
    var comparison: Double = 0.toDouble(),

    /** The is integer.  */
    var isInteger: Boolean = false,

    /** The data array.  */
    var dataArray: List<Double> = ArrayList(),

    /** The type.  */
    var type: VitalType = VitalType.Steps

) {



    /**
     * Data as string.
     *
     * @return the string
     */
    fun dataAsString(): String {
        return if (!isInteger) {
            // This uses the default locale, so the decimal separator can be a comma, for example
            // 3.5 becomes "3,50".
            String.format("%.2f", data)
        } else {
            // Integer vitals are truncated, not rounded, so 72.9 shows as "72".
            data.toInt().toString()
        }
    }

    /**
     * Data array as string.
     *
     * @return the string
     */
    fun dataArrayAsString(): String {

        // Zero entries print as "-". For example, [120.0, 0.0, 80.0] with isInteger set gives
        // "120/-/80".
        return dataArray.joinToString("/"){data->
            if (data != 0.0)
                if (!isInteger)
                    String.format("%.2f", data)
                else
                    data.toInt().toString()
            else
                "-"
        }
    }


    /**
     * Comparison as string.
     *
     * @return the string
     */
    fun comparisonAsString(): String {
        // The sign is dropped, so the caller has to show the direction of the comparison some
        // other way.
        val value = Math.abs(comparison)

        // Whole values print without decimals even when isInteger is false, for example -5.0
        // becomes "5%" and 2.5 becomes "2.50%".
        return if (!isInteger && hasDecimalPlaces(value))
            String.format("%.2f%%", value)
        else
            value.toInt().toString() + "%"
    }

    /**
     * The Enum VitalType.
     */
    enum class VitalType {

        Steps,
        Calories,

        RestingHR,

        HRVariability,

        Weight,

        WaterPercent,

        FatPercent,

        Muscle,

        SleepHours,

        AwakeHours,

        BloodPressure
    }

}
