/*
 * Holds a nullable WorkoutComment list that code outside this class can read but not reassign.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.WorkoutComment

class WorkoutCommentsResponse: Response() {
    var data: List<WorkoutComment>? = null
        private set
}
