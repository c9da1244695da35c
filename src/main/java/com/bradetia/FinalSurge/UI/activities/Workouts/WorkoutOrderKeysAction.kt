/*
 * Wraps an optional Kotlin lambda as an RxJava Action: running it invokes the lambda, or does
 * nothing when the lambda is null.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import io.reactivex.functions.Action

//#region Private class WorkoutOrderKeysAction: Action
private class WorkoutOrderKeysAction internal constructor(private val action: (() -> Unit)?) : Action {
    override fun run() {
        if (action != null) action.invoke()
    }

}
//#endregion
