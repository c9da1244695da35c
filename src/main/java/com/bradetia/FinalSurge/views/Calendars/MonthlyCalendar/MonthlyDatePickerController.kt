package com.bradetia.FinalSurge.views.Calendars.MonthlyCalendar

/**
 * Told which day the user picked in a calendar. month is 1-based (1 = January); with scrollOnly
 * the date is only to be shown, not taken as the choice.
 */
interface MonthlyDatePickerController {
    /**
     * MonthlyCalendar passes scrollOnly false for every tapped day.
     */
    fun onDayOfMonthSelected(year: Int, month: Int, day: Int, scrollOnly: Boolean)
}
