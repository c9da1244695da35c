/*
 * Holds a nullable WorkoutHistory list that callers can read but only this class can set.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.WorkoutHistory

class WorkoutHistoryResponse: Response() {
    var data: List<WorkoutHistory>? = null
        private set
}
