/*
 * Pulls daily health data from Samsung Health for a bounded window of days, stores it as daily
 * vitals and then records the window's end as the connection's lastUpdated. doWork starts a
 * HandlerThread, posts the setup onto its looper and blocks in join until that looper quits. From
 * there the sync runs through callbacks in order: connectService leads to onConnected, which reads
 * the store, and onDataGet saves the vitals and quits the thread once saving completes. A failed
 * connection and onStopped also call quitSafely, so join can return.
 */
package com.bradetia.FinalSurge.workers

import android.content.Context
import android.os.Handler
import android.os.HandlerThread

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.bradetia.FinalSurge.UI.activities.Health.HealthDataReporter
import com.bradetia.FinalSurge.UI.activities.Health.SamsungHealth
import com.bradetia.FinalSurge.extensions.convertHealthDataToVitals
import com.bradetia.FinalSurge.models.HealthAppConnection
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.DateUtils

import org.joda.time.DateTime

class DailyVitalsUpdateWorker(val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams),
    SamsungHealth.SamsungHealthListener {

    var baseRepository: BaseDataRepository? = null
    private var samsungHealth: SamsungHealth? = null
    /**
     * Set to midnight at the start of today in doWork, and saved as lastUpdated after a sync, so
     * the next run starts from it.
     */
    var endUpdateDate = DateTime()
    private var startUpdateDate = DateTime()

    /**
     * Number of days read back when the connection has never been synced.
     */
    private val daysLimitMax = 31
    /**
     * Upper bound on the window when a lastUpdated date exists.
     */
    private val daysLimit = 7
    private val thread = HandlerThread("DailyVitalsUpdate")

    /**
     * Runs the Samsung Health sync on a looper thread of its own, and waits until the end of the
     * sync quits it.
     */
    override fun doWork(): Result {
        // The Samsung Health callbacks need a looper; WorkManager's pool threads are shared
        thread.start()

        thread.looper.let { looper ->
            Handler(looper).post {
                try {
                    baseRepository = BaseDataRepository()
                    // An early return from the posted block still reaches finally, which quits the
                    // thread because no sync was started.
                    val userKey = UserRepository().user?.userKey ?: return@post

                    val appConnectionData = baseRepository?.getHealthAppConnection(userKey, HealthAppConnection.HealthApp.SamsungHealth) ?: return@post
                    if (appConnectionData.connected == true) {
                        endUpdateDate = DateTime().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0)
                        if (appConnectionData.lastUpdated == null) {
                            startUpdateDate = endUpdateDate.minusDays(daysLimitMax)
                        } else {
                            startUpdateDate = DateTime(appConnectionData.lastUpdated)
                            // Example: a lastUpdated 10 days before today gives a diff of 10,
                            // which is above 7, so the window is cut to the last 7 days; a diff of
                            // 0 means there is nothing to read.
                            val diff = DateUtils.getDateDifferenceInDays(startUpdateDate, endUpdateDate)
                            if (diff == 0) return@post
                            if (diff > daysLimit) startUpdateDate = endUpdateDate.minusDays(daysLimit)
                        }

                        // If the start is not before the end, no service is created and finally
                        // quits the thread.
                        if (startUpdateDate.isBefore(endUpdateDate)) {
                            samsungHealth = SamsungHealth(appContext, this)
                            samsungHealth?.connectService()
                        }
                    }
                } finally {
                    // Without a sync under way there is nothing more to wait for.
                    if (samsungHealth == null) thread.quitSafely()
                }
            }
        }

        // Result.success() is returned only after the loop exits.
        thread.join()

        return Result.success()
    }

    /**
     * Called when WorkManager stops the work; quitting the looper lets the join in doWork return.
     */
    override fun onStopped() {
        samsungHealth?.disconnectService()
        thread.quitSafely()
        super.onStopped()
    }

    override fun onExercisesGet(data: MutableList<HealthDataReporter.ExerciseData>) {

    }

    override fun onDataGet(data: MutableList<HealthDataReporter.HealthData>) {
        // Readings are sorted by date, oldest first, before they are converted.
        val vitals = ArrayList(data.sortedBy { it.date }.map { it.convertHealthDataToVitals() })
        val userKey = UserRepository().user?.userKey ?: return

        // lastUpdated is written, and the waiting thread released, only in the onCompleted
        // callback of the save.
        baseRepository?.addDailyVitals(userKey, vitals,
            onCompleted = {
                baseRepository?.setHealthAppConnection(userKey,
                    HealthAppConnection.HealthApp.SamsungHealth,
                    lastUpdated = endUpdateDate.toDate())
                thread.quitSafely()
            }
        )
    }

    override fun onConnected(connected: Boolean, permissions: MutableMap<HealthPermissionManager.PermissionKey, Boolean>?) {
        if (connected)
            // Reads the window computed in doWork; the permissions map is not checked here.
            samsungHealth?.readDataFromStore(startUpdateDate, endUpdateDate)
        else
            thread.quitSafely()
    }

    override fun onRequestPermission(connected: Boolean, permissions: MutableMap<HealthPermissionManager.PermissionKey, Boolean>?) {
    }

    /**
     * Marks the Samsung Health connection as not connected with the error code, then ends the wait
     * in doWork.
     */
    override fun onConnectionFailed(error: String?, errorCode: Int?) {
        val userKey = UserRepository().user?.userKey ?: return
        baseRepository?.setHealthAppConnection(userKey, HealthAppConnection.HealthApp.SamsungHealth, connected = false, errorCode = errorCode)
        thread.quitSafely()
    }

    override fun onDisconnected() {
    }
}
