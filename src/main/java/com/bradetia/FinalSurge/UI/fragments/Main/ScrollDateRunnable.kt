/*
 * Debounced scroll task that carries the selected day over to the calendar's new page and then
 * scrolls the calendar to it.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import com.mikesu.horizontalexpcalendar.HorizontalExpCalendar
import com.mikesu.horizontalexpcalendar.common.Config
import com.mikesu.horizontalexpcalendar.common.Utils
import com.bradetia.FinalSurge.R

import org.joda.time.DateTime

internal class ScrollDateRunnable(private val listener: CalendarListener, private val dateTime: DateTime) : Runnable {

    override fun run() {
        // After a double tap, selectedDate is left unchanged. The flag is cleared at the end in
        // either case.
        if (!listener.fragment.doubleTapEvent) {
            if (Utils.isMonthView) {
                val maxDate = dateTime.dayOfMonth().maximumValue
                // A non-negative Config.selectionDateOnScroll takes precedence over the currently
                // selected day of month.
                val targetDate = if (Config.selectionDateOnScroll >= 0) Config.selectionDateOnScroll else listener.fragment.selectedDate.dayOfMonth
                // The day is clamped to the month's length. Day 31 scrolled into a 30-day month
                // becomes the 30th, and into a leap-year February becomes the 29th.
                listener.fragment.selectedDate = dateTime.withDayOfMonth(if (targetDate <= maxDate) targetDate else maxDate)
            } else {
                // Week view keeps the weekday, so a selected Wednesday stays a Wednesday in the
                // new week.
                listener.fragment.selectedDate = dateTime.withDayOfWeek(listener.fragment.selectedDate.dayOfWeek)
            }
        }
        val calendar = listener.fragment.requireView().findViewById<HorizontalExpCalendar>(R.id.calendar)
        calendar?.scrollCalendar(listener.fragment.selectedDate)
        listener.fragment.doubleTapEvent = false
    }
}
