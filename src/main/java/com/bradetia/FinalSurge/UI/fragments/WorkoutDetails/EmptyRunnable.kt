/*
 * Supplies a Runnable whose run returns at once without any effect.
 */
package com.bradetia.FinalSurge.UI.fragments.WorkoutDetails

internal class EmptyRunnable : Runnable {
    override fun run() {
    }

}
