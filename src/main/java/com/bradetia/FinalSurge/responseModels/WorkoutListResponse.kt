/*
 * Holds a nullable Workout list with a setter private to this class.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.Workout

class WorkoutListResponse: Response() {
    var data: List<Workout>? = null
        private set
}
