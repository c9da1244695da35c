/*
 * Holds one day's workouts and their running total; each append adds a workout to the list and
 * folds its summary into that total.
 */
package com.bradetia.FinalSurge.models.WeeklySummary

import java.util.Date

class DailySummary(var date: Date, defaultUnit: String?) {
    var summary : WeeklySummaryItem = WeeklySummaryItem(defaultUnit!!)
    var workoutSummaries = mutableListOf<WorkoutSummary>()

    fun append(workout: WorkoutSummary) {
        workoutSummaries.add(workout)
        summary.add(workout.summary)
    }
}
