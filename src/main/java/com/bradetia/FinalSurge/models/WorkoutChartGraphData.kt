/*
 * Describes one point of a workout chart as an x position with a vertical span from yMin to yMax.
 * It is stored in Realm and mapped by Gson, and height yields the larger of the two bounds.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class WorkoutChartGraphData: RealmObject {
    @SerializedName("x")
    var x: Float = 0f

    @SerializedName("yMin")
    var yMin: Float = 0f

    @SerializedName("yMax")
    var yMax: Float = 0f

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("intensity")
    lateinit var intensity: String

    var drawBorder = false

    /**
     * No-arg constructor for Realm; it fills the lateinit strings so they can be read at once.
     */
    constructor():super(){
        name = ""
        intensity = ""
    }

    /**
     * A null name or intensity becomes an empty string.
     */
    constructor(name: String?, x: Float, min: Float, max: Float, intensity: String?, drawBorder: Boolean = false): super() {
        this.name = name ?: ""
        this.x = x
        this.yMin = min
        this.yMax = max
        this.intensity = intensity ?: ""
        this.drawBorder = drawBorder
    }

    //Custom Props
    val height: Float get() = yMin.coerceAtLeast(yMax)
}
