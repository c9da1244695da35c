/*
 * Describes a team by key, name, athlete count and a shared flag, with every value nullable.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TeamRequest {
    @Expose
    @SerializedName("athlete_count")
    var athleteCount: Int? = null

    @Expose
    @SerializedName("is_shared")
    var isShared: Boolean? = null

    @Expose
    @SerializedName("team_key")
    var teamKey: String? = null

    @Expose
    @SerializedName("team_name")
    var teamName: String? = null
}
