/*
 * Downloads a user's workouts for a date range in a JobService and stores them locally, keeping a
 * pending-update record for that range while the request runs. onStartJob reads the scope, the
 * scope key, the start and end millis and an integer force flag from the job extras. download
 * skips everything when an update for the start date already exists and force is off. Otherwise it
 * records the pending update, requests the workout list on the io scheduler and handles the result
 * on the main thread. Success replaces the stored workouts and clears the record after saving,
 * while failures clear it with an error code.
 */
package com.bradetia.FinalSurge.services

import android.app.job.JobParameters
import android.app.job.JobService

import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime

class WorkoutLoaderService : JobService() {
    private var apiService: UserApiService = ServiceGenerator().userApi
    val workoutRepository = WorkoutRepository()
    private val baseRepository = BaseDataRepository()

    private val INTENT_KEY_SCOPE = "INTENT_KEY_SCOPE"
    private val INTENT_KEY_SCOPE_KEY = "INTENT_KEY_SCOPE_KEY"
    private val INTENT_KEY_START_DATE = "INTENT_KEY_START_DATE"
    private val INTENT_KEY_END_DATE = "INTENT_KEY_END_DATE"
    private val INTENT_KEY_FORCE = "INTENT_KEY_FORCE"

    override fun onStartJob(jobParameters: JobParameters?): Boolean {

        val scope = jobParameters?.extras?.getString(INTENT_KEY_SCOPE)
        val scopeKey = jobParameters?.extras?.getString(INTENT_KEY_SCOPE_KEY)
        val startDate = DateTime(jobParameters?.extras?.getLong(INTENT_KEY_START_DATE, DateTime().millis))
        val endDate = DateTime(jobParameters?.extras?.getLong(INTENT_KEY_END_DATE, DateTime().millis))
        // Any positive value forces a refresh. A missing key or null extras gives 0, which means
        // not forced.
        val force = (jobParameters?.extras?.getInt(INTENT_KEY_FORCE, 0) ?: 0) > 0

        // The !! asserts throw when scope or scope key is absent from the extras.
        download(jobParameters, scope!!, scopeKey!!, startDate, endDate, force)

        return true
    }

    private fun download(jobParameters: JobParameters?, scope: String, scopeKey: String, startDate: DateTime, endDate: DateTime, forceUpdate: Boolean) {
        // Skip the request when an update for this range is already recorded, unless forced
        if (!forceUpdate && baseRepository.checkWorkoutUpdateExists(startDate)) {
            // Passing false tells the scheduler not to retry this job.
            jobFinished(jobParameters, false)
            return
        }

        // The record is set before the request, and each response path below calls
        // removeWorkoutUpdates for the same range.
        setupWorkoutUpdates(startDate, endDate)

        apiService.getWorkoutListRx(scope, scopeKey, DateUtils.formatDateToString(startDate), DateUtils.formatDateToString(endDate), false, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ res ->
                    if (res.isSuccess) {
                        // Stored workouts for this range and user are deleted before the new list
                        // is saved, so the stored set follows the response.
                        workoutRepository.removeWorkoutsByDateUser(startDate, endDate, scopeKey)
                        workoutRepository.saveWorkout(res.data!!, scopeKey) {
                            // On success the pending record is cleared only in saveWorkout's
                            // callback, after the save, with the default error 0.
                            removeWorkoutUpdates(startDate, endDate)
                        }
                    } else {
                        // On an unsuccessful response the pending update is cleared with a server error code.
                        removeWorkoutUpdates(startDate, endDate, Constants.WorkoutErrors.ServerError.value)
                        ToastUtil.show(res.errorDescription)
                    }
                }, { error ->
                    val errorType = when (error) {
                        is NoConnectivityException -> Constants.WorkoutErrors.ConnectionError
                        else -> Constants.WorkoutErrors.ServerError
                    }
                    removeWorkoutUpdates(startDate, endDate, errorType.value)
                    jobFinished(jobParameters, false)
                }, {
                    // onComplete finishes the job after both successful and unsuccessful
                    // responses, while the error path finishes it itself.
                    jobFinished(jobParameters, false)
                })
    }

    private fun setupWorkoutUpdates(startDate: DateTime, endDate: DateTime) {
        // For example, a job whose start and end millis are equal uses the single-date record, and
        // any differing end uses the range variant.
        if (endDate != startDate)
            baseRepository.setWorkoutUpdates(startDate, endDate)
        else
            baseRepository.setWorkoutUpdate(startDate)
    }

    /**
     * The default error of 0 is what the success path uses, while failures pass a WorkoutErrors
     * value. The same start-equals-end rule as setupWorkoutUpdates picks the variant.
     */
    private fun removeWorkoutUpdates(startDate: DateTime, endDate: DateTime, error: Int = 0) {
        if (endDate != startDate)
            baseRepository.removeWorkoutUpdates(startDate, endDate, error)
        else
            baseRepository.removeWorkoutUpdate(startDate, error)
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning true asks the scheduler to reschedule the job if it is stopped before it
        // finishes.
        return true
    }
}
