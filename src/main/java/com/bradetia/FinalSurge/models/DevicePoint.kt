/*
 * Realm sample of one recorded device point, mapped by Gson from short JSON keys such as ln, ss
 * and hr into readable fields.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class DevicePoint : RealmObject() {

    /**
     * Lap number and start seconds default to 0 when absent; every other sensor field stays null.
     */
    @SerializedName("ln")
    var lapNumber: Int = 0

    @SerializedName("ss")
    var startSeconds: Int = 0

    @SerializedName("d")
    var distance: Float? = null

    @SerializedName("lat")
    var latitude: Double? = null

    @SerializedName("lon")
    var longitude: Double? = null

    @SerializedName("a")
    var altitude: Float? = null

    /**
     * Read from its own key, so it is stored beside altitude rather than replacing it.
     */
    @SerializedName("ao")
    var altitudeOriginal: Float? = null

    @SerializedName("cal")
    var calories: Int? = null

    @SerializedName("hr")
    var hr: Int? = null

    @SerializedName("t")
    var temp: Int? = null

    @SerializedName("s")
    var speed: Float? = null

    @SerializedName("cad")
    var cadence: Int? = null

    @SerializedName("w")
    var watts: Int? = null

    @SerializedName("rpm")
    var rpm: Int? = null

    @SerializedName("gc")
    var groundContact: Float? = null

    @SerializedName("vo")
    var verticalOscillation: Float? = null
}
