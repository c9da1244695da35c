/*
 * Holds WorkoutBuilderOptions as lateinit, so reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.WorkoutBuilderOptions

class WorkoutBuilderResponse: Response() {
    lateinit var data: WorkoutBuilderOptions
}
