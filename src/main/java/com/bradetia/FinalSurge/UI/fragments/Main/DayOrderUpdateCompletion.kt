/*
 * Completion callback that forwards to the consumer's optional action and does nothing when that
 * action is null.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

internal class DayOrderUpdateCompletion(private val consumer: WorkoutUpdateDayOrderConsumer) : () -> Unit {

    override fun invoke() {
        consumer.action?.invoke()
    }
}
