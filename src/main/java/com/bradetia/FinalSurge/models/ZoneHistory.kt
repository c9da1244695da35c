/*
 * Holds time spent in zones for one activity type, with its per-zone rows in a Realm list, and
 * maps the stored activity icon code to a drawable for display. The icon code is a numeric string,
 * so the icon-based helpers parse it, and sorting compares it as text.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.R

import io.realm.RealmList
import io.realm.RealmObject

open class ZoneHistory : RealmObject(), Comparable<ZoneHistory> {
    @SerializedName("activity_type_key")
    var activityTypeKey: String? = null
    @SerializedName("activity_type_name")
    var activityTypeName: String? = null
    @SerializedName("activity_type_icon")
    var activityTypeIcon: String? = null
    @SerializedName("total_time")
    var time: Double? = null
    @SerializedName("zone_key")
    var key: String? = null
    @SerializedName("zone_type")
    var type: String? = null
    @SerializedName("zone_label")
    var zoneLabel: String? = null
    @SerializedName("zone_data")
    var zones: RealmList<ZoneHistoryItem>? = null

    override fun compareTo(other: ZoneHistory): Int {
        // Case-insensitive text comparison, so "10" sorts before "2"; either object having a null
        // icon throws.
        return activityTypeIcon!!.compareTo(other.activityTypeIcon!!, true)
    }

    fun isBikeActivity(): Boolean {
        // Parsing throws NumberFormatException if the icon code is not a whole number; a null code
        // gives false.
        return activityTypeIcon?.toInt() == 2
    }

    // Maps the numeric activity type icon code to its drawable
    val iconResId: Int?
        get() = when (activityTypeIcon?.toInt() ?: 0) {
            1 -> R.drawable.workout_run
            2 -> R.drawable.workout_bike
            3 -> R.drawable.workout_swim
            4 -> R.drawable.workout_cross_training
            5 -> R.drawable.workout_strength
            6 -> R.drawable.workout_rest
            7 -> R.drawable.workout_recovery
            9 -> R.drawable.workout_transition
            11 -> R.drawable.workout_type_walk
            8 -> R.drawable.workout_other
            else -> R.drawable.workout_custom_other
        }

    /**
     * Single-letter zone type codes as they stand: P for pace, W for power and H for heart rate.
     */
    companion object {
        var ZONE_TYPE_PACE = "P"
        var ZONE_TYPE_POWER = "W"
        var ZONE_TYPE_HR = "H"
    }
}
