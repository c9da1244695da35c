/*
 * Handles the delete response by first posting a history refresh and hiding progress. On success,
 * it updates the order of the workout's date with shouldDelete and delayed closing, passing
 * DeleteWorkoutAction as the follow-up. On failure, it shows the error text from the response.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.util.MessageEvent
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

class DeleteWorkoutConsumer(val activity: WorkoutDetailsActivity) : Consumer<Response> {
    override fun accept(response: Response?) {
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_HISTORY))
        activity.showProgress(false)
        // A null response, or later a null workout, throws here.
        if (response!!.isSuccess) {
            activity.updateWorkoutOrderKeys(date = activity.workout!!.workoutDate, oldDate = null, shouldDelete = true, delayClosing = true, action = DeleteWorkoutAction(this))
        } else {
            activity.showSnackbar(response.errorDescription)
        }
    }
}
