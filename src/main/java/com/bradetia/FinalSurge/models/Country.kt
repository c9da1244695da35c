/*
 * Realm record of a country, mapped from JSON by Gson, with its key as the primary key.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Country : RealmObject() {

    @SerializedName("key")
    @PrimaryKey
    var key: String? = null

    @SerializedName("name")
    var name: String? = null
}
