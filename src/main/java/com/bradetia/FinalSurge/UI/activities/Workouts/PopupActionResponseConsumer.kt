/*
 * Handles a Response for a library workout save. On success it continues with continueSaveWorkout
 * for the held workout; otherwise it hides progress and shows the error description in a snackbar.
 * A null response throws NullPointerException.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout
import com.bradetia.FinalSurge.responseModels.Response

import io.reactivex.functions.Consumer

//#region Private class PopupActionResponseConsumer: Consumer<Response>
private class PopupActionResponseConsumer internal constructor(private val workout: WorkoutLibraryWorkout, private val activity: LibraryWorkoutsListActivity, private val value: String) : Consumer<Response> {
    @Throws(Exception::class)
    override fun accept(response: Response?) {
        if (response != null) {
            if (response.isSuccess) activity.continueSaveWorkout(workout) else {
                activity.showProgress(false)
                activity.showSnackbar(response.errorDescription)
            }
        }
        else throw NullPointerException()

    }

}
//#endregion
