/*
 * Maps the data key to a single mutable Workout, left null when the key is absent.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.Workout

class WorkoutResponse: Response() {
    @SerializedName("data")
    @Expose
    var data: Workout? = null
}
