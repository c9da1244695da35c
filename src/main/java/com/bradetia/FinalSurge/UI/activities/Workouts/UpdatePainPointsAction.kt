/*
 * When run, updates the workout order keys for workoutKey. Its callback then sets RESULT_OK on the
 * activity and reloads the current workout.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import android.app.Activity

import io.reactivex.functions.Action

//#region Internal class UpdatePainPointsAction: Action
internal class UpdatePainPointsAction(
        private val activity: AddWorkoutActivity,
        private val workoutKey: String
) : Action {
    override fun run() {
        activity.updateWorkoutOrderKeys(workoutKey
        ) {
            activity.setResult(Activity.RESULT_OK)
            activity.reloadCurrentWorkout()
        }
    }

}
//#endregion
