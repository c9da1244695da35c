/*
 * Holds a named zone with float bounds and formats them as a whole-number range.
 */
package com.bradetia.FinalSurge.models

import io.realm.RealmObject

open class ZoneItem() : RealmObject() {
    var name: String? = null
    var low: Float? = null
    var high: Float? = null

    constructor(name:String,low:Float?,high:Float?) : this() {
        this.name = name
        this.low = low
        this.high = high
    }

    val isEmpty: Boolean
        get() = name == null || low == null || high == null

    fun rangeDescription(): String {
        // Truncates each bound and shows null as 0, so low 4.9 and high null give "4 - 0".
        return String.format("%d - %d", low?.toInt() ?: 0, high?.toInt() ?: 0)
    }

}
