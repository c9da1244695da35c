/*
 * Rx Action wrapper that runs an optional Kotlin callback and skips it when null.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import io.reactivex.functions.Action

internal class LoadWorkoutListAction(private val action: (() -> Unit)?) : Action {

    override fun run() {
        action?.invoke()
    }
}
