/*
 * Deferred task that reloads the owning fragment's workout list without arguments.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

internal class CalendarCollapsedReloadRunnable(private val listener: CalendarListener) : Runnable {

    override fun run() {
        listener.fragment.loadWorkoutList()
    }
}
