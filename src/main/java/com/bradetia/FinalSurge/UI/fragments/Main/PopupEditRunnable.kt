package com.bradetia.FinalSurge.UI.fragments.Main

import com.bradetia.FinalSurge.models.Workout

internal class PopupEditRunnable(private val workout: Workout, val fragment: WorkoutListFragment, val actionInlined:Int) : Runnable {

    override fun run() {
        // Always opens with 0; actionInlined is not used.
        fragment.openWorkoutToEdit(workout, 0)
    }
}
