/*
 * Holds one set of up to ten zones as flat per-zone name, low and high fields, mapped from JSON
 * keys by Gson and stored as a Realm object, and exposes them through 1-based index accessors. The
 * getters and setters route an index 1..10 to the matching private field, and size and
 * getRangeDescription build on those getters. getRangeDescription turns one zone's bounds into
 * display text with a unit chosen by a zone type code. getLastModifiedString turns lastModified
 * into a relative age in weeks, days, hours or minutes.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.util.Measurements
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date
import org.joda.time.DateTime

/**
 * The class is open and every field is a mutable var with a default, as Realm subclasses need.
 * Every field starts null until deserialization or a setter fills it.
 */
open class ZoneList : RealmObject() {

    @SerializedName("zone_key")
    var key: String? = null

    @SerializedName("activity_type_key")
    var activityTypeKey: String? = null

    @SerializedName("activity_type_name")
    var activityTypeName: String? = null

    /**
     * Zone type code that matches the companion constants. getRangeDescription takes its type as a
     * parameter and does not read this field.
     */
    @SerializedName("zone_type")
    var type: String? = null

    @SerializedName("zone_amount_type")
    var metricType: String? = null

    @SerializedName("zone_amount_label")
    var metricLabel: String? = null

    /**
     * Source for getLastModifiedString, which returns null when this is null.
     */
    @SerializedName("zone_last_modified")
    var lastModified: Date? = null

    /**
     * Nested zone items kept alongside the flat zone_N fields. None of the index accessors read
     * this list.
     */
    @SerializedName("zones")
    var zones: RealmList<ZoneItem>? = null

    /**
     * The thirty private zone fields below are reachable only through the 1-based get and set
     * methods. A null name also ends the count in size.
     */
    @SerializedName("zone_1_name")
    private var zone01Name: String? = null

    @SerializedName("zone_2_name")
    private var zone02Name: String? = null

    @SerializedName("zone_3_name")
    private var zone03Name: String? = null

    @SerializedName("zone_4_name")
    private var zone04Name: String? = null

    @SerializedName("zone_5_name")
    private var zone05Name: String? = null

    @SerializedName("zone_6_name")
    private var zone06Name: String? = null

    @SerializedName("zone_7_name")
    private var zone07Name: String? = null

    @SerializedName("zone_8_name")
    private var zone08Name: String? = null

    @SerializedName("zone_9_name")
    private var zone09Name: String? = null

    @SerializedName("zone_10_name")
    private var zone10Name: String? = null

    @SerializedName("zone_1_low")
    private var zone01Low: Float? = null

    @SerializedName("zone_2_low")
    private var zone02Low: Float? = null

    @SerializedName("zone_3_low")
    private var zone03Low: Float? = null

    @SerializedName("zone_4_low")
    private var zone04Low: Float? = null

    @SerializedName("zone_5_low")
    private var zone05Low: Float? = null

    @SerializedName("zone_6_low")
    private var zone06Low: Float? = null

    @SerializedName("zone_7_low")
    private var zone07Low: Float? = null

    @SerializedName("zone_8_low")
    private var zone08Low: Float? = null

    @SerializedName("zone_9_low")
    private var zone09Low: Float? = null

    @SerializedName("zone_10_low")
    private var zone10Low: Float? = null

    @SerializedName("zone_1_high")
    private var zone01High: Float? = null

    @SerializedName("zone_2_high")
    private var zone02High: Float? = null

    @SerializedName("zone_3_high")
    private var zone03High: Float? = null

    @SerializedName("zone_4_high")
    private var zone04High: Float? = null

    @SerializedName("zone_5_high")
    private var zone05High: Float? = null

    @SerializedName("zone_6_high")
    private var zone06High: Float? = null

    @SerializedName("zone_7_high")
    private var zone07High: Float? = null

    @SerializedName("zone_8_high")
    private var zone08High: Float? = null

    @SerializedName("zone_9_high")
    private var zone09High: Float? = null

    @SerializedName("zone_10_high")
    private var zone10High: Float? = null

    companion object {

        /**
         * Single-letter codes matched in getRangeDescription. Only heart rate and power add a
         * unit; any other code, including pace, gets an empty unit.
         */
        val ZONE_TYPE_HR = "H"
        val ZONE_TYPE_POWER = "W"
        val ZONE_TYPE_PACE = "P"
    }

    // Returns the number of the first zone without a name, or 10 if all are named
    val size: Int get() {
        // Example: names set for zones 1 to 3 with null at 4 give 4, and no names at all give 1.
        // Named zones after a gap are not reached.
        for (i in 0..9) {
            if (getZoneName(i + 1) == null)
                return i + 1

        }
        return 10
    }

    /**
     * The index is 1-based like the getters. zoneType only picks the unit text and is not compared
     * with the type field.
     */
    fun getRangeDescription(index: Int, zoneType: String): String? {
        var range: String? = null

        // The result is null only when both bounds are missing. A single missing bound prints as
        // 0.
        if (getZoneLow(index) != null || getZoneHigh(index) != null) {
            // toInt truncates, so 142.9 prints as 142.
            val low = if (getZoneLow(index) != null) String.format("%d", getZoneLow(index)!!.toInt()) else "0"
            val high = if (getZoneHigh(index) != null) String.format("%d", getZoneHigh(index)!!.toInt()) else "0"

            val measureType = when (zoneType) {
                ZONE_TYPE_HR    -> Measurements.Other.heartRate.description
                ZONE_TYPE_POWER -> Measurements.Other.power.description
                else            -> ""
            }

            // Example: an HR zone with low 120 and high null gives 120 - 0 followed by the
            // heart-rate description. With an empty unit, the text ends in a space.
            range = String.format("%s - %s %s", low, high, measureType)
        }

        return range
    }

    fun getZoneName(index: Int): String? {
        // Any index outside 1..10, including 0, yields null rather than throwing.
        return when (index) {
            1    -> zone01Name
            2    -> zone02Name
            3    -> zone03Name
            4    -> zone04Name
            5    -> zone05Name
            6    -> zone06Name
            7    -> zone07Name
            8    -> zone08Name
            9    -> zone09Name
            10    -> zone10Name
            else -> null
        }
    }

    fun getZoneLow(index: Int): Float? {
        return when (index) {
            1    -> zone01Low
            2    -> zone02Low
            3    -> zone03Low
            4    -> zone04Low
            5    -> zone05Low
            6    -> zone06Low
            7    -> zone07Low
            8    -> zone08Low
            9    -> zone09Low
            10    -> zone10Low
            else -> null
        }
    }

    fun getZoneHigh(index: Int): Float? {
        return when (index) {
            1    -> zone01High
            2    -> zone02High
            3    -> zone03High
            4    -> zone04High
            5    -> zone05High
            6    -> zone06High
            7    -> zone07High
            8    -> zone08High
            9    -> zone09High
            10    -> zone10High
            else -> null
        }
    }

    // Sets the given zone only
    fun setZoneName(index: Int, name: String?) {
        // An index outside 1..10 changes nothing.
        when (index) {
            1    -> zone01Name = name
            2    -> zone02Name = name
            3    -> zone03Name = name
            4    -> zone04Name = name
            5    -> zone05Name = name
            6    -> zone06Name = name
            7    -> zone07Name = name
            8    -> zone08Name = name
            9    -> zone09Name = name
            10    -> zone10Name = name
        }
    }

    // Sets the given zone only
    fun setZoneLow(index: Int, low: Float?) {
        // An index outside 1..10 changes nothing.
        when (index) {
            1    -> zone01Low = low
            2    -> zone02Low = low
            3    -> zone03Low = low
            4    -> zone04Low = low
            5    -> zone05Low = low
            6    -> zone06Low = low
            7    -> zone07Low = low
            8    -> zone08Low = low
            9    -> zone09Low = low
            10    -> zone10Low = low
        }
    }

    // Sets the given zone only
    fun setZoneHigh(index: Int, high: Float?) {
        // An index outside 1..10 changes nothing.
        when (index) {
            1    -> zone01High = high
            2    -> zone02High = high
            3    -> zone03High = high
            4    -> zone04High = high
            5    -> zone05High = high
            6    -> zone06High = high
            7    -> zone07High = high
            8    -> zone08High = high
            9    -> zone09High = high
            10    -> zone10High = high
        }
    }

    /**
     * Returns null unless lastModified is set and differs from now by more than a minute.
     */
    fun getLastModifiedString(): String? {

        var s: String? = null

        val date = lastModified
        if (date != null) {
            val currentTime = DateTime()
            val modifiedTime = DateTime(date.time)

            // Absolute difference in whole seconds, so a future date is described the same way as
            // a past one.
            var timeIntervalSince = Math.abs(currentTime.millis - modifiedTime.millis) / 1000

            // Comparisons are strict, and each branch divides down with integer division. Exactly
            // 604800 seconds falls through to the day branch and reads 7 days, while 1209600
            // seconds gives 2 with the plural week key.
            if (timeIntervalSince > 60 * 60 * 24 * 7) {
                timeIntervalSince /= 60 * 60 * 24 * 7
                s = String.format(
                    if (timeIntervalSince > 1)
                        localized("msg_last_edit_weeks")
                    else
                        localized("msg_last_edit_week"),
                    timeIntervalSince
                )
            } else if (timeIntervalSince > 60 * 60 * 24) {
                // Example: 90000 seconds gives 1 and the singular key, and 200000 seconds gives 2
                // and the plural key.
                timeIntervalSince /= 60 * 60 * 24
                s = String.format(
                    if (timeIntervalSince > 1)
                        localized("msg_last_edit_days")
                    else
                        localized("msg_last_edit_day"),
                    timeIntervalSince
                )
            } else if (timeIntervalSince > 60 * 60) {
                // Example: 7200 seconds gives 2 with the plural hour key, and 5000 seconds
                // truncates to 1 with the singular key.
                timeIntervalSince /= 60 * 60
                s = String.format(
                    if (timeIntervalSince > 1)
                        localized("msg_last_edit_hours")
                    else
                        localized("msg_last_edit_hour"),
                    timeIntervalSince
                )
            } else if (timeIntervalSince > 60) {
                // Example: 150 seconds becomes 2 minutes. An age of 60 seconds or less matches no
                // branch and leaves s null.
                timeIntervalSince /= 60
                s = String.format(
                    if (timeIntervalSince > 1)
                        localized("msg_last_edit_minutes")
                    else
                        localized("msg_last_edit_minute"),
                    timeIntervalSince
                )
            }
        }

        // Callers get null for a missing date or a very recent edit, so they must handle the empty
        // case.
        return s


    }
}
