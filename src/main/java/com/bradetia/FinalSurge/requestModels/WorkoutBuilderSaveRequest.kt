/*
 * Builds a Gson request body from a WorkoutBuilder, taking only its target override and target
 * options under snake_case keys.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.WorkoutBuilder
import com.bradetia.FinalSurge.models.WorkoutBuilderObject
import io.realm.RealmList

class WorkoutBuilderSaveRequest(builder: WorkoutBuilder) {
    @SerializedName("target_override")
    var targetOverride: String? = null

    @SerializedName("target_options")
    var targetOptions: RealmList<WorkoutBuilderObject>? = null

    /**
     * Both values are read from the builder once, at construction.
     */
    init {
        this.targetOverride = builder.targetOverride
        this.targetOptions = builder.targetOptions
    }
}
