/*
 * A Realm-stored, Gson-mapped workout plan with a name, a sport string, a target string and a tree
 * of steps. The target string is matched against the TargetType constants to pick a localized
 * title and a drawable. The sport string becomes a SportType, and the step tree is flattened into
 * a localized, lowercased count label.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.util.Constants

import io.realm.RealmList
import io.realm.RealmObject

/*
 Class for Workout Builder saving and retrieving
 */

open class WorkoutBuilderObject(): RealmObject() {

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("sport")
    var sport: String? = ""

    @SerializedName("target")
    var target: String? = ""

    @SerializedName("target_override")
    var targetOverride: String? = ""

    @SerializedName("steps")
    var steps: RealmList<WorkoutBuilderStep>? = null

    /**
     * Returns an empty string for a null target or any string that matches none of the four target
     * types.
     */
    fun targetTitle(): String {
        return when (this.target) {
            Constants.WorkoutBuilderTypes.TargetType.HeartRate.value -> {
                localized("title_heart_rate")
            }
            Constants.WorkoutBuilderTypes.TargetType.Power.value -> {
                localized("msg_power")
            }
            Constants.WorkoutBuilderTypes.TargetType.Speed.value -> {
                localized("msg_speed")
            }
            Constants.WorkoutBuilderTypes.TargetType.Pace.value -> {
                localized("msg_pace")
            }
            else -> {
                ""
            }
        }
    }

    fun targetIcon(): Int {
        return when (this.target) {
            Constants.WorkoutBuilderTypes.TargetType.HeartRate.value -> {
                R.drawable.menu_icon_hr
            }
            Constants.WorkoutBuilderTypes.TargetType.Power.value -> {
                R.drawable.menu_icon_power
            }
            Constants.WorkoutBuilderTypes.TargetType.Speed.value -> {
                // Speed and Pace share the same pace icon. Any other target, including null, falls
                // back to the generic custom icon.
                R.drawable.menu_icon_pace
            }
            Constants.WorkoutBuilderTypes.TargetType.Pace.value -> {
                R.drawable.menu_icon_pace
            }
            else -> {
                R.drawable.workout_custom_other
            }
        }
    }

    /**
     * The match is exact against each enum name lowercased, so "running" maps to Running, while
     * "Running" or a null sport gives Undefined.
     */
    fun workoutSport() : Constants.WorkoutBuilderTypes.SportType {
        this.sport?.let {
            return when (it) {
                Constants.WorkoutBuilderTypes.SportType.Running.name.toLowerCase() -> {
                    Constants.WorkoutBuilderTypes.SportType.Running
                }
                Constants.WorkoutBuilderTypes.SportType.Swimming.name.toLowerCase() -> {
                    Constants.WorkoutBuilderTypes.SportType.Swimming
                }
                Constants.WorkoutBuilderTypes.SportType.Cycling.name.toLowerCase() -> {
                    Constants.WorkoutBuilderTypes.SportType.Cycling
                }
                else -> {
                    Constants.WorkoutBuilderTypes.SportType.Undefined
                }
            }
        } ?: return Constants.WorkoutBuilderTypes.SportType.Undefined
    }

    fun calcStepsCount(): String {
        // Null steps count as an empty list, which gives 0 and the plural label.
        var stepsCount = deepStepsCount(this.steps?.toList() ?: arrayListOf())
        // Only a count of exactly 1 takes the singular key. Example: 1 gives "1 step", and both 0
        // and 7 take the plural. The whole string is lowercased after localization.
        return "$stepsCount ${localized(if (stepsCount == 1) "msg_step" else "msg_steps")}".toLowerCase()
    }

    // Repeat blocks count their nested steps once per repetition; ramps count as a single step
    private fun deepStepsCount(steps : List<WorkoutBuilderStep>): Int {
        var stepCount = 0
        for (step in steps) {
            // A step counts as one when it is a ramp, has no repeat count, or has no children, so
            // a childless step with repeats still counts once.
            if (step.type == "ramp" || step.repeats==null || step.data==null || step.data!!.size <= 0) {
                stepCount += 1
            } else {
                // The children are counted recursively and multiplied by repeats. Example: a
                // warmup plus a repeat of 3 over 2 steps gives 1 + 3×2 = 7. A repeats value of 0
                // adds nothing.
                stepCount += ((deepStepsCount(step.data?.toList() ?: arrayListOf())) * step.repeats!!)
            }
        }
        return stepCount
    }
}
