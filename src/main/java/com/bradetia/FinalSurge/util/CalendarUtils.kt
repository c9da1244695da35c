/*
 * Provides calendar helpers. Month titles are read from string-array resources by zero-based month
 * index and passed through localized(). Days in a month follow Gregorian leap-year rules.
 */
package com.bradetia.FinalSurge.util

import android.content.Context

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.localized

import java.util.Calendar

object CalendarUtils {

    fun getCalendarInstance(): Calendar {
        return Calendar.getInstance()
    }

    fun getMonthTitle(month: Int, context: Context): String {
        val months = context.resources.getStringArray(R.array.monthsTitles)
        // month is used directly as the array index, matching Calendar.JANUARY = 0. A value
        // outside the array throws ArrayIndexOutOfBoundsException.
        val title = months[month]
        return title.localized()
    }

    fun getMonthShortTitle(month: Int, context: Context): String {
        val months = context.resources.getStringArray(R.array.monthsTitlesShort)
        val title = months[month]
        return title.localized()
    }

    fun getDaysInMonth(month: Int, year: Int): Int {
        when (month) {
            Calendar.JANUARY, Calendar.MARCH, Calendar.MAY, Calendar.JULY, Calendar.AUGUST, Calendar.OCTOBER, Calendar.DECEMBER -> return 31
            Calendar.APRIL, Calendar.JUNE, Calendar.SEPTEMBER, Calendar.NOVEMBER -> return 30
            // For example, 2024 gives 29, 1900 gives 28 because it is divisible by 100 but not by
            // 400, and 2000 gives 29.
            Calendar.FEBRUARY -> return if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28
            else -> throw IllegalArgumentException("Invalid Month")
        }
    }
}
