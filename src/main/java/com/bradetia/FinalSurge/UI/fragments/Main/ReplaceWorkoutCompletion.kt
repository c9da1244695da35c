/*
 * Finishes a workout move or copy after its order keys are updated. It posts history and day-dot
 * events, then starts list and dot refreshes for both the old and new dates within the fragment's
 * current scope. Progress is hidden last.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

internal class ReplaceWorkoutCompletion(private val consumer: ReplaceWorkoutConsumer) : () -> Unit {

    override fun invoke() {
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_HISTORY))
        // The event carries only newDate. The old date's dots are refreshed by the
        // startWorkoutDotsUpdate calls below.
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_CHOOSEN_DAY_DOTS, consumer.newDate))
        // Each refresh passes the same date as start and end, so only that single day is reloaded.
        // oldDate may be null, and Joda's DateTime(null) means the current instant, so a null
        // oldDate refreshes today.
        Helpers.startWorkoutListUpdate(consumer.fragment.context, DateTime(consumer.oldDate), DateTime(consumer.oldDate), consumer.fragment.currentScope, consumer.fragment.currentScopeKey)
        Helpers.startWorkoutDotsUpdate(consumer.fragment.context, DateTime(consumer.oldDate), DateTime(consumer.oldDate), consumer.fragment.currentScope, consumer.fragment.currentScopeKey)
        Helpers.startWorkoutListUpdate(consumer.fragment.context, DateTime(consumer.newDate), DateTime(consumer.newDate), consumer.fragment.currentScope, consumer.fragment.currentScopeKey)
        Helpers.startWorkoutDotsUpdate(consumer.fragment.context, DateTime(consumer.newDate), DateTime(consumer.newDate), consumer.fragment.currentScope, consumer.fragment.currentScopeKey)
        // Progress is hidden only after all four refreshes have been started.
        consumer.fragment.showProgress(false)
    }
}
