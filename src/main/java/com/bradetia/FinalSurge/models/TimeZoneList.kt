/*
 * Realm wrapper that receives the JSON "data" array of time zones as a managed list.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

open class TimeZoneList : RealmObject() {
    @Expose
    @SerializedName("data")
    var list: RealmList<TimeZone> = RealmList()
}
