/*
 * Holds one library workout as a Realm-stored record that Gson fills from the JSON keys named in
 * the annotations, and that can be passed between Android components as a Parcelable.
 * writeToParcel writes it out, and CREATOR reads it back through the protected constructor. Both
 * must handle the same thirteen fields in the same order, and every other field comes back with
 * its default. Helper getters widen the planned floats to Double, and sport lookups go through
 * Helpers using the icon number.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Helpers

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class WorkoutLibraryWorkout() : RealmObject(), Parcelable {

    /**
     * Realm uses this as the primary key, so each stored record needs a distinct value.
     */
    @PrimaryKey
    @SerializedName("key")
    var key: String? = ""

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("description")
    var description: String? = ""

    @SerializedName("code")
    var code: String? = ""

    @SerializedName("wlib_key")
    var wlibKey: String? = ""

    @SerializedName("structured_workout")
    var structuredWorkout: WorkoutBuilder? = null

    @SerializedName("activity_type_key")
    var activityTypeKey: String = ""

    @SerializedName("activity_type_name")
    var activityTypeName: String = ""

    @SerializedName("activity_sub_type_key")
    var activitySubTypeKey: String? = ""

    @SerializedName("activity_sub_type_name")
    var activitySubTypeNam: String? = ""

    @SerializedName("activity_type_icon")
    var activityTypeIcon: Int? = null

    @SerializedName("planned_duration")
    var plannedDuration: Float? = null

    @SerializedName("planned_amount")
    var plannedAmount: Float? = null

    @SerializedName("planned_amount_normalized")
    var plannedAmountNormalized: Float? = null

    @SerializedName("planned_amount_type")
    var plannedAmountType: String? = ""

    @SerializedName("has_attachments")
    var hasAttachments: Boolean? = null

    @SerializedName("has_structured_workout")
    var hasStructuredWorkout: Boolean? = null

    @SerializedName("is_mine")
    var mine: Boolean? = null

    @SerializedName("last_modified")
    var lastModified: Date? = null

    // Read order must match writeToParcel
    protected constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        name = parcel.readString()
        description = parcel.readString()
        // activityTypeKey and activityTypeName are non-null, so writeToParcel always writes a
        // string for them and these !! reads do not meet null.
        activityTypeKey = parcel.readString()!!
        activityTypeName = parcel.readString()!!
        activitySubTypeKey = parcel.readString()
        activitySubTypeNam = parcel.readString()
        // readValue gives back null when writeValue was given null, and as? keeps that null
        // instead of throwing, so unset numbers and the mine flag stay null.
        activityTypeIcon = parcel.readValue(Int::class.java.classLoader) as? Int
        plannedDuration = parcel.readValue(Float::class.java.classLoader) as? Float
        plannedAmount = parcel.readValue(Float::class.java.classLoader) as? Float
        plannedAmountNormalized = parcel.readValue(Float::class.java.classLoader) as? Float
        plannedAmountType = parcel.readString()
        mine = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * A null planned duration gives null, and 1.5f gives 1.5.
     */
    val plannedDuration_2: Double?
        get() = plannedDuration?.toDouble()

    val plannedAmount_2: Double?
        get() = plannedAmount?.toDouble()

    /**
     * A missing icon is passed to Helpers as 0.
     */
    fun workoutSport() : Constants.WorkoutBuilderTypes.SportType = Helpers.getWorkoutSportByIcon(activityTypeIcon ?: 0)
    fun workoutSportTitle() : String = Helpers.getWorkoutSportTitleByIcon(activityTypeIcon ?: 0)

    /**
     * With a null activityType both type fields become empty strings, but with a null
     * activitySubType both subtype fields become null rather than empty.
     */
    fun setActivityType(activityType: ActivityType?, activitySubType: ActivitySubType?) {
        activityTypeKey = activityType?.activityTypeKey ?: ""
        activityTypeName = activityType?.activityTypeName ?: ""
        activitySubTypeKey = activitySubType?.subTypeKey
        activitySubTypeNam = activitySubType?.subTypeName
    }

    /**
     * The order of these writes is what the parcel constructor reads back, so any new field must
     * go at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(activityTypeKey)
        dest.writeString(activityTypeName)
        dest.writeString(activitySubTypeKey)
        dest.writeString(activitySubTypeNam)
        dest.writeValue(activityTypeIcon)
        dest.writeValue(plannedDuration)
        dest.writeValue(plannedAmount)
        dest.writeValue(plannedAmountNormalized)
        dest.writeString(plannedAmountType)
        dest.writeValue(mine)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkoutLibraryWorkout> = object : Parcelable.Creator<WorkoutLibraryWorkout> {
            // Each parcel is rebuilt as a new instance through the protected constructor.
            override fun createFromParcel(source: Parcel): WorkoutLibraryWorkout = WorkoutLibraryWorkout(source)
            override fun newArray(size: Int): Array<WorkoutLibraryWorkout?> = arrayOfNulls(size)
        }
    }
}
