/*
 * Realm record of a team, keyed by team key and filled from JSON by Gson or by the full
 * constructor, with nullable fields.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Teams : RealmObject {

    @Expose
    @SerializedName("team_key")
    @PrimaryKey
    var teamKey: String? = null
    @Expose
    @SerializedName("team_name")
    var teamName: String? = null
    @Expose
    @SerializedName("athlete_count")
    var athleteCount: Int? = null
    @Expose
    @SerializedName("is_shared")
    var isShared: Boolean? = null

    /**
     * Realm needs this no-argument constructor to build managed instances.
     */
    constructor() {

    }

    constructor(teamKey: String?, teamName: String?, athleteCount: Int?, isShared: Boolean?) {
        this.teamKey = teamKey
        this.teamName = teamName
        this.isShared = isShared
        this.athleteCount = athleteCount
    }

    /**
     * Falls back to an empty string so a nameless team never prints as "null".
     */
    override fun toString(): String {
        return teamName ?: ""
    }
}
