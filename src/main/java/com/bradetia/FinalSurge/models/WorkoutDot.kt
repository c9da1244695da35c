/*
 * Marks the workout status of one calendar day, stored in Realm and filled by Gson, and turns its
 * short date string into a Joda DateTime. Two dots are equal when their date strings match,
 * whatever their color or indicator.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.util.CalendarUtils
import com.bradetia.FinalSurge.util.DateUtils

import io.realm.RealmObject

import java.util.Calendar

import org.joda.time.DateTime

open class WorkoutDot(): RealmObject() {

    @SerializedName("workout_date")
    var dateString : String ?= null

    @SerializedName("workout_status_color")
    var color: String? = null

    /**
     * Prefixes the stored color with #; throws when color is null.
     */
    val colorString : String
        get() = "#" + color!!

    @SerializedName("workout_status_indicator")
    var indicator : Int ?= null

    constructor(date: String) : this(){
        this.dateString = date
    }

    fun setDate(date: String){
        this.dateString = date
    }

    /**
     * True only when indicator is exactly 1; null or any other value counts as not filled.
     */
    val isFilled: Boolean
        get () = if(indicator != null && indicator == 1)
            true
        else
            false

    /**
     * Parses dateString through DateUtils, then copies year, month and day onto the current
     * DateTime, so the time of day is the moment of the call.
     */
    val date: DateTime
        get() {
            val dateSource = DateUtils.getDateFromShortDateString(dateString)
            val calendar = CalendarUtils.getCalendarInstance()
            calendar.time = dateSource

            // Calendar months start at 0 and Joda months at 1, so March is 2 in Calendar and 3
            // here.
            return DateTime()
                    .withYear(calendar.get(Calendar.YEAR))
                    .withMonthOfYear(calendar.get(Calendar.MONTH) + 1)
                    .withDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH))
        }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        return other is WorkoutDot && this.dateString == other.dateString
    }
}
