/*
 * Deferred task that marks the shared workout list as stale and then reloads the fragment's list.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import com.bradetia.FinalSurge.util.Helpers

internal class ShowWorkoutUpdateRunnable(val listener: WorkoutUpdateListener) : Runnable {

    override fun run() {
        Helpers.workoutsListUpdateFlag = true
        listener.fragment.loadWorkoutList()
    }
}
