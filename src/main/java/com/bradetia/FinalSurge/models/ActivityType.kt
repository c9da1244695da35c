/*
 * Realm-stored activity type with key, name, sport and a list of sub-types, filled from JSON or
 * built directly from a key and name.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ActivityType : RealmObject {

    @PrimaryKey
    @SerializedName("key")
    var activityTypeKey: String? = null

    @SerializedName("name")
    var activityTypeName: String? = null

    @SerializedName("sport")
    var sportName: String? = null

    @SerializedName("sub_types")
    var subTypes: RealmList<ActivitySubType>? = null

    constructor() : super()

    // icon is accepted but not stored
    constructor(key: String, name: String, icon: Int? = 0) : super() {
        activityTypeKey = key
        activityTypeName = name
    }

    /**
     * Falls back to an empty string so display code never shows "null" when the name is missing.
     */
    override fun toString(): String {
        return activityTypeName ?: ""
    }

    /**
     * Reads key, name and sport as strings in that order, so the writing side must use the same
     * order; sub-types are not read here.
     */
    protected constructor(`in`: Parcel) : super() {
        activityTypeKey = `in`.readString()
        activityTypeName = `in`.readString()
        sportName = `in`.readString()
    }
}
