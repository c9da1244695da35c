/*
 * Holds per-zone time values plus a zone key as a Gson request body, with each zone in its own
 * nullable field serialized as zone_N_time. Callers address zones by number: getTime and the
 * setTime overloads map 1-10 to the matching field. updateTimeFrom copies times from a list of
 * Zone objects, clearZone empties every time, and hasData reports whether a checked zone holds a
 * positive time.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.Zone

class SaveZoneInfo(zoneKey: String?) {
    @SerializedName("zone_1_time")
    var zoneTime1: Double? = null

    @SerializedName("zone_2_time")
    var zoneTime2: Double? = null

    @SerializedName("zone_3_time")
    var zoneTime3: Double? = null

    @SerializedName("zone_4_time")
    var zoneTime4: Double? = null

    @SerializedName("zone_5_time")
    var zoneTime5: Double? = null

    @SerializedName("zone_6_time")
    var zoneTime6: Double? = null

    @SerializedName("zone_7_time")
    var zoneTime7: Double? = null

    @SerializedName("zone_8_time")
    var zoneTime8: Double? = null

    @SerializedName("zone_9_time")
    var zoneTime9: Double? = null

    @SerializedName("zone_10_time")
    var zoneTime10: Double? = null

    @SerializedName("zone_key")
    var zoneKey: String?

    init {
        this.zoneKey = zoneKey
    }

    // Maps a zone number (1-10) to its time; any other index yields null
    fun getTime(index: Int): Double? {
        return when (index) {
            1 -> zoneTime1
            2 -> zoneTime2
            3 -> zoneTime3
            4 -> zoneTime4
            5 -> zoneTime5
            6 -> zoneTime6
            7 -> zoneTime7
            8 -> zoneTime8
            9 -> zoneTime9
            10 -> zoneTime10
            else -> null
        }
    }

    /**
     * Widens the Float to Double before storing, so 0.1f is kept as 0.10000000149011612, while
     * null stays null.
     */
    fun setTime(time: Float?, index: Int) {
        setTime(if (time == null) null else time.toDouble(), index)
    }

    fun setTime(time: Double?, index: Int) {
        // Indices outside 1-10 match no branch, so the call changes nothing.
        when (index) {
            1 -> zoneTime1 = time
            2 -> zoneTime2 = time
            3 -> zoneTime3 = time
            4 -> zoneTime4 = time
            5 -> zoneTime5 = time
            6 -> zoneTime6 = time
            7 -> zoneTime7 = time
            8 -> zoneTime8 = time
            9 -> zoneTime9 = time
            10 -> zoneTime10 = time
        }
    }

    /**
     * Only the times are reset; zoneKey keeps its value.
     */
    fun clearZone() {
        zoneTime1 = null
        zoneTime2 = null
        zoneTime3 = null
        zoneTime4 = null
        zoneTime5 = null
        zoneTime6 = null
        zoneTime7 = null
        zoneTime8 = null
        zoneTime9 = null
        zoneTime10 = null
    }

    /**
     * A null list is ignored, but a null element throws at zone!!. Zones missing from the list
     * keep their earlier times.
     */
    fun updateTimeFrom(zones: MutableList<out Zone?>?) {
        if (zones == null) return
        for (zone in zones) {
            setTime(zone!!.time, zone.number)
        }
    }

    /**
     * Zero or negative times count as no data. For example, with zone 3 at 0.0 and zone 5 at 12.5,
     * the loop returns true once i reaches 5.
     */
    fun hasData(): Boolean {
        // Checks indices 0 to 8; index 0 always yields null
        for (i in 0..8) {
            var time: Double? = this.getTime(i)
            if (time != null) {
                if (time > 0) {
                    return true
                }
            }
        }
        return false
    }
}
