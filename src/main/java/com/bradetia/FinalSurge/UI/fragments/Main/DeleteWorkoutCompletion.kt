/*
 * Runs after a deleted workout's day order keys are updated. It removes the workout locally,
 * broadcasts a history update, marks the shared list as stale and reloads it.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent

import org.greenrobot.eventbus.EventBus

internal class DeleteWorkoutCompletion(private val consumer: DeleteWorkoutConsumer) : () -> Unit {

    override fun invoke() {
        consumer.fragment.workoutRepository.delete(consumer.workout)
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_HISTORY))
        // The flag is set before the reload, in the same order ShowWorkoutUpdateRunnable uses.
        Helpers.workoutsListUpdateFlag = true
        consumer.fragment.loadWorkoutList()
    }
}
