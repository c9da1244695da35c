/*
 * Keeps a maintenance screen open while the stored maintenance data holds an active event, and
 * closes it with RESULT_OK otherwise. onCreate attaches a Realm change listener to all maintenance
 * events. On each change the listener takes the first active event, fills in the title, message
 * and info link, and restarts a one-second CountDownTimer that rewrites the "expect back" text and
 * closes the screen when it finishes. It also schedules a java.util.Timer that calls
 * Helpers.getMaintenanceData one minute before the event ends. onDestroy cancels the countdown and
 * detaches the Realm listeners.
 */
package com.bradetia.FinalSurge.UI.activities.Maintenance

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.prepareLinks
import com.bradetia.FinalSurge.extensions.setupHTMLText
import com.bradetia.FinalSurge.extensions.setupLinks
import com.bradetia.FinalSurge.extensions.toTimeString
import com.bradetia.FinalSurge.extensions.visible
import com.bradetia.FinalSurge.models.Maintenance
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers

import io.realm.RealmChangeListener
import io.realm.RealmResults

import java.util.Date
import java.util.Timer
import java.util.TimerTask

class MaintenanceActivity : KotlinBaseActivity() {

    override fun getLayoutResource(): Int {
        return R.layout.activity_maintenance
    }

    /**
     * Realm results that the change listener is attached to, and that are replaced on each
     * setupEventListener call.
     */
    private var maintenanceEvents: RealmResults<Maintenance>? = null
    private var maintenanceEventsListener: RealmChangeListener<RealmResults<Maintenance>>? = null

    var timer: CountDownTimer? = null
    /**
     * Redraws the countdown text with a one-off timeLeft snapshot, and the info link, without
     * waiting for the next timer tick.
     */
    override fun updateLocaleStrings() {
        val comingSoonText = findViewById<TextView?>(R.id.comingSoonText)
        comingSoonText?.text = ""
        // If there is no maintenance record or no active event, comingSoonText stays empty and
        // eventBackText is left as it was.
        maintenanceEvents?.firstOrNull()?.activeEvents?.firstOrNull()?.let { event ->
            findViewById<TextView?>(R.id.eventBackText)?.setupHTMLText(localized("msg_maintenance_expect_back").replace("%s", " <strong>" + event.timeLeft() + "</strong>."))
            // A null URL counts as length 0, so a missing or empty URL shows no link text.
            if ((event.maintenanceInfoUrl?.length ?: 0) > 0) {
                // The first two Triple values are regex-escaped forms of [[[ and ]]]; result.first
                // becomes the text and result.second goes to setupLinks.
                val result = prepareLinks(
                        html_string = localized("msg_maintenance_coming_soon"),
                        links = listOf(Triple("\\[\\[\\[", "\\]\\]\\]", event.maintenanceInfoUrl!!))
                )
                findViewById<TextView?>(R.id.comingSoonText)?.text = result.first
                findViewById<TextView?>(R.id.comingSoonText)?.setupLinks(result.second)
            }
        }
    }

    /**
     * Every call in this class passes true, so the caller receives RESULT_OK before the fade-out
     * transition runs.
     */
    fun closeMaintenance(returnResult:Boolean = false) {
        if (returnResult) {
            setResult(RESULT_OK)
        }
        finish()
        overridePendingTransition(R.anim.no_change, R.anim.fade_out)
    }

    private fun setupEventListener() {
        // Detaches listeners from the old results before they are replaced, so repeated calls
        // don't stack listeners.
        maintenanceEvents?.removeAllChangeListeners()
        maintenanceEvents = BaseDataRepository().allMaintenanceEvents

        maintenanceEventsListener = object : RealmChangeListener<RealmResults<Maintenance>> {
            override fun onChange(eventsObject: RealmResults<Maintenance>) {
                val user = userRepository.user
                val primaryLanguage = user?.primaryLanguageAbbreviation
                // The reason is chosen by the user's primary language, then defaultLanguage, then
                // the first entry; for example, reasons in de and en for a user in fr pick en.
                eventsObject.firstOrNull()?.activeEvents?.firstOrNull()?.let { event ->
                    event.reason?.let { reasons ->
                        val reason = reasons.filter { it.language == primaryLanguage }.firstOrNull().let { first_reason ->
                            first_reason ?: reasons.filter { it.language == defaultLanguage }.firstOrNull().let { second_reason ->
                                second_reason ?: reasons.firstOrNull()
                            }
                        }
                        // An empty reason list gives null here, so the title and message keep
                        // their previous text.
                        reason?.let {
                            findViewById<TextView?>(R.id.eventTitle)?.text = reason.title
                            findViewById<TextView?>(R.id.eventMessage)?.setupHTMLText(reason.description)
                        }
                    }
                    // The text is cleared first, so a URL removed in newer data doesn't leave the
                    // old link showing.
                    findViewById<TextView?>(R.id.comingSoonText)?.text = ""
                    if ((event.maintenanceInfoUrl?.length ?: 0) > 0) {
                        val result = prepareLinks(
                                html_string = localized("msg_maintenance_coming_soon"),
                                links = listOf(Triple("\\[\\[\\[", "\\]\\]\\]", event.maintenanceInfoUrl!!))
                        )
                        findViewById<TextView?>(R.id.comingSoonText)?.text = result.first
                        findViewById<TextView?>(R.id.comingSoonText)?.setupLinks(result.second)
                    }

                    // The old countdown is cancelled so only one timer writes to eventBackText.
                    timer?.cancel()
                    // For example, secondsLeft 90 gives 90000 ms with ticks every second; a value
                    // of zero or less makes start finish at once, which closes the screen.
                    timer = object : CountDownTimer(1000 * event.secondsLeft(), 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Integer division drops the remainder, so 89500 ms shows as 89
                            // seconds.
                            val seconds = millisUntilFinished / 1000
                            val timerText = seconds.toTimeString(include_days = true)
                            findViewById<TextView?>(R.id.eventBackText)?.setupHTMLText(localized("msg_maintenance_expect_back").replace("%s", " <strong>" + timerText + "</strong>."))
                        }

                        override fun onFinish() {
                            closeMaintenance(true)
                        }
                    }
                    timer?.start()
                    // Refresh maintenance data one minute before the event is expected to end
                    event.willEndAt()?.let {
                        // An end time of 12:00 schedules the refresh for 11:59; if 11:59 has
                        // already passed, nothing is scheduled.
                        val launchDate = it.minusMinutes(1)
                        if (launchDate.isAfterNow) {
                            updateMaintenanceData(launchDate.toDate())
                        }
                        // Any non-null willEndAt skips the close below, whether or not a refresh
                        // was scheduled.
                        return@onChange
                    }
                }
                // Reached when there is no record, no active event, or willEndAt is null.
                closeMaintenance(true)
            }
        }

        maintenanceEvents?.addChangeListener(maintenanceEventsListener!!)
    }

    /**
     * Fallback language for choosing the maintenance reason.
     */
    val defaultLanguage = "en"
    /**
     * Runs on the Timer's background thread; the result callback is empty, so nothing is done with
     * the response here.
     */
    inner class MaintenanceUpdateTask : TimerTask() {
        override fun run() {
            Helpers.getMaintenanceData { maintenance ->
            }
        }
    }

    var maintenanceUpdateScheduler = Timer()

    fun updateMaintenanceData(date: Date ) {
        // A cancelled java.util.Timer can't schedule again, so a fresh Timer replaces it and only
        // the latest date stays pending.
        maintenanceUpdateScheduler.cancel()
        maintenanceUpdateScheduler = Timer()
        maintenanceUpdateScheduler.schedule(MaintenanceUpdateTask(), date)
    }

    override fun onDestroy() {
        timer?.cancel()
        // Stops Realm notifications from reaching views of a destroyed activity.
        maintenanceEvents?.removeAllChangeListeners()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEventListener()
        // In FinalSurge Mode Back Button Disabled.
        if (!AppConfig.isFinalSurge) {
            //Show Button
            findViewById<Button?>(R.id.btnBackToIM)?.visible()
            // The button is shown and wired only when AppConfig.isFinalSurge is false, and it
            // hands the application context to closeFinalSurge.
            findViewById<Button?>(R.id.btnBackToIM)?.setOnClickListener {
                AppConfig.closeFinalSurge(applicationContext)
            }
        }
        overridePendingTransition(R.anim.fade_in, R.anim.no_change)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Back is swallowed, so the screen leaves only through closeMaintenance or the btnBackToIM
     * button.
     */
    override fun onBackPressed() {
        // Do nothing.
    }

    companion object {
    }
}
