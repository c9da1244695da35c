/*
 * Keeps a planned and a completed total for one activity type, both in the unit passed at
 * construction, and exposes them as strings formatted without hiding empty values.
 */
package com.bradetia.FinalSurge.models.WeeklySummary

class WeeklySummaryActivityType(val activityTypeName: String, defaultUnit: String?) {
    /**
     * Both totals start at zero; defaultUnit must not be null, since the !! throws here.
     */
    var planned: WeeklySummaryItem = WeeklySummaryItem(defaultUnit!!)
    var completed: WeeklySummaryItem = WeeklySummaryItem(defaultUnit!!)

    /**
     * The placeholder is "0" for swim activities and "0.0" otherwise, followed by the short unit
     * name, for example "0.0" plus the short name of km.
     */
    private val plannedAmountPlaceholder : String = ((if (WorkoutSummary.isSwimActivity(this.activityTypeName)) "0" else "0.0")
            + planned.defAmountTypeShortName)
    private val completedAmountPlaceholder : String = ((if (WorkoutSummary.isSwimActivity(this.activityTypeName)) "0" else "0.0")
            + completed.defAmountTypeShortName)

    fun formattedCompletedAmount() : String {
        return completed.formattedAmount(false)
    }
    fun formattedCompletedDuration() : String {
        return completed.formattedDuration(false)
    }
    fun formattedPlannedAmount() : String {
        return planned.formattedAmount(false)
    }
    fun formattedPlannedDuration() : String {
        return planned.formattedDuration(false)
    }
}
