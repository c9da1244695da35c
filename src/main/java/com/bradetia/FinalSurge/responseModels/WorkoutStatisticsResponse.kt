/*
 * Holds one nullable WorkoutStatistics object that only this class can set.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.WorkoutStatistics

class WorkoutStatisticsResponse: Response() {
    var data: WorkoutStatistics? = null
        private set
}
