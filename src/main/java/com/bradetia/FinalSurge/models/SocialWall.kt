package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Realm-persisted wall, keyed by id, with fields private behind explicit getters and setters.
 */
@RealmClass
open class SocialWall : RealmObject {

    @SerializedName("id")
        @Expose
        @PrimaryKey
    private var id: Int = 0
    @SerializedName("name")
        @Expose
    private var name: String? = null
    @SerializedName("highlight_color")
        @Expose
    private var highlightColor: String? = null
    @SerializedName("header_image_small")
        @Expose
    private var headerImageSmall: String? = null

    /**
     * Realm needs this no-argument constructor; -1 marks an id that has not been assigned yet.
     */
    constructor() : super() {
        this.id = -1
    }

    constructor(id: Int) : this() {
        this.id = id
    }

    fun getId(): Int {
        return id
    }

    fun setId(id: Int) {
        this.id = id
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getHighlightColor(): String? {
        return highlightColor
    }

    fun setHighlightColor(highlightColor: String?) {
        this.highlightColor = highlightColor
    }

    fun getHeaderImageSmall(): String? {
        return headerImageSmall
    }

    fun setHeaderImageSmall(headerImageSmall: String?) {
        this.headerImageSmall = headerImageSmall
    }

}
