/*
 * Handles the server response to deleting a workout. On success it updates the order keys for the
 * workout's date, and DeleteWorkoutCompletion then finishes the local removal. On failure it shows
 * the error.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.responseModels.Response

import io.reactivex.functions.Consumer

internal class DeleteWorkoutConsumer(val fragment: WorkoutListFragment, val workout: Workout) : Consumer<Response> {

    override fun accept(response: Response) {
        // Progress is hidden before branching, so it is off after both outcomes.
        fragment.showProgress(false)
        if (response.isSuccess) {
            fragment.updateWorkoutOrderKeys(workout.workoutDate, null, true, true, DeleteWorkoutCompletion(this))
        } else {
            fragment.showSnackbar(response.errorDescription)
        }
    }
}
