/*
 * Deferred task that opens the given workout in the fragment's edit screen with no anchor.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import com.bradetia.FinalSurge.UI.activities.Workouts.AddWorkoutActivity
import com.bradetia.FinalSurge.models.Workout

internal class PopupEditRunnable(private val workout: Workout, val fragment: WorkoutListFragment, val action:Int) : Runnable {

    override fun run() {
        // Always opens with ANCHOR_NONE; action is not used.
        fragment.openWorkoutToEdit(workout, AddWorkoutActivity.ANCHOR_NONE)
    }
}
