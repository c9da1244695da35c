/*
 * Holds workout totals for one day, keyed by its date string, stored in Realm and mapped by Gson.
 * Helpers convert the duration, amount and date.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class WorkoutHistory(): RealmObject() {

    @PrimaryKey @SerializedName("workout_date")
    private var date: String ?= null

    @SerializedName("total_amount")
    var amount: Float? = null

    @SerializedName("total_duration")
    var duration: Float? = null
        get() = field

    /**
     * Treats a null duration as 0 and divides by 60, so 5400 gives 90 and null gives 0; it never
     * returns null.
     */
    val formatDuration: Float? get() {
        var d = if(duration != null) duration else 0f

        if(d != null) d /= 60

        return d
    }

    @SerializedName("total_calories")
    var calories: Int? = null

    @SerializedName("count")
    var count: Int? = null

    @SerializedName("type_data")
    var typeData: RealmList<WorkoutHistoryActivityType> ?= null

    /**
     * Passes the stored amount, the metre unit name and the requested unit name to
     * Measurements.calculateDistance.
     */
    fun getFormatAmount(amountType: String): Float? {
        return Measurements.calculateDistance(amount, Measurements.Distance.m.name, amountType)
    }

    /**
     * The date field is private, so callers get it only as a Date that DateUtils parses from the
     * short date string.
     */
    fun getDate(): Date {
        val dateString = date
        return DateUtils.getDateFromShortDateString(dateString)
    }
}
