/*
 * Used as the follow-up of a successful delete: it removes the workout locally, raises the
 * list-refresh flag and closes the activity.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.util.Helpers

class DeleteWorkoutAction(private val consumer: DeleteWorkoutConsumer) : () -> Unit {
    override fun invoke() {
        consumer.activity.workoutRepository.delete(consumer.activity.workout!!)
        Helpers.workoutsListUpdateFlag = true
        consumer.activity.closeAction()
    }
}
