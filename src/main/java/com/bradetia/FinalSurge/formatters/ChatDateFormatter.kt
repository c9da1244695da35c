/*
 * Labels chat message times with "today" for the current calendar day and a localized weekday
 * within six days. Older or further-off messages get a month-day-year date.
 */
package com.bradetia.FinalSurge.formatters

import com.github.bassaer.chatmessageview.utils.ITimeFormatter
import com.bradetia.FinalSurge.extensions.localized
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ChatDateFormatter : ITimeFormatter {

    private val dayFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

    companion object {
        private val WEEK_DAYS = arrayOf(
            localized("msg_sunday"),
            localized("msg_monday"),
            localized("msg_tuesday"),
            localized("msg_wednesday"),
            localized("msg_thursday"),
            localized("msg_friday"),
            localized("msg_saturday"))
    }

    override fun getFormattedTimeText(createdAt: Calendar): String {

        var msgDate = dayFormat.format(createdAt.time)
        val today = Date()

        if (dayFormat.format(today) == msgDate) return localized("msg_today")

        // Each side is cut to whole days since the epoch (86,400,000 ms each), so day boundaries
        // fall at UTC midnight, not local midnight.
        val diff = today.time / (1000 * 60 * 60 * 24) -
                createdAt.time.time / (1000 * 60 * 60 * 24)

        // abs makes future timestamps within six days also get a weekday name.
        val diffInDays = java.lang.Math.abs(diff.toInt())

        if (diffInDays > 6) return msgDate

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // WEEK_DAYS, which starts at msg_sunday.
        return WEEK_DAYS[createdAt.get(Calendar.DAY_OF_WEEK) - 1]
    }
}
