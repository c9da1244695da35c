package com.bradetia.FinalSurge.util

import android.text.format.DateFormat
import com.mikesu.horizontalexpcalendar.common.Config
import com.bradetia.FinalSurge.extensions.localized
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import org.joda.time.DateTime
import org.joda.time.Period

/**
 * Central place for all date conversions to and from string, etc.
 * Date library is Joda. For more info see in Calendar Utils
 */
object DateUtils {
    /**
     * @param dateTime - The DateTime instance to convert to String.
     * @return String with format like: July 2018.
     */
    fun formatDateToMonthYear(dateTime: DateTime): String {
        // Config.shortMonths is indexed from zero while Joda months run 1 to 12, so July (7) reads
        // entry 6; the name is lowercased and then its first letter raised.
        return Config.shortMonths[dateTime.monthOfYear - 1].toLowerCase().capitalize() + dateTime.toString(" yyyy")
    }

    /**
     * @param dateTime - The DateTime instance to convert to String.
     * @return String with format like: 2018-07-30.
     */
    fun formatDateToString(dateTime: DateTime): String {
        return dateTime.toString("yyyy-MM-dd")
    }

    /**
     * @param date - The Date instance to convert to String.
     * @return String with format like: 2018-07-30.
     */
    fun formatDateToString(date: Date): String {
        return formatDateToString(DateTime(date))
    }

    /**
     * @param date - The Date instance to convert to String.
     * @param format- String format represents How to print the date: "yyyy-MM-dd".
     * @return String with format like: 2018-07-30 or preset format.
     */
    fun formatDateToString(date: Date, format: String): String {
        return DateTime(date).toString(format)
    }

    fun formatCoachDate(dateTime: DateTime) : String {
        return dateTime.toString("MMM dd, yyyy")
    }

    fun formatWorkoutMergeDate(dateTime: DateTime) : String {
        return dateTime.toString("dd MMM, yyyy")
    }

    fun formatVitalsDate(date: Date) : String{
        return DateTime(date).toString("EEE, MMM dd, yyyy")
    }

    /**
     * @param date - The Date instance to convert to String.
     * @param withTime- Should the String representation contain also time info.
     * @return "Today", "Yesterday", a weekday name or the day and month, relative to now.
     */
    fun formatMessageBoardDate(date: Date, withTime: Boolean = false): String {
        val now = Calendar.getInstance()
        val cal = Calendar.getInstance()
        cal.time = date

        // Calendar days are compared field by field, so a date on the last day of the previous
        // month never reads as "Yesterday"; it falls to the other-month branch.
        val text = if (cal[Calendar.YEAR] == now[Calendar.YEAR]) {
            if (cal[Calendar.MONTH] == now[Calendar.MONTH]) {
                when {
                    now[Calendar.DAY_OF_MONTH] == cal[Calendar.DAY_OF_MONTH] -> {
                        // Today
                        if (withTime) "Today, ".plus(DateFormat.format("HH:mm aa", cal)) else "Today"
                    }
                    now[Calendar.DAY_OF_MONTH] - cal[Calendar.DAY_OF_MONTH] == 1 -> {
                        // Yesterday
                        if (withTime) "Yesterday, ".plus(DateFormat.format("HH:mm aa", cal)) else "Yesterday"
                    }
                    else -> {
                        // Any other day of this month
                        val dayDiff = now[Calendar.DAY_OF_MONTH] - cal[Calendar.DAY_OF_MONTH]
                        when {
                            // A gap of 2 to 6 days in the same month shows the weekday name, e.g.
                            // today the 10th and the date the 5th gives a gap of 5.
                            2 <= dayDiff && 6 >= dayDiff -> {
                                // if within last week
                                if (withTime) DateFormat.format("EEEE, HH:mm aa", cal) else DateFormat.format("EEEE", cal)
                            }
                            else -> {
                                // otherwise show day and month
                                DateFormat.format("dd MMMM", cal)
                            }
                        }
                    }
                }
            } else {
                // otherMonth
                DateFormat.format("dd MMMM", cal)
            }
        } else {
            // otherYear
            DateFormat.format("dd MMMM yyyy", cal)
        }

        // DateFormat prints the am/pm marker in upper case; this lowers it, and would also touch
        // any "AM" or "PM" inside a month or weekday name.
        return text.toString().replace("AM", "am").replace("PM", "pm")
    }

    fun formatMessageBoardDateShort(date: String?, withAgo: Boolean = false): String {
        // Joda parses an ISO string and keeps its offset; "now" is taken in that same zone so both
        // local times are compared on one clock.
        val dateTime = DateTime.parse(date)
        val now = DateTime.now(dateTime.zone)

        val dif = Period(dateTime.toLocalDateTime(), now.toLocalDateTime())

        // Only the largest nonzero unit is shown, e.g. 1 month 3 days gives "1mo"; under one
        // minute, or a future date, leaves the text empty and it becomes "now".
        var text = when {
            dif.years > 0 -> "${dif.years}y"
            dif.months > 0 -> "${dif.months}mo"
            dif.weeks > 0 -> "${dif.weeks}w"
            dif.days > 0 -> "${dif.days}d"
            dif.hours > 0 -> "${dif.hours}h"
            dif.minutes > 0 -> "${dif.minutes}m"
            else -> ""
        }

        if (text.isEmpty())
            text = localized("msg_now")
        else if (withAgo) {
            text += " " + localized("msg_ago")
        }

        return text
    }

    fun formatDateToStringByDateFormat(dateTime: DateTime, dateFormat: String): String {
        // Upper-case Y and D in an incoming pattern mean week-year and day-of-year to Joda; they
        // are lowered so "YYYY-MM-DD" prints calendar year and day of month.
        return dateTime.toString(dateFormat
                .replace("Y", "y", ignoreCase = false)
                .replace("D", "d", ignoreCase = false))
    }

    fun formatDateToStringByDateFormat(date: Date, dateFormat: String): String {
        return DateTime(date).toString(dateFormat
                .replace("Y", "y", ignoreCase = false)
                .replace("D", "d", ignoreCase = false))
    }

    /**
     * @param seconds - The time in seconds to convert to human readable hh:mm:ss.
     * @return Map with hours, minutes, seconds and type that represent hours, minutes or seconds.
     */
    fun convertSecondsToTimeDuration(seconds: Int): Map<String, String> {
        // Example: 3725 seconds gives hours 1, minutes 2, seconds 5, which maps to "1:", "02:",
        // "05" with type "hr".
        val totalSec = seconds
        val hours = totalSec / 3600
        val minutes = (totalSec - hours * 3600) / 60
        val seconds = totalSec - (hours * 3600 + minutes * 60)
        return hashMapOf(
                "hours" to if (hours > 0) "$hours:" else "",
                "minutes" to when {
                    // Without hours the minutes are left unpadded, so 125 seconds gives "2:" and
                    // "05".
                    hours == 0 -> "$minutes:"
                    minutes > 9 -> "$minutes:"
                    minutes <= 0 -> "00:"
                    else -> "0$minutes:"
                },
                "seconds" to if (seconds > 9) seconds.toString() else if (seconds > 0) "0$seconds" else "00",
                "type" to if (hours > 0) "hr" else if (minutes > 0) "min" else "sec"
        )
    }

    fun getTimeString(totalSeconds: Float): String {
        return getTimeString(totalSeconds.roundToInt())
    }

    fun getTimeString(totalSeconds: Double): String {
        // The double is rounded first and then passed on as a float, which the float overload
        // rounds again to an int.
        return getTimeString(totalSeconds.roundToInt().toFloat())
    }

    fun getDurationString(duration: Double): String {
        val totalSeconds = duration.roundToInt()
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds - hours * 3600) / 60
        // Hours are not capped at 24, so 90061.4 seconds gives "25:01:01".
        val seconds = totalSeconds % 60
        return "%d:%02d:%02d".format(hours, minutes, seconds)
    }

    /**
     * format: h+:mm:ss
     * @param totalSeconds total seconds to convert
     * @return Time in string format (h+:mm:ss)
     */
    fun getTimeString(totalSeconds: Int): String {
        val hours = timeToText(totalSeconds / 3600)
        val minutes = timeToText((totalSeconds % 3600) / 60)
        val seconds = timeToText(totalSeconds % 60)

        // The hours part is dropped when zero, so 125 seconds gives "02:05" before the
        // leading-zero trim below.
        var timeResult = if (hours == "00") "" else "$hours:"

        timeResult += "%s:%s".format(minutes, seconds)

        // Only one leading zero is removed: "02:05" becomes "2:05" and "00:45" becomes "0:45".
        if (timeResult.startsWith("0")) {
            timeResult = "0".toRegex().replaceFirst(timeResult, "")
        }

        return timeResult
    }

    fun getTimeStringWithType(totalSeconds: Int) : Map<String, String> {
        val hashMap = HashMap<String, String>()
        val time = getTimeString(totalSeconds)
        val type = when {
            totalSeconds < 60 -> "sec"
            // The type tracks the same bounds as getTimeString: under a minute is "sec", under an
            // hour is "min".
            totalSeconds in 60..3599 -> "min"
            else -> "hr"
        }

        hashMap["time"] = time
        hashMap["type"] = type
        return hashMap
    }

    private fun timeToText(number: Int): String {
        return "%02d".format(number)
    }

    /**
     * @param date - The date we want to convert to string.
     * @return A short string of the format: yyyy-MM-dd'T'00:00:00.
     */
    fun getShortDateStringFromDate(date: Date): String {
        val dateTime = DateTime(date)
        // The time of day is written as literal zeros; only the date part comes from the input.
        return dateTime.toString("yyyy-MM-dd'T'00:00:00")
    }

    /**
     * @param date - The date in string form we want to convert to Date.
     * @param format - The format the date string is written in.
     * @return The parsed date, or the current date if it can't be parsed.
     */
    fun getDateFromString(date: String?, format: String): Date {
        return try {
            val inputFormatter = SimpleDateFormat(format, Locale.getDefault())
            // Any parse failure, including a null string, falls through to the catch and returns
            // the current time rather than failing.
            inputFormatter.parse(date)
        } catch (e: Exception) {
            Date()
        }
    }

    /**
     * @param date - A date string in the format: yyyy-MM-dd'T'HH:mm:ss.
     * @return The parsed date, or the current date if it can't be parsed.
     */
    fun getDateFromShortDateString(date: String?): Date {
        val format = "yyyy-MM-dd'T'HH:mm:ss"
        return getDateFromString(date, format)
    }

    fun getDateFromShortTimeString(time: String): Date {
        val format = "HH:mm:ss"
        return getDateFromString(time, format)
    }

    fun getEndDateOfPeriodWeek(startDate: Date): Date {
        val calendar = CalendarUtils.getCalendarInstance()
        calendar.time = startDate
        // This moves the date seven days later.
        calendar.add(Calendar.DAY_OF_WEEK, 7)
        return calendar.time
    }

    fun addDaysToDate(startDate: Date, days: Int): Date {
        val calendar = CalendarUtils.getCalendarInstance()
        calendar.time = startDate
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return calendar.time
    }

    fun getDateDifferenceInDays(start: DateTime, end: DateTime): Int {
        // Subtracting end's millis from start gives the signed gap; integer division by 86400000
        // ms drops partial days, so 36 hours counts as 1.
        val difference = start.minus(end.millis)
        return abs(difference.millis / 86400000).toInt()
    }
}
