/*
 * Stores the workout summary shared in a social wall post as a Realm object that Gson fills from
 * JSON using snake_case keys. The no-arg constructor runs init, which sets the text fields to
 * empty strings and isRace to false. The secondary constructor then overwrites every field. The
 * workout date stays as text and is parsed only when read.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.util.DateUtils

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class SocialWallPostSharedWorkout() : RealmObject() {
    /**
     * As the Realm primary key, two objects with the same key refer to one stored row.
     */
    @PrimaryKey
    @SerializedName("key")
    @Expose
    var key: String? = null

    @SerializedName("scope_key")
    @Expose
    var scopeKey: String? = null

    @SerializedName("activity_type_icon")
    @Expose
    var activityTypeIcon: Int? = null

    @SerializedName("activity_type_name")
    @Expose
    var activityTypeName: String? = null

    @SerializedName("duration_text")
    @Expose
    var durationText: String? = null

    @SerializedName("distance_text")
    @Expose
    var distanceText: String? = null

    @SerializedName("pace_text")
    @Expose
    var paceText: String? = null

    @SerializedName("is_race")
    @Expose
    var isRace: Boolean? = null

    @SerializedName("workout_date")
    @Expose
    var workoutDate: String? = null

    /**
     * Has no backing field, so Realm does not store it; the date is parsed from workoutDate by
     * DateUtils on every read.
     */
    val parsedWorkoutDate: Date?
        get() = DateUtils.getDateFromShortDateString(workoutDate)

    /**
     * activityTypeIcon and workoutDate are not set here and stay null, so a default-built object
     * has empty texts but no icon or date.
     */
    init {
        key = ""
        scopeKey = ""
        activityTypeName = ""
        durationText = ""
        distanceText = ""
        paceText = ""
        isRace = false
    }

    constructor(
        key: String, scopeKey: String, activityTypeIcon: Int?, activityTypeName: String?,
        durationText: String, distanceText: String, paceText: String, isRace: Boolean, workoutDate: String
    ) : this() {
        this.key = key
        this.scopeKey = scopeKey
        this.activityTypeIcon = activityTypeIcon
        this.activityTypeName = activityTypeName
        this.durationText = durationText
        this.distanceText = distanceText
        this.paceText = paceText
        this.isRace = isRace
        this.workoutDate = workoutDate
    }
}
