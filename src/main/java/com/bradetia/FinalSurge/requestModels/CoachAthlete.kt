/*
 * Holds one coach-athlete link with nullable key, team key and inactive flag, each mapped to a
 * snake_case JSON name and exposed.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoachAthlete(
    @SerializedName("coach_athlete_key")
    @Expose
    var coachAthleteKey: String?,
    @SerializedName("team_key")
    @Expose
    var teamKey: String?,
    @SerializedName("inactive")
    @Expose
    var inactive: Boolean?
)
