/*
 * Holds a nullable WorkoutLibrary list that only this class can reassign.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.WorkoutLibrary

class WorkoutLibraryListResponse: Response() {
    var data: List<WorkoutLibrary>? = null
        private set
}
