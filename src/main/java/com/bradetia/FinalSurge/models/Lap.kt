/*
 * Lap is a Realm-stored record of one lap's metrics that Gson fills from JSON, using each field's
 * SerializedName key. Only fields marked Expose take part when Gson is set to honour that
 * annotation. createTotalLap instead fills a lap from an Activity, so a whole activity can be
 * shown as one more lap row. The two string methods turn the stored elevation and its unit into a
 * whole number of metres or feet for display.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.extensions.safeLet
import com.bradetia.FinalSurge.util.Measurements
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import kotlin.math.roundToInt

/**
 * Realm model classes must be open so Realm can subclass them; the RealmObject parent ties each
 * instance to Realm's storage.
 */
@RealmClass
open class Lap : RealmObject() {

    /**
     * This mutates the receiver and returns it, so a call like Lap().createTotalLap(activity)
     * yields the filled lap in one expression. Only the fields assigned below are copied.
     * Calories, quantity, temperatures, amountNormalized, paceType, speedType, the display-type
     * fields and restActivity keep whatever the lap already held. If the lap is managed by Realm,
     * these writes need an open write transaction.
     */
    fun createTotalLap(activity: Activity): Lap {
        this.amount = activity.amount
        this.amountType = activity.amountType
        this.duration = activity.duration
        this.pace = activity.pace
        this.paceDisplay = activity.paceDisplay
        this.speedAvg = activity.speedAvg
        this.speedMax = activity.speedMax
        this.hrAvg = activity.hrAvg
        this.hrMax = activity.hrMax
        this.powerAvg = activity.powerAvg
        this.powerMax = activity.powerMax
        this.elevationGain = activity.elevationGain
        this.elevationGainType = activity.elevationGainType
        this.elevationGainDisplay = activity.elevationGainDisplay
        this.elevationLoss = activity.elevationLoss
        this.elevationLossType = activity.elevationLossType
        this.elevationLossDisplay = activity.elevationLossDisplay
        this.rpmAvg = activity.rpmAvg
        this.rpmMax = activity.rpmMax
        this.cadenceAvg = activity.cadenceAvg
        this.cadenceMax = activity.cadenceMax
        this.verticalOscillationAvg = activity.verticalOscillationAvg
        this.verticalOscillationMax = activity.verticalOscillationMax
        this.groundContactBalanceAvg = activity.groundContactBalanceAvg
        this.groundContactBalanceMax = activity.groundContactBalanceMax
        this.groundContactTimeAvg = activity.groundContactTimeAvg
        this.groundContactTimeMax = activity.groundContactTimeMax
        this.strideLengthAvg = activity.strideLengthAvg
        this.verticalRationAvg = activity.verticalRationAvg
        this.formPower = activity.formPower
        this.legSpring = activity.legSpring
        this.rightPowerAvg = activity.rightPowerAvg
        this.rightPowerPctAvg = activity.rightPowerPctAvg
        this.leftPowerAvg = activity.leftPowerAvg
        this.leftPowerPctAvg = activity.leftPowerPctAvg
        // The lap number is forced to -1 whatever it held before, while the activity's own laps
        // keep the numbers they were given.
        this.number = -1
        return this
    }

    /**
     * The JSON key here is capitalised, unlike the others, and Gson matches keys by exact case, so
     * the nested rest object is read only under "RestActivity".
     */
    @field:SerializedName("RestActivity")
    @field:Expose
    var restActivity: RestActivity? = null

    /**
     * The custom getter makes reads return 0.0 when nothing is stored, though null can still be
     * assigned. For example, a lap parsed from JSON without "amount" reports 0.0, and
     * createTotalLap then copies 0.0, not null, from a lap-like source.
     */
    @field:SerializedName("amount")
    @field:Expose
    var amount: Double? = null
        get() = field ?: 0.0

    @field:SerializedName("amount_normalized")
    @field:Expose
    var amountNormalized: Double? = null

    @field:SerializedName("amount_type")
    @field:Expose
    var amountType: String? = null

    @field:SerializedName("calories")
    @field:Expose
    var calories: Int? = null

    @field:SerializedName("duration")
    @field:Expose
    var duration: Double? = null

    @field:SerializedName("hr_avg")
    @field:Expose
    var hrAvg: Int? = null

    @field:SerializedName("hr_max")
    @field:Expose
    var hrMax: Int? = null

    @field:SerializedName("left_power_avg")
    @field:Expose
    var leftPowerAvg: Int? = null

    @field:SerializedName("left_power_pct_avg")
    @field:Expose
    var leftPowerPctAvg: Int? = null

    @field:SerializedName("number")
    @field:Expose
    var number: Int? = null

    /**
     * pace and paceDisplay are separate fields. createTotalLap copies both from the activity so
     * the number and its text match. paceType and paceDisplayType are not copied.
     */
    @field:SerializedName("pace")
    @field:Expose
    var pace: Double? = null

    @field:SerializedName("pace_display")
    @field:Expose
    var paceDisplay: String? = null

    @field:SerializedName("pace_display_type")
    @field:Expose
    var paceDisplayType: String? = null

    @field:SerializedName("pace_type")
    @field:Expose
    var paceType: String? = null

    @field:SerializedName("power_avg")
    @field:Expose
    var powerAvg: Int? = null

    @field:SerializedName("power_max")
    @field:Expose
    var powerMax: Int? = null

    @field:SerializedName("quantity")
    @field:Expose
    var quantity: Int? = null

    @field:SerializedName("temp_avg")
    @field:Expose
    var tempAvg: Int? = null

    @field:SerializedName("temp_max")
    @field:Expose
    var tempMax: Int? = null

    @field:SerializedName("right_power_avg")
    @field:Expose
    var rightPowerAvg: Int? = null

    @field:SerializedName("right_power_pct_avg")
    @field:Expose
    var rightPowerPctAvg: Int? = null

    @field:SerializedName("rpm_avg")
    @field:Expose
    var rpmAvg: Int? = null

    @field:SerializedName("rpm_max")
    @field:Expose
    var rpmMax: Int? = null

    @field:SerializedName("speed_avg")
    @field:Expose
    var speedAvg: Double? = null

    @field:SerializedName("speed_max")
    @field:Expose
    var speedMax: Double? = null

    @field:SerializedName("speed_type")
    @field:Expose
    var speedType: String? = null

    @field:SerializedName("elevation_gain")
    @field:Expose
    var elevationGain: Double? = null

    @field:SerializedName("elevation_gain_type")
    @field:Expose
    var elevationGainType: String? = null

    @field:SerializedName("elevation_gain_display")
    @field:Expose
    var elevationGainDisplay: String? = null

    @field:SerializedName("elevation_loss")
    @field:Expose
    var elevationLoss: Double? = null

    @field:SerializedName("elevation_loss_type")
    @field:Expose
    var elevationLossType: String? = null

    @field:SerializedName("elevation_loss_display")
    @field:Expose
    var elevationLossDisplay: String? = null

    @field:SerializedName("elevation_gain_display_type")
    @field:Expose
    var elevationGainDisplayType: String? = null

    @field:SerializedName("elevation_loss_display_type")
    @field:Expose
    var elevationLossDisplayType: String? = null

    @field:SerializedName("cadence_avg")
    @field:Expose
    var cadenceAvg: Int? = null

    @field:SerializedName("cadence_max")
    @field:Expose
    var cadenceMax: Int? = null

    @field:SerializedName("vertical_oscillation_avg")
    @field:Expose
    var verticalOscillationAvg: Int? = null

    @field:SerializedName("vertical_oscillation_max")
    @field:Expose
    var verticalOscillationMax: Int? = null

    @field:SerializedName("ground_contact_balance_avg")
    @field:Expose
    var groundContactBalanceAvg: Double? = null

    @field:SerializedName("ground_contact_balance_max")
    @field:Expose
    var groundContactBalanceMax: Double? = null

    @field:SerializedName("ground_contact_time_avg")
    @field:Expose
    var groundContactTimeAvg: Double? = null

    @field:SerializedName("ground_contact_time_max")
    @field:Expose
    var groundContactTimeMax: Double? = null

    @field:SerializedName("stride_length_avg")
    @field:Expose
    var strideLengthAvg: Double? = null

    /**
     * The Kotlin property name differs from its JSON key "vertical_ratio_avg". Renaming the
     * property leaves parsing unchanged, but createTotalLap reads the same-named Activity
     * property.
     */
    @field:SerializedName("vertical_ratio_avg")
    @field:Expose
    var verticalRationAvg: Double? = null

    @field:SerializedName("form_power")
    @field:Expose
    var formPower: Double? = null

    @field:SerializedName("leg_spring")
    @field:Expose
    var legSpring: Double? = null

    /**
     * The stored gain, its unit string and the target unit name (m when metric, otherwise ft) go
     * to Measurements.calculateDistance. The result is rounded to an integer string. The return
     * type is nullable, so callers must handle a null result.
     */
    fun elevationGainString(isMetricUnits: Boolean): String? {
        return elevationGain.safeLet(elevationGainType) { distance, unit ->
            val resultValue = Measurements.calculateDistance(
                distance,
                unit,
                if (isMetricUnits) Measurements.Distance.m.name else Measurements.Distance.ft.name)
            // roundToInt rounds halves upward, so 12.5 gives "13" and 12.4 gives "12". Values
            // beyond the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE, and a NaN result
            // throws IllegalArgumentException.
            resultValue.roundToInt().toString()
        }
    }

    /**
     * This mirrors elevationGainString but reads elevationLoss and elevationLossType. A change to
     * the unit choice or the rounding in one method needs the same change here to keep gain and
     * loss consistent.
     */
    fun elevationLossString(isMetricUnits: Boolean): String? {
        return elevationLoss.safeLet(elevationLossType) { distance, unit ->
            val resultValue = Measurements.calculateDistance(
                distance,
                unit,
                if (isMetricUnits) Measurements.Distance.m.name else Measurements.Distance.ft.name)
            resultValue.roundToInt().toString()
        }
    }
}
