/*
 * Handles a workout day order update response. When copying, it runs the action directly.
 * Otherwise it updates the order keys for newDate and runs the action on completion through
 * DayOrderUpdateCompletion.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import com.bradetia.FinalSurge.responseModels.Response

import io.reactivex.functions.Consumer

import java.util.Date

internal class WorkoutUpdateDayOrderConsumer(val fragment: WorkoutListFragment, private val isCopying: Boolean, val action: (() -> Unit)?, private val newDate: Date) : Consumer<Response> {

    override fun accept(response: Response) {
        if (isCopying) {
            action?.invoke()
        } else {
            fragment.updateWorkoutOrderKeys(newDate, null, true, false, DayOrderUpdateCompletion(this))
        }
    }
}
