/*
 * Realm-persisted language record, unique by key, with a name, an abbreviation and a last-modified
 * date that Gson maps from snake_case JSON.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.util.Date

@RealmClass
open class Language : RealmObject {

    @Expose
    @PrimaryKey
    @SerializedName("key")
    var key: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("abbreviation")
    var abbreviation: String? = null

    @Expose
    @SerializedName("last_modified")
    var lastModified: Date? = null

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    constructor() : super()

    /**
     * Fills every field except lastModified, which stays null until set.
     */
    constructor(key: String, name: String, abbreviation: String) : this() {
        this.key = key
        this.name = name
        this.abbreviation = abbreviation
    }
}
