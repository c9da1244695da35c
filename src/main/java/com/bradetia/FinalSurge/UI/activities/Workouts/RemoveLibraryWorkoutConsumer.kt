/*
 * After a removal request, deletes the workout with workoutKey from the activity's libraryRep only
 * on a successful response. It hides the progress indicator in both cases.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.responseModels.Response

import io.reactivex.functions.Consumer

//#region Private class RemoveLibraryWorkoutConsumer: Consumer<Response>
private class RemoveLibraryWorkoutConsumer internal constructor(private val workoutKey: String, private val activity: LibraryWorkoutsListActivity) : Consumer<Response> {
    @Throws(Exception::class)
    override fun accept(response: Response) {
        if (response.isSuccess) activity.libraryRep.deleteLibraryWorkout(workoutKey)
        activity.showProgress(false)
    }

}
//#endregion
