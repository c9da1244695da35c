/*
 * Ties maintenance alerts and coach-subscription checks to the app's foreground and background
 * transitions. Coming to the foreground fetches maintenance data, arms a countdown timer and
 * starts a subscription check; going to the background closes modals and cancels that check. A
 * Realm change listener on the stored maintenance records opens MaintenanceActivity whenever an
 * active event appears. The subscription check reschedules itself on a Timer until the coach is
 * expired or missing, then switches to athlete mode. The companion object creates one shared
 * instance and registers it for activity lifecycle callbacks.
 */
package com.bradetia.FinalSurge

import android.app.Application
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bradetia.FinalSurge.UI.activities.Maintenance.MaintenanceActivity
import com.bradetia.FinalSurge.UI.activities.Other.SubscriptionExpiredDialogActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.toTimeString
import com.bradetia.FinalSurge.models.Maintenance
import com.bradetia.FinalSurge.models.MaintenanceEvent
import com.bradetia.FinalSurge.network.XAppToken
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

class ForegroundAppListener : BaseForegroundAppListener() {

    /**
     * Live Realm results; the listener is attached in setupMaintenanceListener and detached in
     * onRemoveListener.
     */
    private var maintenanceEvents: RealmResults<Maintenance>? = null
    /**
     * A cancelled java.util.Timer cannot schedule again, so checkSubscription creates a new one
     * before each reschedule.
     */
    private var subscriptionScheduler: Timer = Timer()
    private var dataRepository = BaseDataRepository()

    override fun onAddListener() {
        setupMaintenanceListener()
    }

    override fun onRemoveListener() {
        maintenanceEvents?.removeAllChangeListeners()
    }

    private var maintenanceEventsListener: RealmChangeListener<RealmResults<Maintenance>>? = null

    private fun setupMaintenanceListener() {
        // Detaches listeners from the previous results so repeated setup calls don't stack
        // listeners.
        maintenanceEvents?.removeAllChangeListeners()

        maintenanceEvents = dataRepository.allMaintenanceEvents

        maintenanceEventsListener = object: RealmChangeListener<RealmResults<Maintenance>> {
            override fun onChange(maintenanceEvents: RealmResults<Maintenance>) {
                // Only the first stored maintenance record's events are checked.
                checkForMaintenance(maintenanceEvents.firstOrNull()?.events)
            }
        }

        maintenanceEvents?.addChangeListener(maintenanceEventsListener!!)
    }

    private var maintenanceTimerLastUpdate: DateTime = DateTime().minusMinutes(5)
    private var maintenanceScheduler = Timer()

    private fun setupMaintenanceTimerAction() {
        maintenanceTimerLastUpdate = DateTime()
        Log.i("Timer update", maintenanceTimerLastUpdate.toString())

        // Drops every pending countdown task; if no event starts within the hour, the scheduler
        // stays cancelled until the next setup.
        maintenanceScheduler.cancel()

        // Only the first ongoing event of the first record is scheduled.
        maintenanceEvents?.firstOrNull()?.ongoingEvents?.firstOrNull()?.let {
            var secondsTillEventStart = it.secondsTillStart()
            // Example: an event 200 seconds away passes this check; the 300- and 240-second
            // warnings are already past and skipped, so warnings fire at 180, 120 and 60 seconds,
            // then MaintenanceTask fires at the start.
            if (secondsTillEventStart < 3600) {
                it.from?.let { fromDate ->
                    val from = DateTime(fromDate)

                    // A fresh Timer is required because the old one was cancelled above.
                    maintenanceScheduler = Timer()

                    scheduleMaintenanceMessage(from, 300)
                    scheduleMaintenanceMessage(from, 240)
                    scheduleMaintenanceMessage(from, 180)
                    scheduleMaintenanceMessage(from, 120)
                    scheduleMaintenanceMessage(from, 60)

                    maintenanceScheduler.schedule(MaintenanceTask(), from.toDate())
                }
            }
        }
    }


    private fun scheduleMaintenanceMessage(eventTime: DateTime, seconds: Int) {
        val timerTime = eventTime.minusSeconds(seconds)

        // Warnings whose time has already passed are not scheduled.
        if (timerTime.isBeforeNow) {
            return
        }
        Log.e("Timer set", "Schedule time: " + timerTime)

        val message = String.format(localized("msg_maintenance_time_left"), seconds.toTimeString())
        maintenanceScheduler.schedule(MaintenanceMessageTask(message), timerTime.toDate())
    }

    fun checkForMaintenance(maintenanceEvents: List<MaintenanceEvent>?) {
        // Does nothing unless an activity is shown, the list is non-null, and both maintenance and
        // Final Surge flags are on.
        if (currentActivity != null && maintenanceEvents != null && AppConfig.enableMaintenance && AppConfig.isFinalSurgeActive) {
            var maintenance = maintenanceEvents.filter { it.isActiveEvent }
            // Skips the launch when MaintenanceActivity is already in front, so no second copy is
            // stacked.
            if (maintenance.isNotEmpty() && currentActivity !is MaintenanceActivity) {
                val maintenanceIntent = Intent(currentActivity, MaintenanceActivity::class.java)
                currentActivity?.startActivityForResult(maintenanceIntent, AppConfig.REQUEST_CODE_MAINTENANCE)
            }
        }
    }

    private fun showMaintenanceMessage(message: String) {
        // Targets the first child of the activity's content view; with no current activity,
        // showTopMessage receives null.
        Helpers.showTopMessage((currentActivity?.findViewById<View>(android.R.id.content) as? ViewGroup?)?.getChildAt(0), message)
    }

    override fun onAppComingFromBackground() {
        // Posted on every return to the foreground, whatever the config flags.
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_HISTORY))

        if (AppConfig.isFinalSurgeActive) {
            if (AppConfig.enableMaintenance) {
                Helpers.getMaintenanceData {

                    // Runs in the callback so the timer is built from freshly fetched maintenance
                    // data.
                    setupMaintenanceTimerAction()

                }
            }

            checkSubscription()
        }
    }

    override fun onAppComingToBackground() {
        closeModals()

        cancelSubscriptionCheck()
    }

    private fun closeModals() {
        EventBus.getDefault().post(
            MessageEvent(MessageEvent.MESSAGE_TYPE_CLOSE_MODALS)
        )
    }

    //region Subscription check
    private fun cancelSubscriptionCheck() {
        subscriptionScheduler.cancel()
    }

    /**
     * The action runs only inside the callback; when the user isn't Final Surge or the token email
     * is empty, it is never invoked.
     */
    fun checkSubscription(action: () -> Unit = {}) {

        if (AppConfig.isFinalSurge && XAppToken.sharedAppToken.email.isNotEmpty()) {
            Helpers.coachIsExpired { coachRole: String?, expired: Boolean ->
                UserRepository().updateSubscriptionDate(coachRole)

                // Cancelling first ensures at most one SubscriptionCheckTask is pending.
                cancelSubscriptionCheck()

                AppConfig.subscriptionExpired = expired

                // An expired subscription or a null coach role ends the cycle with no reschedule.
                if (expired || coachRole == null) {
                    switchToAthleteMode()
                    //switch athlete if coach expired or there is no coach...
                } else {
                    subscriptionScheduler = Timer()
                    subscriptionScheduler.schedule(SubscriptionCheckTask(), AppConfig.subscriptionTimerDelay)
                }

                action.invoke()
            }

        }
    }

    private fun switchToAthleteMode() {
        // Changes the preferences and shows the dialog only when coach mode is active and an
        // activity is available.
        if (AppConfig.isCoachModeActive()) {
            val activity = currentActivity
            if (activity != null) {
                AppConfig.preferencesService.setKey("bottomBarType", AppConfig.VIEW_TYPE_ATHLETE)
                AppConfig.preferencesService.clearSelectedScope()

                SubscriptionExpiredDialogActivity.launch(activity)
            }


        }
    }
    //endregion

    //region TimerTasks

    inner class MaintenanceTask : TimerTask() {
        /**
         * TimerTask bodies run on the Timer's own background thread.
         */
        override fun run() {
            // Re-reads the events from the repository when the task fires.
            checkForMaintenance(dataRepository.getMaintenanceEvent()?.events)
        }
    }

    inner class MaintenanceMessageTask(val message: String) : TimerTask() {
        override fun run() {
            showMaintenanceMessage(message)
        }
    }

    inner class SubscriptionCheckTask : TimerTask() {
        override fun run() {
            checkSubscription()
        }
    }


    //endregion

    companion object {
        /**
         * The null check ensures the listener is created and registered only once.
         */
        fun init(application: Application): ForegroundAppListener {
            if (instance == null) {
                instance = ForegroundAppListener()
                application.registerActivityLifecycleCallbacks(instance)
            }
            return instance as ForegroundAppListener
        }

        /**
         * Allows ForegroundAppListener[application], creating the instance on first use.
         */
        operator fun get(application: Application): ForegroundAppListener {
            if (instance == null) {
                init(application)
            }
            return instance as ForegroundAppListener
        }

        fun get(): ForegroundAppListener {
            // The cast throws if the base returns null or another subclass, so init must run
            // first.
            return BaseForegroundAppListener.get() as ForegroundAppListener
        }
    }
}
