/*
 * Shows the user's Samsung Health link state and lets them connect, disconnect, re-request
 * permissions and run a manual vitals sync. The Realm results for the stored Samsung Health
 * connection drive the screen: a change listener passes the first record to updateConnectedView,
 * which sets the buttons, error text and last-sync line. The activity is also the SamsungHealth
 * listener, so connection outcomes and read data come back through the callbacks, which write the
 * connection record and daily vitals through BaseDataRepository. A manual sync sets
 * startUpdateDate and endUpdateDate, and onDataGet later reads endUpdateDate to record how far the
 * sync got.
 */
package com.bradetia.FinalSurge.UI.activities.Health

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.bradetia.FinalSurge.App
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.convertHealthDataToVitals
import com.bradetia.FinalSurge.extensions.convertToDate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.HealthAppConnection
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.DateUtils
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.Date
import org.joda.time.DateTime

class HealthSamsungActivity : KotlinBaseActivity(),
        SamsungHealth.SamsungHealthListener{

    private val baseRepository = BaseDataRepository()

    var appConnectionResults:RealmResults<HealthAppConnection>? = null
    private var appConnectionResultsChangeListener: RealmChangeListener<RealmResults<HealthAppConnection>>? = null

    /**
     * Sync window limits in days: daysLimitMax is used when the connection has never been updated,
     * and daysLimit caps the window once a lastUpdated date exists.
     */
    val daysLimitMax = 31
    val daysLimit = 7
    var samsungHealth: SamsungHealth? = null

    /**
     * Both dates are set by the manual sync click and read again when the delayed read runs;
     * onDataGet also stores endUpdateDate as the new lastUpdated, so these fields carry state
     * between the click and the callbacks.
     */
    var endUpdateDate = DateTime()
    var startUpdateDate = DateTime()

    override fun getLayoutResource(): Int {
        return R.layout.activity_health_samsung
    }

    override fun updateLocaleStrings() {
        (findViewById<Button>(R.id.actionConnect))?.apply {
            text = localized("action_connect")
        }

        (findViewById<TextView>(R.id.actionPermissions))?.apply {
            text = localized("msg_manage_permissions")
        }

        (findViewById<Button>(R.id.actionSync))?.apply {
            text = localized("msg_manual_sync")
        }

        (findViewById<TextView>(R.id.healthTitle))?.apply {
            text = localized("msg_link_fs_and_samsung_health")
        }

        (findViewById<TextView>(R.id.healthDesc))?.apply {
            text = localized("msg_samsung_health_data")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        samsungHealth = SamsungHealth(this, this)

        // Live query for this user's Samsung Health connection records; only its first element is
        // ever used as the connection state.
        appConnectionResults = baseRepository.getHealthAppConnections(userRepository.user?.userKey ?: "", HealthAppConnection.HealthApp.SamsungHealth)

        // Fires whenever the results change and redraws the view from the first record, or as
        // disconnected with no error when the results are empty.
        appConnectionResultsChangeListener = object: RealmChangeListener<RealmResults<HealthAppConnection>>{
            override fun onChange(result: RealmResults<HealthAppConnection>) {
                result.firstOrNull()?.apply {
                    updateConnectedView(this.connected == true, this.lastUpdated, this.error, this.errorString)
                }?:run {
                    updateConnectedView(false)
                }

            }
        }
        appConnectionResults?.addChangeListener(appConnectionResultsChangeListener!!)

         // Nothing happens unless a user with a userKey is present.
         findViewById<Button>(R.id.actionConnect)?.setOnClickAction {
            userRepository.user?.apply {
                userKey?.apply {
                    val connection = appConnectionResults?.firstOrNull()
                    //if error != null than health is not installed or do not have correct version or disabled
                    if(connection?.error != null){
                        samsungHealth?.openPlayStore()
                        return@setOnClickAction
                    }
                    // Toggles the stored flag, so a missing record counts as disconnected and the
                    // first tap connects; permissions are requested and the daily worker is
                    // started only when switching on.
                    val newConnected = connection?.connected != true
                    baseRepository.setHealthAppConnection(this,HealthAppConnection.HealthApp.SamsungHealth , newConnected)
                    if(newConnected){
                        samsungHealth?.requestPermission()
                        App.runDailyVitalsUpdateWorker()
                    }
                }
            }
        }
        findViewById<TextView>(R.id.actionPermissions)?.apply {
            setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        }

        findViewById<TextView>(R.id.actionPermissions)?.setOnClickAction {
            samsungHealth?.requestPermission()
        }


        findViewById<TextView>(R.id.actionManageWorkouts)?.setOnClickAction {
            HealthSamsungSyncWorkoutsActivity.launch(this)
        }

        findViewById<Button>(R.id.actionSync)?.apply {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    appConnectionResults?.firstOrNull()?.let {
                        // The window ends at midnight at the start of today, so today's partial
                        // data is never requested.
                        endUpdateDate = DateTime().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0)
                        it.lastUpdated?.apply {
                            startUpdateDate = DateTime(this)
                            // Example: lastUpdated ten days before that midnight gives 10, which
                            // is over daysLimit, so the start moves up to seven days before the
                            // end; a difference of 0 leaves onClick with no read.
                            val dateDifferenceInDays = DateUtils.getDateDifferenceInDays(startUpdateDate, endUpdateDate)
                            if (dateDifferenceInDays == 0) {
                                return
                            }
                            if(dateDifferenceInDays>daysLimit) {
                                startUpdateDate = endUpdateDate.minusDays(daysLimit)
                            }
                        }?:run{
                            // With no lastUpdated, the read goes back daysLimitMax (31) days.
                            startUpdateDate = endUpdateDate.minusDays(daysLimitMax)
                        }
                        // A start on or after the end, possible when lastUpdated is later than
                        // today's midnight, skips the read.
                        if(startUpdateDate.isBefore(endUpdateDate)) {
                            // The read runs 5000 ms after the tap and uses the field values at
                            // that moment, so another tap inside that delay changes the dates both
                            // pending reads use.
                            Handler().postDelayed({
                                samsungHealth?.readDataFromStore(startUpdateDate, endUpdateDate)
                            }, 5000)
                        }
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Connects on every resume; the matching disconnect is only in onDestroy.
        samsungHealth?.connectService()

    }

    override fun onDestroy() {
        samsungHealth?.apply {
            disconnectService()
        }
        // Detaches the listener so Realm stops calling updateConnectedView on a destroyed
        // activity's views.
        appConnectionResults?.removeAllChangeListeners()
        super.onDestroy()
    }

    override fun onRequestPermission(isGranted: Boolean, permissions: MutableMap<HealthPermissionManager.PermissionKey, Boolean>?) {
    }

    /**
     * A successful connection clears any stored error code, the value updateConnectedView uses to
     * choose its error branch.
     */
    override fun onConnected(isConnected: Boolean, permissions: MutableMap<HealthPermissionManager.PermissionKey, Boolean>?) {
        userRepository.user?.apply {
            userKey?.apply {
                baseRepository.setHealthAppConnection(this, HealthAppConnection.HealthApp.SamsungHealth, errorCode = null)
            }
        }
    }

    /**
     * A failure stores the connection as off together with the error code, which makes the connect
     * button open the store.
     */
    override fun onConnectionFailed(error: String?, errorCode: Int?) {
        userRepository.user?.apply {
            userKey?.apply {
                baseRepository.setHealthAppConnection(this, HealthAppConnection.HealthApp.SamsungHealth, false, errorCode = errorCode)
            }
        }
    }

    override fun onDisconnected() {
    }

    override fun onDataGet(data: MutableList<HealthDataReporter.HealthData>) {
        // Samples are sorted by date before conversion, so vitals are passed to addDailyVitals
        // oldest first.
        val vitals = ArrayList(data.sortedBy { it.date }.map{ it.convertHealthDataToVitals()})
        UserRepository().user?.userKey?.apply {
            BaseDataRepository().addDailyVitals(this, vitals){
                // lastUpdated becomes endUpdateDate, today's midnight, only in the completion
                // block after the vitals were added, so the next manual sync starts from that
                // point.
                BaseDataRepository().setHealthAppConnection(this, HealthAppConnection.HealthApp.SamsungHealth, lastUpdated = endUpdateDate.toDate())
            }
        }
    }

    override fun onExercisesGet(data: MutableList<HealthDataReporter.ExerciseData>) {
    }

    /**
     * Applies a connection state to the views: error drives the button and error text, connected
     * drives the data container, and date drives the last-sync line.
     */
    private fun updateConnectedView(connected: Boolean, date: Date? = null, error: Int?= null, errorString: String?= null){
        error?.let {
            findViewById<Button>(R.id.actionConnect)?.apply {
                text = localized("action_connect")
            }
            // Samsung Health connection error codes
            when(it){
                // For codes 4 and 2 the button stays enabled and becomes an upgrade or install
                // action, and the inline error text is hidden.
                4 -> {
                    findViewById<Button>(R.id.actionConnect)?.apply {
                        this.isEnabled = true
                    }
                    findViewById<TextView>(R.id.connectionError)?.apply {
                        setVisibilityWithAnimation(View.GONE)
                    }
                    findViewById<Button>(R.id.actionConnect)?.apply {
                        text = localized("action_upgrade_samsung_health")
                    }
                }
                2 -> {
                    findViewById<Button>(R.id.actionConnect)?.apply {
                        this.isEnabled = true
                    }
                    findViewById<TextView>(R.id.connectionError)?.apply {
                        setVisibilityWithAnimation(View.GONE)
                    }
                    findViewById<Button>(R.id.actionConnect)?.apply {
                        text = localized("action_install_samsung_health")
                    }
                }
                // For 6, 9 and any other code the button is disabled and the message is shown in
                // the connectionError view instead.
                6 -> {
                    findViewById<Button>(R.id.actionConnect)?.apply {
                        this.isEnabled = false
                    }
                    findViewById<TextView>(R.id.connectionError)?.apply {
                        setVisibilityWithAnimation(View.VISIBLE)
                        this.text = localized("action_enable_samsung_health")
                    }
                }
                9 ->{
                    findViewById<Button>(R.id.actionConnect)?.apply {
                        this.isEnabled = false
                    }
                    findViewById<TextView>(R.id.connectionError)?.apply {
                        setVisibilityWithAnimation(View.VISIBLE)
                        this.text = localized("action_agreement_samsung_health")
                    }
                }
                else ->{
                    findViewById<Button>(R.id.actionConnect)?.apply {
                        this.isEnabled = false
                    }
                    findViewById<TextView>(R.id.connectionError)?.apply {
                        setVisibilityWithAnimation(View.VISIBLE)
                        this.text = localized("action_make_samsung_health_available")
                    }
                }
            }
        }?:run{
            // With no error, the button toggles between connect and remove-sync labels according
            // to connected.
            findViewById<TextView>(R.id.connectionError)?.apply {
                setVisibilityWithAnimation(View.GONE)
            }
            findViewById<Button>(R.id.actionConnect)?.apply {
                this.isEnabled = true
            }
            findViewById<Button>(R.id.actionConnect)?.apply {
                text = localized(if (connected) "action_remove_sync" else "action_connect")
            }

        }


        // The data container, including the sync controls, is visible only while connected.
        findViewById<LinearLayout>(R.id.connectedDataContainer)?.apply {
            setVisibilityWithAnimation(if (connected) View.VISIBLE else View.GONE)
        }

        // Without a date the last-sync line is cleared rather than left showing an older value.
        date?.apply {
            findViewById<TextView>(R.id.lastSync)?.apply {
                text = "Last sync date: " + date.convertToDate()
            }
        }?: run {
            findViewById<TextView>(R.id.lastSync)?.apply {
                text = ""
            }
        }
    }

    companion object{
        /**
         * The given context must be an Activity because it is cast before starting this screen.
         */
        fun launch(context: Context){
            (context as Activity).startActivity(Intent(context, HealthSamsungActivity::class.java))
        }
    }

}
