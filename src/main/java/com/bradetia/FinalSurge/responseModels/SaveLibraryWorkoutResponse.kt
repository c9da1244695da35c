/*
 * Carries a nullable, publicly mutable WorkoutLibraryWorkoutCreated payload on top of Response.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.WorkoutLibraryWorkoutCreated

class SaveLibraryWorkoutResponse: Response() {
    var data: WorkoutLibraryWorkoutCreated? = null
}
