/*
 * Realm-stored key and name pair that Gson maps from the JSON keys "key" and "name".
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class KeyName : RealmObject() {

    @SerializedName("key")
    var key: String? = null

    @SerializedName("name")
    var name: String? = null
}
