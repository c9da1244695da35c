/*
 * A copy goes straight to the optional callback. Anything else first updates the new date's order
 * keys, and WorkoutUpdateDayOrderCallback forwards to that callback afterwards.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import io.reactivex.functions.Action
import java.util.Date

class WorkoutUpdateDayOrderAction(val activity: WorkoutDetailsActivity, private val isCopying: Boolean, val action: (() -> Unit)?, private val newDate: Date) : Action {
    override fun run() {
        if (isCopying) {
            action?.invoke()
        } else {
            activity.updateWorkoutOrderKeys(date = newDate, oldDate = null, shouldDelete = true, delayClosing = false, action = WorkoutUpdateDayOrderCallback(this))
        }
    }

}
