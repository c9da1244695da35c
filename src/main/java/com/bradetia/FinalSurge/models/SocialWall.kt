/*
 * Maps one social wall from JSON and stores it in Realm, with id as the primary key.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Realm-persisted wall, keyed by id.
 */
@RealmClass
open class SocialWall : RealmObject {

    @SerializedName("id")
        @Expose
        @PrimaryKey
    var id: Int = 0
    @SerializedName("name")
        @Expose
    var name: String? = null
    @SerializedName("highlight_color")
        @Expose
    var highlightColor: String? = null
    @SerializedName("header_image_small")
        @Expose
    var headerImageSmall: String? = null

    /**
     * Realm needs this no-argument constructor, and -1 marks a wall whose id has not been set.
     */
    constructor() : super() {
        this.id = -1
    }

    /**
     * Runs the no-argument constructor first and then replaces the -1 with the given id.
     */
    constructor(id: Int) : this() {
        this.id = id
    }
}
