/*
 * Holds a nullable WorkoutLibraryWorkout list that callers read but cannot replace.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout

class WorkoutLibraryResponse: Response() {
    var data: List<WorkoutLibraryWorkout>? = null
        private set
}
