package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.responseModels.Response
import io.reactivex.functions.Consumer
import java.util.Date

/**
 * When isCopying is false (a move), the order update first takes the workout out of the old
 * date's order; a copy leaves the old date alone and re-orders only the new date.
 */
class ReplaceWorkoutConsumer(val activity: WorkoutDetailsActivity, val newDate: Date, val oldDate: Date, val isCopying: Boolean) : Consumer<Response> {
    override fun accept(response: Response?) {
        if (response!!.isSuccess) {
            // Progress stays visible on success; ReplaceWorkoutDoneAction hides it once reordering
            // finishes.
            activity.updateWorkoutOrderKeys(date = newDate, oldDate = oldDate, shouldDelete = isCopying, delayClosing = false, action = ReplaceWorkoutDoneAction(this))
        } else {
            activity.showSnackbar(response.errorDescription)
            // On failure no done action will run, so progress is hidden here.
            activity.showProgress(false)
        }
    }

}
