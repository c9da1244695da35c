/*
 * Deferred task that reloads the fragment's workout list, passing true to loadWorkoutList.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

internal class DateSelectedRunnable(private val listener: CalendarListener) : Runnable {

    override fun run() {
        listener.fragment.loadWorkoutList(true)
    }
}
