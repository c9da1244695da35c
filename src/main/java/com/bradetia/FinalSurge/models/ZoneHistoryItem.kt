/*
 * Holds one zone row of a zone history, with its bounds kept as strings, and supplies a range
 * label and a text-based ordering.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class ZoneHistoryItem : RealmObject(), Comparable<ZoneHistoryItem> {
    @SerializedName("zone_high")
    var high: String? = null
    @SerializedName("zone_low")
    var low: String? = null
    @SerializedName("zone_name")
    var name: String? = null
    @SerializedName("zone_time")
    var time: Float? = null

    /**
     * True when any of name, low or high is missing; time is not checked.
     */
    fun isEmpty(): Boolean {
        return name == null || low == null || high == null
    }

    fun rangeDescription(): String {
        // A null bound prints as "null", for example "null - 160".
        return String.format("%s - %s", low, high)
    }

    override fun compareTo(other: ZoneHistoryItem): Int {
        // Compares low as text, ignoring case, so "9" sorts after "10"; a null low on either side
        // throws.
        return low!!.compareTo(other.low!!, true)
    }
}
