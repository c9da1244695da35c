/*
 * A Gson-mapped wrapper that holds the list of target options from the "target_options" key.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WorkoutBuilderOptions(
    @SerializedName("target_options")
    @Expose
    var targetOptions: List<WorkoutBuilderObject> = listOf()
)
