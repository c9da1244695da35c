package com.bradetia.FinalSurge.UI.fragments.Main

import com.bradetia.FinalSurge.models.Workout

internal class PopupEditRunnable(private val workout: Workout, val fragment: WorkoutListFragment, val action:Int) : Runnable {

    override fun run() {
        // Always opens with 0; action is not used.
        fragment.openWorkoutToEdit(workout, 0)
    }
}
