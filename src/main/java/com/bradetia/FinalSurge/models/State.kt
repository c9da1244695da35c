/*
 * Realm record of a state, keyed by its unique key and filled by Gson from JSON "key" and "name".
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class State : RealmObject() {
    @PrimaryKey
    @SerializedName("key")
    var key: String? = null
    @SerializedName("name")
    var name: String? = null
}
