/*
 * Handles the server response to moving or copying a workout to newDate. Success updates the order
 * keys for both dates and hands off to ReplaceWorkoutCompletion. Failure shows the error.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import com.bradetia.FinalSurge.responseModels.Response

import io.reactivex.functions.Consumer

import java.util.Date

internal class ReplaceWorkoutConsumer(val fragment: WorkoutListFragment, val newDate: Date, val oldDate: Date?, private val isCopying: Boolean) : Consumer<Response> {

    override fun accept(response: Response) {
        if (response.isSuccess) {
            fragment.updateWorkoutOrderKeys(newDate, oldDate, isCopying, false, ReplaceWorkoutCompletion(this))
        } else {
            // Progress is hidden here only on failure; on success ReplaceWorkoutCompletion hides
            // it.
            fragment.showSnackbar(response.errorDescription)
            fragment.showProgress(false)
        }
    }
}
