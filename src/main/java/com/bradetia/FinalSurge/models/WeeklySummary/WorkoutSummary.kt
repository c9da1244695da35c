/*
 * Turns one Workout into display totals for a weekly summary. It reads the first activity's icon
 * code and type name, and uses the type name with the unit system to pick a default distance unit.
 * Planned values go into planned. For a workout with no completion value, planned is copied into
 * summary. Otherwise completed values, plus warm-up and cool-down, go into completed, which is
 * then copied into summary. formattedAmount and formattedDuration read only summary, and iconResId
 * maps the icon code to a drawable.
 */
package com.bradetia.FinalSurge.models.WeeklySummary

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.Measurements

import java.util.Date

class WorkoutSummary {


    var keyDate: Int? = null

    val workoutKey: String

    private val isPlanned: Boolean

    val workoutStatusColor: Int?
    var workoutDate: Date

    private var activityTypeIcon: Int? = null
    var activityTypeName: String? = null


    var summary: WeeklySummaryItem
    var planned: WeeklySummaryItem
    var completed: WeeklySummaryItem


    constructor(workout: Workout, keyDate: Int?, unitType: String) {

        this.keyDate = keyDate

        // Throws NullPointerException when the workout has no key.
        this.workoutKey = workout.key!!

        // a workout without a completion value counts as planned
        this.isPlanned = (workout.workoutCompletion ?: 0) == 0

        this.workoutStatusColor = workout.getWorkoutStatusColorValue()
        this.workoutDate = workout.workoutDate

        // Stays null when activities is null or empty. In that case the icon code and type name
        // stay null, the unit falls back to the non-swim choice, and every add below gets null
        // values.
        var activity : Activity? = null
        if(workout.activities != null) {
            val list = workout.activities;
            if(list != null) {
                if (list.isNotEmpty()) {
                    activity = list.first()
                    activity?.let { act ->
                        this.activityTypeIcon = act.activityTypeIcon ?:-1
                        this.activityTypeName =  act.activityTypeName ?:""
                    }

                }
            }
        }

        // For example, unitType "imperial" with type name " Swim" gives "yd", and "metric" with
        // "Run" gives "km".
        val defDistanceUnit = WorkoutSummary.defDistanceUnit(unitType, this.activityTypeName ?: "")

        this.summary = WeeklySummaryItem( defaultAmountType = defDistanceUnit)
        this.planned = WeeklySummaryItem(defaultAmountType = defDistanceUnit)
        this.completed = WeeklySummaryItem(defaultAmountType = defDistanceUnit)



        // Planned totals are filled for every workout, but summary copies them only when the
        // workout counts as planned.
        this.planned.add(activity?.plannedDuration)
        this.planned.add(activity?.plannedAmount,  activity?.plannedAmountType)

        if (this.isPlanned) {
            this.summary.add(this.planned)
        } else {
            // The completed total sums the main activity, warm-up and cool-down. Each adds its own
            // duration and its amount in its own amount type.
            this.completed.add(activity?.duration)
            this.completed.add(activity?.amount, activity?.amountType ?: null)
            workout.warmUp?.let {warmUp ->
                this.completed.add(warmUp.duration)
                this.completed.add(warmUp.amount, warmUp.amountType)
            }
            workout.coolDown?.let {coolDown ->
                this.completed.add(coolDown.duration)
                this.completed.add(coolDown.amount, coolDown.amountType)
            }


            this.summary.add(this.completed)
        }


    }

    /**
     * Codes 1 to 9 and 11 each have their own drawable. Any other value gives
     * workout_custom_other, including null from a workout without activities and -1 from an
     * activity with no icon code.
     */
    val iconResId: Int get() {
        return when (activityTypeIcon) {
            2 -> {
                R.drawable.workout_bike
            }
            4 -> {
                R.drawable.workout_cross_training
            }
            8 -> {
                R.drawable.workout_other
            }
            7 -> {
                R.drawable.workout_recovery
            }
            6 -> {
                R.drawable.workout_rest
            }
            1 -> {
                R.drawable.workout_run
            }
            5 -> {
                R.drawable.workout_strength
            }
            3 -> {
                R.drawable.workout_swim
            }
            9 -> {
                R.drawable.workout_transition
            }
            11 -> {
                R.drawable.workout_type_walk
            }
            else -> {
                R.drawable.workout_custom_other
            }
        }

    }

    /**
     * Passes hideEmpty through to summary, which decides how empty totals are shown.
     */
    fun formattedAmount(hideEmpty: Boolean = false):String{
        return this.summary.formattedAmount( hideEmpty)
    }

    fun formattedDuration(hideEmpty: Boolean = false):String{
        return this.summary.formattedDuration( hideEmpty)
    }


    companion object {

        fun isSwimActivity(typeName: String?): Boolean {
            if (typeName != null) {
                // The trim predicate strips leading and trailing spaces and control characters,
                // and lowercasing makes the match case-insensitive.
                return typeName.toLowerCase().trim { it <= ' ' } == "swim"
            }
            return false

        }

        /**
         * The unit is matched case-insensitively against the Imperial name only. Any other string,
         * including an empty one, gives the metric unit, m or km.
         */
        fun  defDistanceUnit(unit: String, activityTypeName: String?): String {
            if (isSwimActivity(activityTypeName)) {
                if (unit.toLowerCase() == Measurements.UnitType.Imperial.name.toLowerCase()) {
                    return Measurements.Distance.yd.name
                } else {
                    return Measurements.Distance.m.name
                }
            } else {
                if (unit.toLowerCase() == Measurements.UnitType.Imperial.name.toLowerCase()) {
                    return Measurements.Distance.mi.name
                } else {
                    return Measurements.Distance.km.name
                }
            }

        }


    }



}
