/*
 * Builds the body of a quick workout completion request from a Workout, taking the actual amount,
 * unit and duration from its first activity. Alongside the serialized fields it keeps planned and
 * completed copies marked @Expose(serialize = false), so the actual values can be switched between
 * plan and record with updateFromPlannedValues and updateFromCompletedValues. The amount,
 * amountType and duration setters write both the actual and the completed copy, so an edit
 * survives a later switch back to completed values. init must run before the other members;
 * clearUnused drops the hidden copies.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements

class QuickWorkoutCompleteRequest {

    @SerializedName("effort")
    var effort: Int? = null
    @SerializedName("felt")
    var felt: Int? = null
    @SerializedName("post_workout_notes")
    var postWorkoutNotes: String? = null
    @SerializedName("time_actual")
    private var timeActual: Double? = null
    @SerializedName("amount_actual")
    private var amountActual: Double? = null
    @SerializedName("amount_actual_unit")
    private var amountActualUnit: String? = null
    @SerializedName("workout_key")
    var workoutKey: String? = null
        private set
    /**
     * Planned and completed values of the workout, kept so the actual values can be switched between them
     */
// region serlized hidden vars
    @Expose(serialize = false)
    private var plannedAmount: Double? = null
    @Expose(serialize = false)
    private var plannedDuration: Double? = null
    @Expose(serialize = false)
    private var plannedAmountType: String? = null
    @Expose(serialize = false)
    private var workoutCompleted: Boolean? = null
    @Expose(serialize = false)
    private var completedDuration: Double? = null
    @Expose(serialize = false)
    private var completedAmount: Double? = null
    @Expose(serialize = false)
    private var completedAmountType: String? = null
// endregion

    fun init(workout: Workout): QuickWorkoutCompleteRequest {
        this.workoutKey = workout.key
        this.postWorkoutNotes = workout.postWorkoutNotes
        this.effort = workout.effort
        this.felt = workout.felt
        // Only an explicit 0 means not completed; a null completion counts as completed.
        workoutCompleted = workout.workoutCompletion == null || workout.workoutCompletion != 0
        val activities = workout.activities
        // A null activity list throws NullPointerException; an empty list makes first() throw
        // NoSuchElementException.
        val primaryActivity: Activity = (if (activities != null) activities.first() else null) ?: throw NullPointerException()

        this.amountActual = primaryActivity.amount
        this.amountActualUnit = primaryActivity.amountType
        this.timeActual = primaryActivity.duration

        this.plannedAmount = primaryActivity.plannedAmount
        this.plannedAmountType = primaryActivity.plannedAmountType
        this.plannedDuration = primaryActivity.plannedDuration

        this.completedAmount = primaryActivity.amount
        this.completedAmountType = primaryActivity.amountType
        this.completedDuration = primaryActivity.duration
        this.amountActual = completedAmount
        this.amountActualUnit = completedAmountType
        this.timeActual = completedDuration
        return this
    }

    var amount: Double?
        get() {
            return amountActual
        }
        set(amount) {
            this.amountActual = amount
            this.completedAmount = amount
        }

    var amountType: String?
        get() {
            return amountActualUnit
        }
        set(amountType) {
            this.amountActualUnit = amountType
            this.completedAmountType = amountType
        }

    var duration: Double?
        get() {
            return timeActual
        }
        set(duration) {
            this.timeActual = duration
            this.completedDuration = duration
        }

    fun hasPlannedData(): Boolean {
        // True when either planned value exists, even if the other is null.
        return plannedAmount != null || plannedDuration != null
    }

    val isWorkoutCompleted: Boolean get() {
        // Throws if called before init or after clearUnused, since workoutCompleted is then null.
        return workoutCompleted!!
    }

    /**
     * After this, updateFromPlannedValues changes nothing and updateFromCompletedValues sets every
     * actual value to null.
     */
    fun clearUnused() {
        this.plannedAmount = null
        this.plannedAmountType = null
        this.plannedDuration = null
        this.completedAmount = null
        this.completedAmountType = null
        this.completedDuration = null
        this.workoutCompleted = null
    }

    fun updateFromPlannedValues() {
        // The amount and its unit are copied together. The duration is copied on its own, and a
        // missing planned value leaves the current actual value as it is.
        if (plannedAmount != null) {
            this.amountActual = this.plannedAmount
            this.amountActualUnit = this.plannedAmountType
        }
        if (plannedDuration != null) {
            this.timeActual = this.plannedDuration
        }
    }

    fun updateFromCompletedValues() {
        // Copies without null checks, so a null completed value clears the matching actual value.
        this.amountActual = this.completedAmount
        this.amountActualUnit = this.completedAmountType
        this.timeActual = this.completedDuration
    }

    fun getFormattedAmount(placeHolder: String): String {
        var placeHolder = placeHolder
        if (amount != null && amountType != null) {
            // A zero or negative amount keeps the placeholder; for example, an amount of 5.0 is
            // shown as "5.00" followed by the unit's description.
            if (amount!! > 0) {
                placeHolder = String.format("%.2f %s", amount, Measurements.Distance.nameOf(amountType!!).description)
            }
        }
        return placeHolder

    }

    fun getFormattedDuration(placeHolder: String): String {
        var placeHolder = placeHolder
        if (duration != null) {
            // A duration of zero or less returns the placeholder unchanged.
            if (duration!! > 0) {
                placeHolder = DateUtils.getDurationString(duration!!)
            }
        }
        return placeHolder
    }
}
