// Stand-in for HorizontalExpCalendar's Marks (a fork): today, the selection and the workout dots, by day.
package com.mikesu.horizontalexpcalendar.common

import android.graphics.Color
import com.mikesu.horizontalexpcalendar.model.MarkSetup
import org.joda.time.DateTime
import org.joda.time.LocalDate

object Marks {
    private val marks = HashMap<LocalDate, MarkSetup>()

    /** Null until the day has been marked in some way. */
    fun getMark(dateTime: DateTime): MarkSetup? = marks[dateTime.toLocalDate()]

    private fun mark(dateTime: DateTime): MarkSetup = marks.getOrPut(dateTime.toLocalDate()) { MarkSetup() }

    fun clear() {
        marks.clear()
    }

    fun markToday() {
        mark(DateTime()).isToday = true
    }

    fun clearToday() {
        marks.values.forEach { it.isToday = false }
    }

    fun refreshMarkSelected(dateTime: DateTime) {
        marks.values.forEach { it.isSelected = false }
        mark(dateTime).isSelected = true
    }

    /**
     * Sets the day's dot from a hex colour without "#" (none when null or empty). With keepBefore
     * the day's today and selection flags stay; without it the day gets a new mark.
     */
    fun refreshCustomMark(dateTime: DateTime, workoutDotType: String?, filledCircle: Boolean, keepBefore: Boolean) {
        val mark = if (keepBefore) mark(dateTime) else MarkSetup().also { marks[dateTime.toLocalDate()] = it }
        mark.color = if (workoutDotType.isNullOrEmpty()) 0 else Color.parseColor("#$workoutDotType")
        mark.isFilled = filledCircle
    }
}
