/*
 * Holds one target of a workout builder step as a Realm-persisted object, with Gson mapping each
 * field from the JSON key named in its annotation.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class WorkoutBuilderTarget() : RealmObject() {

    @SerializedName("targetType")
    lateinit var targetType: String

    @SerializedName("targetOption")
    var targetOption: String ?= null

    @SerializedName("targetIsTimeBased")
    var targetIsTimeBased: Boolean = false

    @SerializedName("targetLow")
    var targetLow: String ?= null

    @SerializedName("targetHigh")
    var targetHigh: String ?= null

    @SerializedName("zone")
    var zone: Int = 0

    @SerializedName("zoneBased")
    var zoneBased: Boolean = false

    /**
     * Gives the lateinit targetType a value, so reading it on a freshly built object never throws.
     */
    init{
        targetType = ""
        targetOption = ""
    }
}
