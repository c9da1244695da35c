/*
 * Wraps a Samsung Health data store connection for its host. The constructor builds the
 * HealthDataStore and its permission manager, and connectService opens the connection. On connect,
 * the listener checks which read permissions are granted, creates a HealthDataReporter and reports
 * to SamsungHealthListener. readDataFromStore and readExercisesFromStore do nothing useful before
 * a successful connection, because the reporter is created only there. They pass the reporter only
 * the field lists of data types whose read permission is granted. Read results come back through
 * the data observer, which forwards them to the same listener. After a disconnect it reconnects
 * while the hosting Activity is not finishing.
 */
package com.bradetia.FinalSurge.UI.activities.Health

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.google.gson.Gson
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthResultHolder

import org.joda.time.DateTime

class SamsungHealth(context: Context?, listener: SamsungHealthListener?) {

    companion object {
        const val APP_TAG = "SimpleHealth"
    }

    /**
     * This is used to build the store and to start activities. If it is not an Activity, a
     * disconnect never triggers a reconnect.
     */
    var context : Context ?= context
    private var mStore: HealthDataStore? = null
    private var mListener : SamsungHealthListener? = listener

    private var pmsManager: HealthPermissionManager? = null
    /**
     * Maps each permission key to its granted flag, taken from the last permission check or
     * request. It stays null until one of them has run.
     */
    private var acceptedPermissions : MutableMap<HealthPermissionManager.PermissionKey, Boolean>? = null
    private var mReporter: HealthDataReporter? = null

    /**
     * Maps each data type to the field names to read. Only entries whose type has a granted read
     * permission reach the reporter.
     */
    private val dataKeys = hashMapOf<String, Array<String>>(
        "com.samsung.health.step_count" to arrayOf(
            "distance",
            "calorie",
            "count"
        ),
        "com.samsung.health.blood_pressure" to arrayOf(
            "systolic",
            "diastolic"
        ),
        "com.samsung.health.sleep" to arrayOf(
            "start_time",
            "end_time"
        ),
        "com.samsung.health.sleep_stage" to arrayOf(
            "sleep_id",
            "stage",
            "start_time",
            "end_time"
        ),
        "com.samsung.health.heart_rate" to arrayOf(
            "heart_rate"
        ),
        "com.samsung.health.weight" to arrayOf(
            "weight",
            "height",
            "body_fat",
            "total_body_water",
            "muscle_mass"
        )
    )

    /**
     * This holds a single exercise entry, so readExercisesFromStore passes either this whole entry
     * or an empty map.
     */
    private val exerciseDataKeys = hashMapOf<String, Array<String>>(
        "com.samsung.health.exercise" to arrayOf(
            "start_time",
            "exercise_type",
            "exercise_custom_type",
            "distance",
            "calorie",
            "duration",
            "altitude_gain",
            "altitude_loss",
            "max_speed",
            "mean_speed",
            "max_cadence",
            "mean_cadence",
            "max_heart_rate",
            "mean_heart_rate",
            "min_heart_rate",
            "max_power",
            "mean_power",
            "mean_rpm",
            "max_rpm",
            "live_data",
            "location_data",
            "comment",
            "additional"
        )
    )

    private val playStoreUrl = "https://play.google.com/store/apps/details?id=com.sec.android.app.shealth&hl=en_US"

    // Listener for connection process
    private val mConnectionListener = object : HealthDataStore.ConnectionListener {

        // The permission check runs first so that acceptedPermissions is filled before the
        // listener reacts, for example by calling readExercisesFromStore. A new reporter is built
        // on every connection.
        override fun onConnected() {
            Log.d(APP_TAG, "Health data service is connected.")
            val isPermitted = isPermissionAcquired()
            mReporter = HealthDataReporter(mStore, mDataObserver)
            mListener?.onConnected(isPermitted, acceptedPermissions)
        }

        override fun onConnectionFailed(error: HealthConnectionErrorResult) {
            Log.d(APP_TAG, "Health data service is not available.")
            var messageError = "Connection with Samsung Health is not available"
            // Specific messages are chosen only when the error has a resolution; otherwise the
            // generic text stays. The error code is forwarded in either case.
            if (error.hasResolution()) {
                when(error.errorCode){
                    HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED-> messageError = "Please install Samsung Health"
                    HealthConnectionErrorResult.OLD_VERSION_PLATFORM-> messageError = "Please upgrade Samsung Health"
                    HealthConnectionErrorResult.PLATFORM_DISABLED-> messageError = "Please enable Samsung Health"
                    HealthConnectionErrorResult.USER_AGREEMENT_NEEDED-> messageError = "Please agree with Samsung Health policy"
                    else-> messageError = "Please make Samsung Health available"
                }
            }
            mListener?.onConnectionFailed(messageError, error.errorCode)
        }

        override fun onDisconnected() {
            Log.d(APP_TAG, "Health data service is disconnected.")

            // Reconnects only when the context is an Activity that is not finishing. The listener
            // is told about the disconnect either way.
            val activity = context as? Activity
            if (activity != null && !activity.isFinishing) {
                mStore?.connectService()
            }
            mListener?.onDisconnected()
        }
    }

    // Listener for handling data
    private val mDataObserver = object : HealthDataReporter.DataObserver {

        override fun onChanged(data: MutableList<HealthDataReporter.HealthData>) {
            // Serializes the whole batch to JSON with Gson just for the debug log, before
            // forwarding it.
            Log.d(APP_TAG, "Data : " + Gson().toJson(data))
            mListener?.onDataGet(data)
        }

        override fun onReadExercises(data: MutableList<HealthDataReporter.ExerciseData>) {
            mListener?.onExercisesGet(data)
        }
    }

    /**
     * Property initializers run in declaration order before this block, so mConnectionListener and
     * mDataObserver already exist when the store is built.
     */
    init {
        mStore = HealthDataStore(context, mConnectionListener)
        pmsManager = HealthPermissionManager(mStore)
    }

    /**
     * Requests read access for seven data types, the exercise type plus one for each key in
     * dataKeys. A new set is built on every call.
     */
    private fun getPermissionKeys() : Set<HealthPermissionManager.PermissionKey> {
        return setOf(
            HealthPermissionManager.PermissionKey(
                "com.samsung.health.exercise",
                HealthPermissionManager.PermissionType.READ
            ),
            HealthPermissionManager.PermissionKey(
                "com.samsung.health.step_count",
                HealthPermissionManager.PermissionType.READ
            ),
            HealthPermissionManager.PermissionKey(
                "com.samsung.health.blood_pressure",
                HealthPermissionManager.PermissionType.READ
            ),
            HealthPermissionManager.PermissionKey(
                "com.samsung.health.sleep",
                HealthPermissionManager.PermissionType.READ
            ),
            HealthPermissionManager.PermissionKey(
                "com.samsung.health.sleep_stage",
                HealthPermissionManager.PermissionType.READ
            ),
            HealthPermissionManager.PermissionKey(
                "com.samsung.health.heart_rate",
                HealthPermissionManager.PermissionType.READ
            ),
            HealthPermissionManager.PermissionKey(
                "com.samsung.health.weight",
                HealthPermissionManager.PermissionType.READ
            )
        )
    }

    fun connectService() {
        // Dropping any existing connection first means repeated calls, such as one per onResume,
        // each start from a fresh connection.
        disconnectService()
        mStore?.connectService()
    }

    fun disconnectService() {
        mStore?.disconnectService()
    }

    fun openPlayStore() {
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)))
    }

    private fun isPermissionAcquired() : Boolean {
        var isAcquired = false
        try {
            acceptedPermissions = pmsManager?.isPermissionAcquired(getPermissionKeys())
            // A single granted entry makes the result true. For example, if only heart_rate is
            // granted the result is true, yet readExercisesFromStore will send no exercise fields.
            // If the call throws, the result is false and acceptedPermissions keeps its earlier
            // value.
            if (acceptedPermissions != null && !acceptedPermissions!!.isEmpty()) {
                for (resultEntry in acceptedPermissions!!.entries) {
                    if (resultEntry.value) {
                        isAcquired = true
                        break
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(APP_TAG, "Permission request fails.", e)
        }

        return isAcquired
    }

    fun requestPermission() {
        try {
            // Shows the permission request with a null second argument. The outcome arrives
            // asynchronously in the result listener below.
            pmsManager?.requestPermissions(getPermissionKeys(), null)
                ?.setResultListener(object : HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> {
                    override fun onResult(result: HealthPermissionManager.PermissionResult) {
                        Log.d(APP_TAG, "Permission callback is received.")
                        acceptedPermissions = result.resultMap
                        // This uses the same rule as isPermissionAcquired: any one granted type
                        // counts as acquired, and a null map counts as not acquired.
                        val isAcquired: Boolean = acceptedPermissions?.values?.any { it } ?: false
                        mListener?.onRequestPermission(isAcquired, acceptedPermissions)
                    }
                })
        } catch (e: Exception) {
            Log.e(APP_TAG, "Permission setting fails.", e)
        }

    }

    fun readDataFromStore(start: DateTime, end: DateTime) {
        // With a null permission map the key list is empty, so the reporter gets an empty map. If
        // only step_count and weight are granted, only those two entries of dataKeys are passed.
        val acceptedKeys = acceptedPermissions?.filter { it.value }?.map { it.key.dataType } ?: mutableListOf<String>()
        mReporter?.readData(start, end, dataKeys.filter { acceptedKeys.contains(it.key) })
    }

    fun readExercisesFromStore(start: DateTime, end: DateTime) {
        // The exercise entry is passed only if the exercise read permission is granted; otherwise
        // the reporter receives an empty map.
        val acceptedKeys = acceptedPermissions?.filter { it.value }?.map { it.key.dataType } ?: mutableListOf<String>()
        mReporter?.readExerciseData(start, end, exerciseDataKeys.filter { acceptedKeys.contains(it.key) })
    }

    /**
     * onConnected and onConnectionFailed follow each connection attempt, and onDisconnected
     * follows each disconnect. onDataGet and onExercisesGet carry the results of the two read
     * methods, and onRequestPermission carries the outcome of requestPermission.
     */
    interface SamsungHealthListener {
        fun onConnected(connected : Boolean, permissions : MutableMap<HealthPermissionManager.PermissionKey, Boolean>?)
        fun onConnectionFailed(error : String?, errorCode : Int?)
        fun onDataGet(data : MutableList<HealthDataReporter.HealthData>)
        fun onExercisesGet(data :  MutableList<HealthDataReporter.ExerciseData>)
        fun onDisconnected()
        fun onRequestPermission(connected : Boolean, permissions : MutableMap<HealthPermissionManager.PermissionKey, Boolean>?)
    }
}
