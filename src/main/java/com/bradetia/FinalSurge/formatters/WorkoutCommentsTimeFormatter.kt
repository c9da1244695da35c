/*
 * Formats workout comment timestamps as abbreviated month, day and year, with a period after the
 * month, through the chat library's TimeUtils.
 */
package com.bradetia.FinalSurge.formatters

import com.github.bassaer.chatmessageview.utils.ITimeFormatter
import com.github.bassaer.chatmessageview.utils.TimeUtils
import java.util.Calendar

class WorkoutCommentsTimeFormatter : ITimeFormatter {
    override fun getFormattedTimeText(createdAt: Calendar): String {
        return TimeUtils.calendarToString(createdAt, "MMM. dd, yyyy")
    }
}
