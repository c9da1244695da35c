/*
 * Holds one training zone with its time and unit bounds, and orders zones from the highest lower
 * bound down so a sorted list lists the top zone first.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class Zone() : RealmObject(), Comparable<Zone> {
    @SerializedName("time")
    var time: Float? = null
    @SerializedName("unit_low")
    var unitLow: Float? = null
    @SerializedName("unit_high")
    var unitHigh: Float? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("number")
    var number: Int = 0
    @SerializedName("unity_label")
    var unityLabel: String? = null


    /**
     * Sets only the name, time and bounds; number stays 0 and unityLabel stays null.
     */
    constructor(name:String,time:Float?,unitHigh:Float?,unitLow:Float?) : this() {
        this.name = name
        this.time = time
        this.unitHigh = unitHigh
        this.unitLow = unitLow
    }

    /**
     * Compares only unitLow, treating null as 0, in reverse order: a zone with unitLow 150 against
     * one with 120 returns -1, so 150 sorts ahead.
     */
    override fun compareTo(other: Zone): Int {
        if ((this.unitLow ?: 0f) < (other.unitLow ?: 0f))
            return 1
        else if ((this.unitLow ?: 0f) > (other.unitLow ?: 0f)) {
            return -1
        }
        return 0
    }


}
