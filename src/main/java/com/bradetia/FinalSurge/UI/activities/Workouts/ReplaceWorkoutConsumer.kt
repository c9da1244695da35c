package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.responseModels.Response
import io.reactivex.functions.Consumer
import java.util.Date

/**
 * When isCopying is true, the order update treats the old date as deleted from.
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
