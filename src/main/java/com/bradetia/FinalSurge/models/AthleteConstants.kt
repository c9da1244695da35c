/*
 * Realm-stored numeric thresholds and track defaults for an athlete, mapped from JSON by Gson.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class AthleteConstants : RealmObject() {
    /**
     * Null stands for a value the server did not send, as for every Float field here.
     */
    @Expose
    @SerializedName("default_track_length")
    var default_track_length: Float? = null

    /**
     * Starts as an empty string, but a JSON null can still overwrite it with null.
     */
    @Expose
    @SerializedName("default_track_length_type")
    var default_track_length_type: String? = ""

    @Expose
    @SerializedName("hr_max")
    var hr_max: Float? = null

    @Expose
    @SerializedName("hr_threshold")
    var hr_threshold: Float? = null

    @Expose
    @SerializedName("power_threshold")
    var power_threshold: Float? = null

    @Expose
    @SerializedName("speed_threshold")
    var speed_threshold: Float? = null

    @Expose
    @SerializedName("speed_threshold_type")
    var speed_threshold_type: String? = ""
}
