/*
 * Reads two keys, new_workout_key and new_wlib_workout_key, into read-only Strings; either stays
 * null when its key is missing.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.SerializedName

class SaveWorkoutResponse(): Response() {
    @SerializedName("new_workout_key")
    var newWorkoutKey: String? = null
        private set
    @SerializedName("new_wlib_workout_key")
    var newWlibWorkoutKey: String? = null
        private set
}
