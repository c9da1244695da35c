/*
 * Gson fills these read-only fields from JSON holding a workout's key, icon and last-modified
 * time, and any absent key leaves its field null.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

import java.util.Date

class WorkoutLibraryWorkoutCreated {

    @SerializedName("last_modified")
    val lastModified: Date? = null

    @SerializedName("key")
    val key: String? = null

    @SerializedName("activity_type_icon")
    val icon: Int? = null

}
