/*
 * Requests maintenance data through Helpers with an empty callback and reports success without
 * using its result.
 */
package com.bradetia.FinalSurge.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.bradetia.FinalSurge.util.Helpers

class MaintenanceUpdateWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        Helpers.getMaintenanceData {}
        return Result.success()
    }
}
