/*
 * Shows a maintenance notice over the current screen and keeps it in step with the stored
 * maintenance events. onCreate wires the accept button and attaches a change listener to the event
 * results. On each change the listener takes the first ongoing event of the first record, fills
 * the title and message from its best-matching reason, and restarts a one-second countdown to the
 * event's start. When a change leaves no record or no ongoing event, the screen closes itself.
 */
package com.bradetia.FinalSurge.UI.activities.Maintenance

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setupHTMLText
import com.bradetia.FinalSurge.extensions.toTimeString
import com.bradetia.FinalSurge.models.Maintenance
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import io.realm.RealmChangeListener
import io.realm.RealmResults

class MaintenanceDialogActivity : KotlinBaseActivity() {

    var timer: CountDownTimer? = null
    private var maintenanceEvents: RealmResults<Maintenance>? = null
    private var maintenanceEventsListener: RealmChangeListener<RealmResults<Maintenance>>? = null
    /**
     * Language abbreviation tried when no reason matches the user's primary language.
     */
    val defaultLanguage = "en"

    override fun updateLocaleStrings() {

    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_maintenance_dialog
    }


    public override fun onStart() {
        super.onStart()
        val window = window
        // A transparent window background lets the dialog layout show over the screen beneath it.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroy() {
        // Detaches the listener so Realm stops calling back into a destroyed activity.
        maintenanceEvents?.removeAllChangeListeners()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.mConfirmAccept)?.setOnClickListener({
                closeMaintenance()
        })
        setupEventListener()
        overridePendingTransition(R.anim.fade_in, R.anim.no_change)
    }

    private fun setupEventListener(){
        // Detaches listeners from any earlier results before the field is replaced, so only one
        // listener stays registered.
        maintenanceEvents?.removeAllChangeListeners()
        maintenanceEvents = BaseDataRepository().allMaintenanceEvents
        maintenanceEventsListener = object : RealmChangeListener<RealmResults<Maintenance>> {
            override fun onChange(element: RealmResults<Maintenance>) {
                val primaryLanguage = userRepository.user?.primaryLanguageAbbreviation
                element.firstOrNull()?.let {
                    it.ongoingEvents?.firstOrNull()?.let { event ->
                        // Prefer the user's language, then the default language, then any reason
                        event.reason?.let { reasons ->
                            reasons.find { it.language == primaryLanguage } ?: reasons.find { it.language == defaultLanguage } ?: reasons.firstOrNull()
                        }?.let { r ->
                            findViewById<TextView>(R.id.eventTitle)?.text = r.notificationTitle ?: ""
                            findViewById<TextView>(R.id.eventMessage)?.setupHTMLText(r.notificationMessage ?: "")
                        }

                        // Without cancelling, an earlier timer would keep writing its own
                        // remaining time into the same view.
                        timer?.cancel()

                        // The total is the event's seconds until start, converted to milliseconds:
                        // 90 seconds becomes 90000. Each tick shows the remaining whole seconds
                        // through integer division, so 89999 ms is shown as 89.
                        timer = object: CountDownTimer(event.secondsTillStart() * 1000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                findViewById<TextView>(R.id.eventTimeLeft)?.text = String.format(localized("msg_maintenance_time_left"), (millisUntilFinished / 1000).toTimeString(true))
                            }

                            override fun onFinish() {

                            }
                        }
                        timer?.start()
                        // Leaves onChange here, so the close below runs only when there is no
                        // record or no ongoing event.
                        return
                    }
                }
                closeMaintenance()
            }
        }
        maintenanceEvents?.addChangeListener(maintenanceEventsListener!!)
    }

    fun closeMaintenance(){
        finish()
        overridePendingTransition(R.anim.no_change, R.anim.fade_out)
    }

    /**
     * Back is swallowed, so the notice can only go away through the accept button or when the
     * events go away.
     */
    override fun onBackPressed() {
        return
    }
}
