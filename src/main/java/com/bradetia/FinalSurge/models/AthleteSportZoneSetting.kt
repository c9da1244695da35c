/*
 * Groups zones under one target name, mapped from JSON into Realm.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

open class AthleteSportZoneSetting : RealmObject() {
    @Expose
    @SerializedName("target")
    var target: String = ""
    @Expose
    @SerializedName("zones")
    var zones: RealmList<AthleteSportZone>? = null
}
