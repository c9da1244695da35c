/*
 * Flattens one day's health readings into a map keyed "type/field" and copies the known keys into
 * a new DailyVital, leaving a field null when its key is absent.
 */
package com.bradetia.FinalSurge.extensions

import com.bradetia.FinalSurge.UI.activities.Health.HealthDataReporter
import com.bradetia.FinalSurge.models.DailyVital
import com.bradetia.FinalSurge.util.Measurements

/**
 * One day's Samsung Health aggregates as a daily vital: steps, blood pressure, heart rate,
 * weight and body composition (kg), and the hours slept (the day's summed sleep end times less
 * its summed start times, in ms).
 */
fun HealthDataReporter.HealthData.convertHealthDataToVitals(): DailyVital {
    // On a repeated type/field pair, toMap keeps the last value.
    val values = list.flatMap { item -> item.data.map { "${item.type}/${it.type}" to it.numericData } }.toMap()
    val vital = DailyVital()
    vital.setDateString(date.toDate())
    vital.steps = values["com.samsung.health.step_count/count"]?.toInt()
    vital.bpSystolic = values["com.samsung.health.blood_pressure/systolic"]?.toInt()
    vital.bpDiastolic = values["com.samsung.health.blood_pressure/diastolic"]?.toInt()
    vital.hrResting = values["com.samsung.health.heart_rate/heart_rate"]?.toInt()
    val weight = values["com.samsung.health.weight/weight"]
    vital.weight = weight?.toFloat()
    // The weight unit is set to kg only when a weight exists; otherwise it is null.
    vital.setWeightType(weight?.let { Measurements.Weight.kg.name })
    vital.weightMuscleMass = values["com.samsung.health.weight/muscle_mass"]?.toFloat()
    vital.setWeightMuscleMassType(vital.weightMuscleMass?.let { Measurements.Weight.kg.name })
    vital.weightBodyfatPercent = values["com.samsung.health.weight/body_fat"]?.toFloat()
    // Water is stored as a share of weight: 40 of 80 gives 50; with no weight the percent stays
    // null.
    vital.weightWaterPercent = weight?.let { w -> values["com.samsung.health.weight/total_body_water"]?.let { (it / w * 100).toFloat() } }
    // A span of 28,800,000 ms gives 8 hours; both times must be present.
    vital.sleepHoursTotal = values["com.samsung.health.sleep/end_time"]?.let { end ->
        values["com.samsung.health.sleep/start_time"]?.let { start -> ((end - start) / 3600000).toFloat() }
    }
    return vital
}
