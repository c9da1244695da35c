/*
 * Maps a wall and its teams from JSON into Realm, keyed by id, with explicit getters and setters
 * over private fields.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class SocialWallManage : RealmObject {

    /**
     * These fields have no Expose marks, so a Gson that excludes unexposed fields would skip all
     * of them.
     */
    @SerializedName("id")
            @PrimaryKey
    private var id: Int = 0

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("highlight_color")
    private var highlightColor: String? = null

    @SerializedName("header_image_small")
    private var headerImageSmall: String? = null

    /**
     * This stays null until it is set or deserialized. Holding a RealmList lets Realm store the
     * teams as linked KeyName objects.
     */
    @SerializedName("teams")
    private var teams: RealmList<KeyName>? = null

    /**
     * Realm needs this no-argument constructor, and -1 marks an id that has not been set.
     */
    constructor() : super() {
        this.id = -1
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

    fun getTeams(): RealmList<KeyName>? {
        return teams
    }

    fun setTeams(teams: RealmList<KeyName>?) {
        this.teams = teams
    }

}
