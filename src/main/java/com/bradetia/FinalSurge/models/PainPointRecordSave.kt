/*
 * A plain holder for the same pain values as PainPointRecord, with Gson key names, but with the
 * user and pain point held as a key and an id and the date held as a Date instead of as nested
 * objects. Fill it through the full constructor or through the property setters.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.annotations.PrimaryKey

import java.util.Date

open class PainPointRecordSave() {

    @SerializedName("key")
    @PrimaryKey
    var key: String? = null

    @SerializedName("user_key")
    var userKey: String? = null

    @SerializedName("pain_record_date")
    var painRecordDate: Date? = null

    @SerializedName("pain_point_id")
    var painPointId: Int? = null

    @SerializedName("workout_key")
    var workoutKey: String? = null

    /**
     * Starts at 1 to match PainPointRecord's 1-based level.
     */
    @SerializedName("pain_level")
    var painLevel: Int = 1

    @Expose
    @SerializedName("pain_duration_start")
    var painDurationStart: Int = 0

    @SerializedName("pain_duration_end")
    var painDurationEnd: Int = 0

    @SerializedName("pain_trend")
    var painTrend: Int = 0

    @SerializedName("pain_notes")
    var painNotes: String? = null

    @SerializedName("pain_ongoing")
    var painOngoing: Boolean? = false

    /**
     * Takes pointId, workoutKey and ongoing as non-null even though the matching properties allow
     * null, so a value built here always has them set.
     */
    constructor(key: String?,
                userKey: String?,
                recordDate: Date?,
                pointId: Int,
                workoutKey: String,
                level: Int,
                durationStart: Int,
                durationEnd: Int,
                trend: Int,
                notes: String?,
                ongoing: Boolean
    ) : this() {
        this.key = key
        this.userKey = userKey
        this.painRecordDate = recordDate
        this.painPointId = pointId
        this.workoutKey = workoutKey
        this.painLevel = level
        this.painDurationStart = durationStart
        this.painDurationEnd = durationEnd
        this.painTrend = trend
        this.painNotes = notes
        this.painOngoing = ongoing
    }
}
