/*
 * One zone range from low to high with a description and index, mapped from JSON.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class AthleteSportZone : RealmObject() {
    @Expose
    @SerializedName("description")
    var description: String = ""
    @Expose
    @SerializedName("high")
    var high: Float = 0f
    @Expose
    @SerializedName("low")
    var low: Float = 0f
    @Expose
    @SerializedName("index")
    var index: Int = 0
}
