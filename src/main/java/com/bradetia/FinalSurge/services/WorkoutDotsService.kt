/*
 * Runs as a JobService that fetches workout dot markers for a scope and date range and feeds them
 * into the calendar marks. onStartJob reads the scope, the scope key and the start and end millis
 * from the job extras, then hands them to download. download marks today, and only when a network
 * connection is found does it call the workoutDots API on a new thread and observe on the main
 * thread. A successful response refreshes one mark per dot and saves the list. The job is finished
 * on error, on completion, or at once when offline.
 */
package com.bradetia.FinalSurge.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log

import com.mikesu.horizontalexpcalendar.common.Marks
import com.bradetia.FinalSurge.models.WorkoutDot
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime

class WorkoutDotsService : JobService() {
    private var apiService: UserApiService = ServiceGenerator().userApi
    private val baseRepository = BaseDataRepository()

    /**
     * These extra keys are read from the job's bundle, so whatever schedules the job must put its
     * values under these same strings.
     */
    val INTENT_KEY_SCOPE = "INTENT_KEY_SCOPE"
    val INTENT_KEY_SCOPE_KEY = "INTENT_KEY_SCOPE_KEY"
    val INTENT_KEY_START_DATE = "INTENT_KEY_START_DATE"
    val INTENT_KEY_END_DATE = "INTENT_KEY_END_DATE"

    override fun onStartJob(jobParameters: JobParameters?): Boolean {

            val scope = jobParameters?.extras?.getString(INTENT_KEY_SCOPE)
            val scopeKey = jobParameters?.extras?.getString(INTENT_KEY_SCOPE_KEY)
            // A missing key falls back to the current time, so a job with no dates covers only the
            // present moment.
            val startDate = DateTime(jobParameters?.extras?.getLong(INTENT_KEY_START_DATE, DateTime().millis))
            val endDate = DateTime(jobParameters?.extras?.getLong(INTENT_KEY_END_DATE, DateTime().millis))

            // The !! asserts make the job throw when either scope extra is absent.
            download(jobParameters, scope!!, scopeKey!!, startDate, endDate)

        // Returning true tells the scheduler the work continues in the background, so jobFinished
        // must come later from download's callbacks.
        return true
    }

    private fun download(jobParameters: JobParameters?, scope: String, scopeKey: String, startDate: DateTime, endDate: DateTime) {
        Marks.markToday()
        // When offline no request is made and the job is finished straight away.
        if(Helpers.isNetworkConnected(this@WorkoutDotsService)) {
            apiService.workoutDots(scope, scopeKey, DateUtils.formatDateToString(startDate), DateUtils.formatDateToString(endDate))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ res ->
                        if (res.isSuccess) {
                            // An unsuccessful response changes nothing, and the job is still
                            // finished by the completion callback.
                            updateMarksFromApi(res.data!!, scope, scopeKey)
                        }
                    }, { error ->
                        val msg = "WorkoutDots Error: \n${Log.getStackTraceString(error)}"
                        Log.e("WORKOUT_LIST", msg)
                        jobFinished(jobParameters, false)
                    }, {
                        jobFinished(jobParameters, false)
                    })
        } else {
            jobFinished(jobParameters, false)
        }

    }

    private fun updateMarksFromApi(data: List<WorkoutDot>, scope: String, scopeKey: String) {
        for (mark: WorkoutDot in data) {
            // Each dot refreshes the mark for its own date before the whole list is persisted
            // below.
            Marks.refreshCustomMark(dateTime = mark.date, workoutDotType = mark.color, filledCircle = mark.isFilled, keepBefore = true)
        }
        baseRepository.saveWorkoutDotsContainer(scope, scopeKey, data)
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning true asks the scheduler to reschedule the job if it is stopped before
        // jobFinished is called.
        return true
    }
}
