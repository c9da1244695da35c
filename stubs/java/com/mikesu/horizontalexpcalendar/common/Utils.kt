// Stand-in for HorizontalExpCalendar's Utils (a fork): positions of the day, week and month pages.
package com.mikesu.horizontalexpcalendar.common

import org.joda.time.DateTime
import org.joda.time.Days
import java.text.DateFormatSymbols

object Utils {
    val isMonthView: Boolean
        get() = Config.viewPagerType == Config.ViewPagerType.MONTH

    @JvmName("isMonthViewNow")
    fun isMonthView(): Boolean = isMonthView

    /** Sunday first, as column (i + 1 + firstDayOffset()) % 7 expects. */
    fun getShortDayNames(): Array<String> = DateFormatSymbols.getInstance().shortWeekdays.copyOfRange(1, 8)

    fun firstDayOffset(): Int = if (Config.FIRST_DAY_OF_WEEK == Config.FirstDay.SUNDAY) -1 else 0

    fun isWeekendByColumnNumber(column: Int): Boolean {
        val day = (column + 1 + firstDayOffset()) % 7
        return day == 0 || day == 6
    }

    /** The first day of the week that holds the date, at the start of the day. */
    fun weekStart(date: DateTime): DateTime {
        val day = date.withTimeAtStartOfDay()
        return day.minusDays((day.dayOfWeek - 1 - firstDayOffset()) % 7)
    }

    fun daysPositionFromDate(date: DateTime): Int = Days.daysBetween(Config.startDate.toLocalDate(), date.toLocalDate()).days

    fun getDateByDayPosition(position: Int): DateTime = Config.startDate.plusDays(position)

    fun weekPositionFromDate(date: DateTime): Int =
        Days.daysBetween(weekStart(Config.startDate).toLocalDate(), weekStart(date).toLocalDate()).days / 7

    /** The last day of the week at the position. */
    fun getDateByWeekPosition(position: Int): DateTime = weekStart(Config.startDate).plusWeeks(position).plusDays(6)

    fun monthPositionFromDate(date: DateTime): Int =
        (date.year - Config.startDate.year) * 12 + date.monthOfYear - Config.startDate.monthOfYear

    fun getDateByMonthPosition(position: Int): DateTime = Config.startDate.plusMonths(position)
}
