// Stand-in for HorizontalExpCalendar's Config (a fork): the calendar's shared settings and state.
package com.mikesu.horizontalexpcalendar.common

import android.content.res.Resources
import org.joda.time.DateTime
import java.text.DateFormatSymbols

object Config {
    enum class FirstDay { SUNDAY, MONDAY }

    enum class ViewPagerType { WEEK, MONTH }

    const val COLUMNS = 7

    var FIRST_DAY_OF_WEEK = FirstDay.MONDAY
    var INIT_DATE: DateTime = DateTime()
    val shortMonths: MutableList<String> = DateFormatSymbols.getInstance().shortMonths.take(12).toMutableList()

    /** Position 0 of the day, week and month pagers is the first day of startDate's year. */
    val startDate: DateTime = DateTime().minusYears(10).withDayOfYear(1).withTimeAtStartOfDay()
    val endDate: DateTime = DateTime().plusYears(10).dayOfYear().withMaximumValue().withTimeAtStartOfDay()

    var viewPagerType = ViewPagerType.WEEK
    var selectionDate: DateTime = DateTime()

    /** A day of the page on screen: the first of its month, or the last of its week. */
    var scrollDate: DateTime = DateTime()

    /** Day of month to select after scrolling the month view; negative when none is set. */
    var selectionDateOnScroll = -1

    val cellWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels / COLUMNS

    @JvmName("selectionDateOf")
    fun getSelectionDate(): DateTime = selectionDate

    @JvmName("scrollDateOf")
    fun getScrollDate(): DateTime = scrollDate
}
