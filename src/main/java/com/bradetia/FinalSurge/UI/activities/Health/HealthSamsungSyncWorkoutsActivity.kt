/*
 * Shows the workouts that Samsung Health holds for the last 31 days in a list and lets the user
 * send each one to the server. onCreate fixes the date window and builds the adapter and the
 * SamsungHealth helper. onResume connects the helper; its onConnected callback starts the exercise
 * read, and onExercisesGet turns the results into Workout objects for the adapter. The adapter
 * calls back into onWorkoutSelect to scroll the list and into onWorkoutSync to post a
 * SaveWorkoutRequest through the user API. onDestroy disconnects the helper.
 */
package com.bradetia.FinalSurge.UI.activities.Health

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.SyncWorkoutsAdapter
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.responseModels.SaveWorkoutResponse
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.SmoothRecycleView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

class HealthSamsungSyncWorkoutsActivity : KotlinBaseActivity(), SamsungHealth.SamsungHealthListener, SyncWorkoutsAdapter.ViewListener {

    private var listAdapter: SyncWorkoutsAdapter? = null
    private var samsungHealth : SamsungHealth? = null

    override fun updateLocaleStrings() {

    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_health_samsung_sync_workouts
    }

    companion object {
        /**
         * Callers must pass an Activity, because any other Context makes the cast below throw a
         * ClassCastException.
         */
        fun launch(context: Context) {
            val intent = Intent(context, HealthSamsungSyncWorkoutsActivity::class.java)
            (context as Activity).startActivity(intent)
        }
    }

    private val baseRepository = BaseDataRepository()
    private val mApiService = ServiceGenerator().userApi
    private val daysLimit = 7

    private val daysLimitMax = 31

    /**
     * Both dates hold the time the activity object was built until onCreate sets the real window.
     */
    private var startUpdateDate = DateTime()
    private var endUpdateDate = DateTime()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // endUpdateDate still holds the construction time here, so the window starts 31 days
        // before it. For example, an object built at noon on day 40 gives a start of noon on day
        // 9.
        startUpdateDate = endUpdateDate.minusDays(daysLimitMax)
        // endUpdateDate is reset only after the start has been derived, so the window ends at the
        // moment onCreate runs.
        endUpdateDate = DateTime()

        // The adapter starts with an empty list, and onExercisesGet fills it once the store has
        // been read.
        listAdapter = SyncWorkoutsAdapter(this, ArrayList(), this)
        findViewById<SmoothRecycleView>(R.id.syncWorkoutsList)?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<SmoothRecycleView>(R.id.syncWorkoutsList)?.adapter = listAdapter

        // The activity acts as both the context and the listener, so every connection and data
        // callback below arrives here.
        samsungHealth = SamsungHealth(this, this)
    }

    override fun onResume() {
        super.onResume()
        // This connects again on every resume. SamsungHealth.connectService disconnects first, so
        // each resume starts a fresh connection, and each successful connection reads the
        // exercises again.
        samsungHealth?.connectService()
    }

    override fun onDestroy() {
        samsungHealth?.disconnectService()
        super.onDestroy()
    }

    override fun onConnected(connected: Boolean, permissions: MutableMap<HealthPermissionManager.PermissionKey, Boolean>?) {
        // The read is requested whatever the connected flag says. SamsungHealth limits it to data
        // types whose read permission has been granted.
        samsungHealth?.readExercisesFromStore(startUpdateDate, endUpdateDate)
    }

    override fun onConnectionFailed(error: String?, errorCode: Int?) {

    }

    override fun onDataGet(data: MutableList<HealthDataReporter.HealthData>) {

    }

    override fun onExercisesGet(data: MutableList<HealthDataReporter.ExerciseData>) {
        // Each record becomes one Workout, and the store's order is kept.
        val workoutsList = mutableListOf<Workout>()
        for (health in data) {
            workoutsList.add(health.convertToWorkout())
        }

        // A null user throws here. When userKey is null the adapter is left unchanged, so the list
        // keeps whatever it showed before.
        val userKey = userRepository.user!!.userKey
        if (userKey != null) {
            // Imperial units are the fallback when the user's preference comes back null.
            val useImperialUnits = userRepository.user?.useImperialUnits() ?: true
            listAdapter?.setupWorkouts(workoutsList, Scope.ATHLETE_MODE, userKey, userRepository.user!!.timeFormatString, useImperialUnits)
        }
    }

    override fun onDisconnected() {

    }

    override fun onRequestPermission(connected: Boolean, permissions: MutableMap<HealthPermissionManager.PermissionKey, Boolean>?) {

    }

    override fun onWorkoutSelect(wKey: String, position: Int) {
        // Scrolls so the row the adapter reported as selected comes into view.
        findViewById<SmoothRecycleView>(R.id.syncWorkoutsList)?.smoothScrollToItemAt(position)
    }

    override fun onWorkoutSync(workout: Workout) {

        val workoutSync = SaveWorkoutRequest(workout)

        // The request runs on a new thread and both consumers run on the main thread, which lets
        // them call showProgress, showSnackbar and findViewById.
        mApiService
            .saveWorkout(Scope.ATHLETE_MODE, userRepository.user!!.userKey, workoutSync)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<SaveWorkoutResponse?> {
                @Throws(Exception::class)
                override fun accept(response: SaveWorkoutResponse?) {
                    showProgress(false)
                    // A success always posts the history-update event. A missing or empty new
                    // workout key still shows the generic error message.
                    if (response!!.isSuccess) {
                        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_HISTORY))
                        val wKey: String? = response.newWorkoutKey
                        if (wKey == null || wKey.isEmpty()) {
                            showSnackbar(localized("msg_error"))
                        }
                    } else {
                        showSnackbar(response.errorDescription)
                    }
                    }
                },
                object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(e: Throwable?) {
                        // Connectivity failures get the dedicated no-internet message. Any other
                        // error shows its localized message, or an empty string when it has none.
                        if (e is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(findViewById<SmoothRecycleView>(R.id.syncWorkoutsList))
                        } else
                            showSnackbar(e?.localizedMessage ?: "")
                        showProgress(false)
                        }
                })
    }
}
