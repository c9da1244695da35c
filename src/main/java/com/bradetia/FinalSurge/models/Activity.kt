/*
 * Holds one workout activity that Gson fills from JSON keys and Realm stores, with its planned and
 * completed amounts, pace, sensor averages and maxima, running dynamics, laps and an optional rest
 * entry. The numeric icon code in activityTypeIcon decides the sport label and the bike and swim
 * checks. Those checks in turn choose how pace is converted and formatted. Unit math goes through
 * Measurements. The DataExists checks let callers see which groups of values have anything to
 * show. Every field is nullable, so the getters either fall back to raw values or return null when
 * inputs are missing.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.extensions.roundTDecimalPlaces
import com.bradetia.FinalSurge.extensions.safeLet
import com.bradetia.FinalSurge.extensions.toTime
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.Measurements.ActivityTypeSport
import com.bradetia.FinalSurge.util.Measurements.Pace
import com.bradetia.FinalSurge.util.Measurements.PaceMeasurementConverted
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Realm model classes must be open, and every field needs a default so that Realm and Gson can
 * build an empty instance before filling it.
 */
@RealmClass
open class Activity: RealmObject() {
    @SerializedName("activity_type_key")
    var activityTypeKey: String? = null
    @SerializedName("activity_type_name")
    var activityTypeName: String? = null
    @SerializedName("activity_type_icon")
    var activityTypeIcon: Int? = null
    @SerializedName("activity_sub_type_key")
    var activitySubTypeKey: String? = null
    @SerializedName("activity_sub_type_name")
    var activitySubTypeName: String? = null
        get() = if (field == null) "" else field
    @SerializedName("equipment")
    var equipment: Equipment? = null
    @SerializedName("route")
    var route: Route? = null
    @SerializedName("number")
    var number: Int? = null
    @SerializedName("planned_duration")
    var plannedDuration: Double? = null
    @SerializedName("planned_amount")
    var plannedAmount: Double? = null
    @SerializedName("planned_amount_type")
    var plannedAmountType: String? = null
    @SerializedName("planned_amount_normalized")
    var plannedAmountNormalized: Double? = null
    @SerializedName("planned_pace_low")
    var plannedPaceLow: Double? = null
    @SerializedName("planned_pace_low_type")
    var plannedPaceLowType: String? = null
    @SerializedName("planned_pace_high")
    var plannedPaceHigh: Double? = null
    @SerializedName("planned_pace_high_type")
    var plannedPaceHighType: String? = null
    /**
     * For swim activities, workoutPaceConverted passes this text and its display type through
     * unconverted.
     */
    @SerializedName("planned_pace_display")
    var plannedPaceDisplay: String? = null
    @SerializedName("planned_pace_display_type")
    var plannedPaceDisplayType: String? = null
    @SerializedName("quantity")
    var quantity: Int? = null
    @SerializedName("duration")
    var duration: Double? = null
    @SerializedName("amount")
    var amount: Double? = null
    @SerializedName("amount_type")
    var amountType: String? = null
    @SerializedName("amount_normalized")
    var amountNormalized: Double? = null
    @SerializedName("pace")
    var pace: Double? = null
    @SerializedName("pace_type")
    var paceType: String? = null
    @SerializedName("pace_display")
    var paceDisplay: String? = null
    @SerializedName("pace_display_type")
    var paceDisplayType: String? = null
    @SerializedName("speed_avg")
    var speedAvg: Double? = null
    @SerializedName("speed_max")
    var speedMax: Double? = null
    @SerializedName("speed_type")
    var speedType: String? = null
    @SerializedName("temp_avg")
    var tempAvg: Int? = null
    @SerializedName("temp_max")
    var tempMax: Int? = null
    @SerializedName("power_avg")
    var powerAvg: Int? = null
    @SerializedName("power_max")
    var powerMax: Int? = null
    @SerializedName("cadence_avg")
    var cadenceAvg: Int? = null
    @SerializedName("cadence_max")
    var cadenceMax: Int? = null
    @SerializedName("hr_avg")
    var hrAvg: Int? = null
    @SerializedName("hr_max")
    var hrMax: Int? = null
    @SerializedName("rpm_avg")
    var rpmAvg: Int? = null
    @SerializedName("rpm_max")
    var rpmMax: Int? = null
    /**
     * Target unit for elevationGainFromDisplay, which converts elevationGain from
     * elevationGainType into this unit.
     */
    @SerializedName("elevation_gain_display_type")
    var elevationGainDisplayType: String? = null
    @SerializedName("elevation_gain_display")
    var elevationGainDisplay: String? = null
    @SerializedName("elevation_loss_display_type")
    var elevationLossDisplayType: String? = null
    @SerializedName("elevation_loss_display")
    var elevationLossDisplay: String? = null
    @SerializedName("elevation_gain")
    var elevationGain: Double? = null
    @SerializedName("elevation_gain_type")
    var elevationGainType: String? = null
    @SerializedName("elevation_loss")
    var elevationLoss: Double? = null
    @SerializedName("elevation_loss_type")
    var elevationLossType: String? = null
    @SerializedName("calories")
    var calories: Int? = null
    @SerializedName("variability")
    var variability: Double? = null
    @SerializedName("intensity")
    var intensity: Double? = null
    @SerializedName("weighted_power")
    var weightedPower: Int? = null
    @SerializedName("meanmax_power_30")
    var meanmaxPower30: Int? = null
    @SerializedName("vertical_oscillation_avg")
    var verticalOscillationAvg: Int? = null
    @SerializedName("vertical_oscillation_max")
    var verticalOscillationMax: Int? = null
    @SerializedName("ground_contact_time_avg")
    var groundContactTimeAvg: Double? = null
    @SerializedName("ground_contact_time_max")
    var groundContactTimeMax: Double? = null
    @SerializedName("ground_contact_balance_avg")
    var groundContactBalanceAvg: Double? = null
    @SerializedName("ground_contact_balance_max")
    var groundContactBalanceMax: Double? = null
    @SerializedName("stride_length_avg")
    var strideLengthAvg: Double? = null
    @SerializedName("vertical_ratio_avg")
    var verticalRationAvg: Double? = null
    @SerializedName("form_power")
    var formPower: Double? = null
    @SerializedName("leg_spring")
    var legSpring: Double? = null
    @SerializedName("right_power_avg")
    var rightPowerAvg: Int? = null
    @SerializedName("right_power_pct_avg")
    var rightPowerPctAvg: Int? = null
    @SerializedName("left_power_avg")
    var leftPowerAvg: Int? = null
    @SerializedName("left_power_pct_avg")
    var leftPowerPctAvg: Int? = null

    /**
     * Unlike the snake_case keys above, the rest entry and laps use capitalised JSON keys.
     */
    @SerializedName("RestActivity")
    var restActivity: RestActivity? = null

    /**
     * A RealmList makes Realm store the laps as linked Lap objects owned by this activity.
     */
    @SerializedName("Laps")
    var laps: RealmList<Lap>? = null

    /**
     * Icon 2 is the same code activitySport maps to Bike.
     */
    val isBikeActivity: Boolean get() {
        return activityTypeIcon != null && activityTypeIcon == 2
    }

    /**
     * Icon 3 is the same code activitySport maps to Swim.
     */
    val isSwimActivity: Boolean get() {
        return activityTypeIcon != null && activityTypeIcon == 3
    }

    /**
     * True when at least one average-style value, calories or elevation figure is present. Because
     * it is private, it only feeds metricsDataExists.
     */
    private fun averageDataExists(): Boolean {
        return powerAvg != null || hrAvg != null || cadenceAvg != null
                || calories != null || elevationGain != null || elevationLoss != null || rpmAvg != null
    }

    /**
     * True when at least one running-form average is present. Maxima are not checked here.
     */
    fun runningDynamicDataExist(): Boolean {
        return verticalOscillationAvg != null || groundContactTimeAvg != null
                || groundContactBalanceAvg != null || strideLengthAvg != null
                || verticalRationAvg != null || formPower != null || legSpring != null
    }

    /**
     * Widens averageDataExists with the maxima, power-derived scores and running dynamics. It is
     * false only when every one of those fields is null.
     */
    fun metricsDataExists(): Boolean {
        return averageDataExists() || hrMax != null || powerMax != null
                || cadenceMax != null || rpmMax != null || weightedPower != null
                || meanmaxPower30 != null || intensity != null || variability != null
                || runningDynamicDataExist()
    }

    /**
     * True if any planned or completed amount, duration or pace text is present, even when the
     * matching unit type is missing.
     */
    fun plannedCompletedDataExists(): Boolean {
        return plannedAmount != null || plannedDuration != null
                || plannedPaceDisplay != null || amount != null
                || duration != null || paceDisplay != null
    }

    /**
     * When both the value and its unit are known, this converts into elevationGainDisplayType and
     * rounds up, so 12.1 becomes 13. The display type must then be set, or the forced unwrap
     * throws. When the unit is missing, the raw value is returned unconverted, and it may be null.
     */
    val elevationGainFromDisplay: Double? get() {
        if (elevationGain != null && elevationGainType != null) {
            return ceil(Measurements.calculateDistance(elevationGain, elevationGainType!!, elevationGainDisplayType!!)).toDouble()
        } else {
            return elevationGain
        }
    }

    /**
     * Same rules as elevationGainFromDisplay, applied to the loss fields.
     */
    val elevationLossFromDisplay: Double? get() {
        if (elevationLoss != null && elevationLossType != null) {
            return ceil(Measurements.calculateDistance(elevationLoss, elevationLossType!!, elevationLossDisplayType!!)).toDouble()
        } else {
            return elevationLoss
        }
    }

    /**
     * Unlike isBikeActivity and isSwimActivity, this never returns null. Unknown or missing icon
     * codes fall to Other.
     */
    val activitySport: String get() {
        return when(activityTypeIcon) {
            1 -> {
                ActivityTypeSport.Run.value
            }
            2 -> {
                ActivityTypeSport.Bike.value
            }
            3 -> {
                ActivityTypeSport.Swim.value
            }
            else -> {
                ActivityTypeSport.Other.value
            }
        }
    }

    /**
     * Swim activities skip conversion entirely and reuse the stored display text and its unit
     * description. Every other sport first derives a pace from amount and duration in the unit
     * chosen for the sport and the imperial flag. If a stored pace exists, it then replaces that
     * amount. Bike pace is shown to two decimals and other paces as a time string. Null is
     * returned when the result is infinite or NaN.
     */
    fun workoutPaceConverted(isImperial: Boolean): PaceMeasurementConverted? {
        if (isSwimActivity) {
            return PaceMeasurementConverted(paceDisplay, Pace.rawValueOf(paceDisplayType).description)
        } else {
            // This may be null. In that case the override below is skipped, and the result carries
            // null text with the description of a null unit.
            val measurement = Measurements.calculatePace(amount, amountType, duration, activitySport, isImperial)

            // The override runs only when the stored pace, its display unit and the derived target
            // unit are all present. Otherwise the value computed from amount and duration stands.
            safeLet(pace, paceDisplayType, measurement?.amountType) { pace, paceType, newPaceType ->
                var newPace = pace
                // Non-bike paces are divided by 60 before conversion, so a stored 300 becomes 5.0.
                // Bike values pass through unchanged.
                if (!isBikeActivity) newPace /= 60
                measurement?.amount = Measurements.convertPace(newPace.toFloat(), paceType, newPaceType).toDouble()
            }

            // This stops a non-finite amount from reaching the formatting below. A null amount
            // passes through and yields null pace text rather than a null result.
            if (measurement?.amount?.isInfinite() == true || measurement?.amount?.isNaN() == true) {
                return null
            }

            // The bike branch gives a decimal string such as "12.35". Other sports are formatted
            // as a time string from the float.
            val newPace = if (isBikeActivity) {
                measurement?.amount?.roundTDecimalPlaces(2)?.toString()
            } else {
                measurement?.amount?.toFloat()?.toTime()
            }

            return PaceMeasurementConverted(newPace, Pace.rawValueOf(measurement?.amountType).description)
        }
    }

    /**
     * Always converts to m or ft from the flag, ignoring elevationGainDisplayType. Rounds to the
     * nearest whole unit (12.5 becomes 13), unlike the round-up in elevationGainFromDisplay.
     * Returns null if the value or its type is missing.
     */
    fun elevationGainString(isMetricUnits: Boolean): String? {
        return safeLet(elevationGain, elevationGainType) { elevationGain, elevationType ->
            val unit = if (isMetricUnits) Measurements.Distance.m.name else Measurements.Distance.ft.name
            val value: Double? = Measurements.calculateDistance(elevationGain, elevationType, unit).toDouble()
            return@safeLet value?.roundToInt()?.toString()
        }
    }

    /**
     * This mirrors elevationGainString for the loss fields. It converts to metres or feet from the
     * flag and rounds to the nearest whole unit. It returns null when the value or its type is
     * missing.
     */
    fun elevationLossString(isMetricUnits: Boolean): String? {
        return safeLet(elevationLoss, elevationLossType) { elevationLoss, elevationType ->
            val unit = if (isMetricUnits) Measurements.Distance.m.name else Measurements.Distance.ft.name
            val value: Double? = Measurements.calculateDistance(elevationLoss, elevationType, unit).toDouble()
            return@safeLet value?.roundToInt()?.toString()
        }
    }
}
