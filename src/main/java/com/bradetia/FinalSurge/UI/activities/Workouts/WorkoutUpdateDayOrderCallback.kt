/*
 * Hands completion of the order update to the parent's optional callback.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

class WorkoutUpdateDayOrderCallback(private val parent: WorkoutUpdateDayOrderAction) : () -> Unit {
    override fun invoke() {
        parent.action?.invoke()
    }
}
