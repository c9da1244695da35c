/*
 * Realm-stored sub-type of an activity, mapped from JSON fields "key" and "name", with the key as
 * primary key.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ActivitySubType : RealmObject() {

    @PrimaryKey
    @SerializedName("key")
    var subTypeKey: String? = null

    @SerializedName("name")
    var subTypeName: String? = null
}
