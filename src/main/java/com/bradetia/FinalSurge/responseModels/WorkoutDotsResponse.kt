/*
 * Holds a nullable WorkoutDot list whose setter stays private to the class.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.WorkoutDot

class WorkoutDotsResponse: Response() {
    var data: List<WorkoutDot>? = null
        private set
}
