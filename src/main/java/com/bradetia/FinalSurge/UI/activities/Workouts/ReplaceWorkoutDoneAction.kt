/*
 * Last step after a move or copy. It hides progress and posts a history refresh and a day-dots
 * refresh for the new date over EventBus. It then starts list and dots updates for both dates and
 * closes the activity.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

class ReplaceWorkoutDoneAction(private val consumer: ReplaceWorkoutConsumer) : () -> Unit {
    override fun invoke() {
        val activity = consumer.activity
        val newDate = consumer.newDate
        val oldDate = consumer.oldDate

        activity.showProgress(false)
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_HISTORY))
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_CHOOSEN_DAY_DOTS, newDate))

        // Refresh the workout list and day dots for both the old and the new date
        Helpers.startWorkoutListUpdate(activity, DateTime(oldDate), DateTime(oldDate), activity.scope!!, activity.scopeKey!!)
        Helpers.startWorkoutDotsUpdate(activity, DateTime(oldDate), DateTime(oldDate), activity.scope!!, activity.scopeKey!!)

        // Each call gives the same date as both range ends, so it covers one day; scope and
        // scopeKey must be set or !! throws.
        Helpers.startWorkoutListUpdate(activity, DateTime(newDate), DateTime(newDate), activity.scope!!, activity.scopeKey!!)
        Helpers.startWorkoutDotsUpdate(activity, DateTime(newDate), DateTime(newDate), activity.scope!!, activity.scopeKey!!)

        activity.closeAction()
    }
}
