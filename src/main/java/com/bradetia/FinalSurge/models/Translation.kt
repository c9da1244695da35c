/*
 * Realm-stored key/value text pair, unique by key and mapped from JSON fields of the same names.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Translation(
        @PrimaryKey
        @Expose @SerializedName("key") var key: String = "",
        @Expose @SerializedName("value") var value: String = ""
): RealmObject()
