/*
 * Wraps an optional Kotlin callback as an RxJava Action, and does nothing when it is null.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import io.reactivex.functions.Action

class GetWorkoutListForDateAction(private val action: (() -> Unit)?) : Action {
    override fun run() {
        action?.invoke()
    }

}
