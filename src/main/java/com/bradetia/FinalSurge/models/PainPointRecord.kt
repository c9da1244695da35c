/*
 * A Realm-stored, Parcelable pain entry that ties a pain point and its user to a level, a duration
 * range, a trend, notes and an ongoing flag, with Gson keys set by the annotations. writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order, so any field change
 * has to be made in both. The display helpers turn the numeric fields into indexes into resource
 * arrays and return an empty string, or 0 for the colour, when no entry matches. updateDataValues
 * and checkPointIsEqual both work on the editable values, not on the record's identity.
 */
package com.bradetia.FinalSurge.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.localized

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that Realm needs; painLevel defaults to 1 because the helpers below read arrays at painLevel -
 * 1.
 */
@RealmClass
open class PainPointRecord(@PrimaryKey
                           @SerializedName("key")
                           @Expose
                           var key: String? = null,
                           @SerializedName("user")
                           @Expose
                           var user: PainRecordUser? = null,
                           @SerializedName("pain_record_date")
                           @Expose
                           var painRecordDate: String? = null,
                           @SerializedName("pain_point")
                           @Expose
                           var painPoint: PainPoint? = null,
                           @SerializedName("workout_key")
                           @Expose
                           var workoutKey: String? = null,
                           @SerializedName("pain_level")
                           @Expose
                           var painLevel: Int = 1,
                           @SerializedName("pain_duration_start")
                           @Expose
                           var painDurationStart: Int = 0,
                           @SerializedName("pain_duration_end")
                           @Expose
                           var painDurationEnd: Int = 0,
                           @SerializedName("pain_trend")
                           @Expose
                           var painTrend: Int = 0,
                           @SerializedName("pain_notes")
                           @Expose
                           var painNotes: String? = null,
                           @SerializedName("pain_ongoing")
                           @Expose
                           var painOngoing: Boolean? = false) : RealmObject(), Parcelable {

    // Sets only the five editable values; user, painRecordDate, painPoint and workoutKey stay null
    // and painOngoing stays false.
    constructor(key: String?,
                level: Int,
                durationStart: Int,
                durationEnd: Int,
                trend: Int,
                notes: String?) : this() {
        this.key = key
        this.painLevel = level
        this.painDurationStart = durationStart
        this.painDurationEnd = durationEnd
        this.painTrend = trend
        this.painNotes = notes
    }

    // user and painPoint are written with writeParcelable, so createFromParcel has to read them
    // back with readParcelable at the same positions.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeParcelable(user, flags)
        parcel.writeString(painRecordDate)
        parcel.writeParcelable(painPoint, flags)
        parcel.writeString(workoutKey)
        parcel.writeInt(painLevel)
        parcel.writeInt(painDurationStart)
        parcel.writeInt(painDurationEnd)
        parcel.writeInt(painTrend)
        parcel.writeString(painNotes)
        // A null flag is written alone; otherwise the flag is followed by the value
        if (painOngoing != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (painOngoing == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Copies the editable values from another record but leaves key, user, painRecordDate and
    // painOngoing unchanged, so this record keeps its identity; on a Realm-managed object it must
    // run inside a write transaction.
    fun updateDataValues(record: PainPointRecord) {
        this.painPoint = record.painPoint
        this.workoutKey = record.workoutKey
        this.painLevel = record.painLevel
        this.painDurationStart = record.painDurationStart
        this.painDurationEnd = record.painDurationEnd
        this.painTrend = record.painTrend
        this.painNotes = record.painNotes
    }

    // Compares only level, duration range, trend and notes, so records that differ only in
    // painPoint, workoutKey or painOngoing count as equal; two null notes match.
    fun checkPointIsEqual(record: PainPointRecord) : Boolean {
        return this.painLevel == record.painLevel &&
                this.painDurationStart == record.painDurationStart &&
                this.painDurationEnd == record.painDurationEnd &&
                this.painTrend == record.painTrend &&
                this.painNotes == record.painNotes
    }

    fun getPainLevelDescription(context: Context) : String {
        val levels = context.resources.getStringArray(R.array.painInjuryLevels)
        // painLevel is 1-based: level 3 reads levels[2]; with 5 entries, level 5 reads index 4 and
        // level 6 returns an empty string.
        if(levels.isNotEmpty() && levels.size > this.painLevel - 1) {
            return String.format(localized("msg_pain_was"), localized(levels[this.painLevel - 1]))
        }
        return ""
    }

    fun getPainTrendDescription(context: Context) : String {
        // Maps a trend from -5 to 5 onto array positions 0 to 10 by linear search, e.g. -5 gives
        // 0, 0 gives 5 and 3 gives 8.
        val trendLevelIndex = arrayOf(-5,-4, -3, -2, -1, 0, 1, 2 , 3, 4 ,5)
        val trends = context.resources.getStringArray(R.array.painInjuryTrends)
        if(trends.isNotEmpty()) {
            var trendLevel = 0
            for(index in trendLevelIndex) {
                if(index == this.painTrend) {
                    break;
                }
                trendLevel += 1
            }
            // A trend outside the known range falls back to the first entry
            if(trendLevel == trendLevelIndex.size)
                trendLevel = 0
            // Guards against a resource array with fewer than 11 entries, which returns an empty
            // string.
            if(trends.size > trendLevel)
                return String.format(localized("msg_pain_was"), localized(trends[trendLevel]))
        }
        return ""
    }

    fun getPainDurationDescription(context: Context) : String {
        val durations = context.resources.getStringArray(R.array.painInjuryDurations)
        if(durations.isNotEmpty()) {
            // Durations are bucketed in tens, e.g. start 25 gives index 2 and end 40 gives index
            // 4; if either index is past the array, the whole description is empty.
            val startLevel = Math.floor(this.painDurationStart / 10.0).toInt()
            val endLevel = Math.floor(this.painDurationEnd / 10.0).toInt()
            if(durations.size > startLevel && durations.size > endLevel)
                return String.format(localized("msg_pain_duration_was"), localized(durations[startLevel]), localized(durations[endLevel]))
        }
        return ""
    }

    // Uses the same 1-based level index as getPainLevelDescription; the fallback 0 is a fully
    // transparent ARGB colour.
    fun getPointColor(context: Context) : Int {
        val levelColors = context.resources.getIntArray(R.array.painInjuryLevelsColors)
        if(levelColors.isNotEmpty() && levelColors.size > this.painLevel - 1) {
            return levelColors[this.painLevel - 1]
        }
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PainPointRecord> {
        /**
         * Reads in writeToParcel's order, using this class's class loader for the nested user and
         * pain point parcelables.
         */
        override fun createFromParcel(parcel: Parcel): PainPointRecord {
            return PainPointRecord(
                    parcel.readString(),
                    parcel.readParcelable(PainPointRecord::class.java.classLoader),
                    parcel.readString(),
                    parcel.readParcelable(PainPointRecord::class.java.classLoader),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
        }

        override fun newArray(size: Int): Array<PainPointRecord?> {
            return arrayOfNulls(size)
        }
    }
}
