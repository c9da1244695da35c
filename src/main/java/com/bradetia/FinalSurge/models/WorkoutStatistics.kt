/*
 * Keeps a workout's heart-rate, pace and power zone lists, device points and a trackpoints link as
 * a Realm object filled from JSON, and totals the time in each zone list when asked.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class WorkoutStatistics : RealmObject() {

    @SerializedName("zone_heartrate")
    var zoneHeartrate: RealmList<Zone>? = null

    @SerializedName("zone_pace")
    var zonePace: RealmList<Zone>? = null

    @SerializedName("zone_power")
    var zonePower: RealmList<Zone>? = null

    @SerializedName("points")
    var points: RealmList<DevicePoint>? = null


    @SerializedName("trackpoints_url")
    var trackpointsUrl: String? = null

    val paceZoneTotalTime: Double? get() = getZoneTotalTime(zonePace)
    val heartRateZoneTotalTime: Double? get() = getZoneTotalTime(zoneHeartrate)
    val powerZoneTotalTime: Double? get() = getZoneTotalTime(zonePower)

    /**
     * Returns null only when the list itself is null. An empty list gives 0.0, and a zone with
     * null time adds nothing, so times of 60, null and 30 total 90.0.
     */
    private fun getZoneTotalTime(zoneList: RealmList<Zone>?): Double? {
        if (zoneList == null) {
            return null
        }
        var time = 0.0
        for (zone in zoneList) {
            time += (zone.time?.toDouble() ?: 0.0)
        }
        return time
    }

}
