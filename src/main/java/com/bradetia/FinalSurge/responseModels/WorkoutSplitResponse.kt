/*
 * Reads new_workout_key into a nullable String that callers can read but not set.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.SerializedName

class WorkoutSplitResponse(): Response() {
    @SerializedName("new_workout_key")
    var newWorkoutKey: String? = null
        private set
}
