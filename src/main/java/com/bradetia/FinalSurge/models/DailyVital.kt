/*
 * Holds one day's health readings (steps, blood pressure, heart rate, weight and body composition,
 * sleep, nutrition and stress) as a Realm-persisted object that Gson fills from the JSON keys
 * named in each @SerializedName. Raw nullable fields hold the values. Computed getters turn each
 * value into a display string, using "-" when it is null or negative, and map unit and category
 * codes to names or descriptions from Measurements. Set functions for stress, sleep and unit types
 * pass their input through Measurements converters before storing it. The object also crosses
 * Android component boundaries as a Parcelable, written and read field by field in one fixed
 * order, with missing numbers carried as -1.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements

import io.realm.RealmObject
import io.realm.annotations.RealmClass

import java.util.Date

/**
 * Realm needs the class to be open and to have a no-argument constructor. The empty primary
 * constructor serves both Realm and Gson, and the parcel constructor chains to it.
 */
@RealmClass
open class DailyVital() : RealmObject(), Parcelable {

    /**
     * Kept as a short date string; date and setDateString convert between it and Date through
     * DateUtils.
     */
    @SerializedName("date")
    var dateString: String? = null

    @SerializedName("steps")
    var steps: Int? = null

    @SerializedName("notes")
    var notes: String? = null

    @SerializedName("bp_systolic")
    var bpSystolic: Int? = null

    @SerializedName("bp_diastolic")
    var bpDiastolic: Int? = null

    @SerializedName("hr_resting")
    var hrResting: Int? = null

    @SerializedName("hr_variability")
    var hrVariability: Float? = null

    @SerializedName("weight_bmi")
    var weightBMI: Float? = null

    @SerializedName("weight")
    var weight: Float? = null

    /**
     * Private, so outside writes go through setWeightType, which stores what
     * Measurements.convertWeightType returns. Reads go through weightType or weightTypeString.
     */
    @SerializedName("weight_type")
    private var rawWeightType: String? = null

    @SerializedName("weight_water_percent")
    var weightWaterPercent: Float? = null

    @SerializedName("weight_bodyfat_percent")
    var weightBodyfatPercent: Float? = null

    @SerializedName("weight_muscle_mass")
    var weightMuscleMass: Float? = null

    /**
     * Uses the same scheme as rawWeightType, here for the muscle mass unit: it is written by
     * setWeightMuscleMassType and read through weightMuscleMassType or weightMuscleMassTypeString.
     */
    @SerializedName("weight_muscle_mass_type")
    private var rawWeightMuscleMassType: String? = null

    @SerializedName("weight_bone_mass")
    var weightBoneMass: Float? = null

    /**
     * Readable from outside, but assigned only inside the class, by setWeightBoneMassType or the
     * parcel constructor.
     */
    @SerializedName("weight_bone_mass_type")
    var weightBoneMassType: String? = null
        private set

    @SerializedName("sleep_hours_total")
    var sleepHoursTotal: Float? = null

    @SerializedName("sleep_hours_deep")
    var sleepHoursDeep: Float? = null

    @SerializedName("sleep_hours_awake")
    var sleepHoursAwake: Float? = null

    @SerializedName("sleep_times_awakened")
    var sleepTimesAwakened: Int? = null

    @SerializedName("nutrition_total_calories")
    var nutritionTotalCalories: Int? = null

    @SerializedName("nutrition_total_carbs")
    var nutritionTotalCarbs: Float? = null

    @SerializedName("nutrition_total_fats")
    var nutritionTotalFats: Float? = null

    @SerializedName("nutrition_total_proteins")
    var nutritionTotalProteins: Float? = null

    /**
     * Holds the code returned by Measurements.convertSleepAmount; sleepAmountString maps it to a
     * description.
     */
    @SerializedName("sleep_amount")
    var sleepAmount: String? = null
        private set

    /**
     * Holds the code returned by Measurements.convertSleepQuality; sleepQualityString maps it to a
     * description.
     */
    @SerializedName("sleep_quality")
    var sleepQuality: String? = null
        private set

    /**
     * Holds the code returned by Measurements.convertStressAmount; stressTypeString maps it to a
     * description.
     */
    @SerializedName("stress")
    var stress: String? = null
        private set

    /**
     * Parsed again on every access rather than cached, so the result depends on how DateUtils
     * handles dateString, including when it is null.
     */
    val date: Date
        get() = DateUtils.getDateFromShortDateString(dateString)

    /**
     * Returns an empty string, not "-", when no date is set, unlike the numeric display getters.
     */
    val dateFullString: String
        get() =
            if (dateString != null) {
                String.format("%s", DateUtils.formatVitalsDate(date))
            } else {
                ""
            }

    /**
     * Null and negative counts both render as "-". The negative case also catches the -1 that a
     * parcel round trip leaves for a missing value.
     */
    val stepsString: String
        get() =
            if (steps != null && steps!! >= 0) {
                String.format("%s", steps)
            } else {
                "-"
            }

    val hrRestingString: String
        get() =
            if (hrResting != null && hrResting!! >= 0) {
                String.format("%s %s", hrResting, Measurements.Other.heartRate.description)
            } else {
                "-"
            }

    val hrVariabilityString: String
        get() =
            if (hrVariability != null && hrVariability!! >= 0) {
                String.format("%s", hrVariability)
            } else {
                "-"
            }

    val weightBMIString: String
        get() =
            if (weightBMI != null && weightBMI!! >= 0) {
                String.format("%s", weightBMI)
            } else {
                "-"
            }

    /**
     * The unit suffix comes from weightTypeString, so a stored "k" shows the description of the kg
     * entry.
     */
    val weightString: String
        get() =
            if (weight != null && weight!! >= 0) {
                String.format("%s %s", weight, Measurements.Weight.nameOf(weightTypeString).description)
            } else {
                "-"
            }

    /**
     * Folds alias codes onto two canonical names: kg and k give kg's name, while lbs, lb and l
     * give lbs's name. Anything else, including null, gives null.
     */
    val weightTypeString: String?
        get() {
            val wt = rawWeightType
            return if (wt == Measurements.Weight.kg.name || wt == Measurements.Weight.k.name) {
                Measurements.Weight.kg.name
            } else if (wt == Measurements.Weight.lbs.name
                || wt == Measurements.Weight.lb.name
                || wt == Measurements.Weight.l.name
            ) {
                Measurements.Weight.lbs.name
            } else {
                null
            }
        }

    val weightWaterPercentString: String
        get() =
            if (weightWaterPercent != null && weightWaterPercent!! >= 0) {
                String.format("%s %s", weightWaterPercent, Measurements.Other.percent.value)
            } else {
                "-"
            }

    val weightBodyfatPercentString: String
        get() =
            if (weightBodyfatPercent != null && weightBodyfatPercent!! >= 0) {
                String.format("%s %s", weightBodyfatPercent, Measurements.Other.percent.value)
            } else {
                "-"
            }

    val weightMuscleMassString: String
        get() =
            if (weightMuscleMass != null && weightMuscleMass!! >= 0) {
                String.format("%s %s", weightMuscleMass, Measurements.Weight.nameOf(weightMuscleMassTypeString).description)
            } else {
                "-"
            }

    /**
     * Uses the same alias folding as weightTypeString, applied to the muscle mass unit.
     */
    val weightMuscleMassTypeString: String?
        get() {
            val mmt = rawWeightMuscleMassType
            return if (mmt == Measurements.Weight.kg.name || mmt == Measurements.Weight.k.name) {
                Measurements.Weight.kg.name
            } else if (mmt == Measurements.Weight.lbs.name
                || mmt == Measurements.Weight.lb.name
                || mmt == Measurements.Weight.l.name
            ) {
                Measurements.Weight.lbs.name
            } else {
                null
            }
        }

    val weightBoneMassString: String
        get() =
            if (weightBoneMass != null && weightBoneMass!! >= 0) {
                String.format("%s %s", weightBoneMass, Measurements.Weight.nameOf(weightBoneMassTypeString).description)
            } else {
                "-"
            }

    /**
     * Uses the same alias folding as weightTypeString, applied to the bone mass unit.
     */
    val weightBoneMassTypeString: String?
        get() {
            val bmt = weightBoneMassType
            return if (bmt == Measurements.Weight.kg.name || bmt == Measurements.Weight.k.name) {
                Measurements.Weight.kg.name
            } else if (bmt == Measurements.Weight.lbs.name
                || bmt == Measurements.Weight.lb.name
                || bmt == Measurements.Weight.l.name
            ) {
                Measurements.Weight.lbs.name
            } else {
                null
            }
        }

    val sleepHoursTotalString: String
        get() =
            if (sleepHoursTotal != null && sleepHoursTotal!! >= 0) {
                String.format("%s %s", sleepHoursTotal, Measurements.Other.hrs.description)
            } else {
                "-"
            }

    val sleepHoursDeepString: String
        get() =
            if (sleepHoursDeep != null && sleepHoursDeep!! >= 0) {
                String.format("%s %s", sleepHoursDeep, Measurements.Other.hrs.description)
            } else {
                "-"
            }

    val sleepHoursAwakeString: String
        get() =
            if (sleepHoursAwake != null && sleepHoursAwake!! >= 0) {
                String.format("%s %s", sleepHoursAwake, Measurements.Other.hrs.description)
            } else {
                "-"
            }

    val sleepTimesAwakenedString: String
        get() =
            if (sleepTimesAwakened != null && sleepTimesAwakened!! >= 0) {
                String.format("%s", sleepTimesAwakened)
            } else {
                "-"
            }

    val nutritionTotalCaloriesString: String
        get() =
            if (nutritionTotalCalories != null && nutritionTotalCalories!! >= 0) {
                String.format("%s %s", nutritionTotalCalories, Measurements.Other.cal.description)
            } else {
                "-"
            }

    /**
     * Matches the stored code against each StressType value and returns that entry's description.
     * An unknown or null code yields an empty string, which stressTypeFullString turns into "-".
     */
    val stressTypeString: String
        get() =
            when (stress) {
                Measurements.StressType.Low.value -> Measurements.StressType.Low.description
                Measurements.StressType.Moderate.value -> Measurements.StressType.Moderate.description
                Measurements.StressType.High.value -> Measurements.StressType.High.description
                else -> ""
            }

    val stressTypeFullString: String
        get() {
            val st = stressTypeString
            return if (st.isEmpty()) "-" else st
        }

    /**
     * Maps the stored code to its SleepQuality description in the same way as stressTypeString,
     * with an empty string for no match.
     */
    val sleepQualityString: String
        get() =
            when (sleepQuality) {
                Measurements.SleepQuality.Good.value -> Measurements.SleepQuality.Good.description
                Measurements.SleepQuality.Moderate.value -> Measurements.SleepQuality.Moderate.description
                Measurements.SleepQuality.Poor.value -> Measurements.SleepQuality.Poor.description
                else -> ""
            }

    val sleepQualityFullString: String
        get() {
            val sq = sleepQualityString
            return if (sq.isEmpty()) "-" else sq
        }

    /**
     * Checks the four SleepAmount values in turn; no match yields an empty string for
     * sleepAmountFullString to replace with "-".
     */
    val sleepAmountString: String
        get() =
            when (sleepAmount) {
                Measurements.SleepAmount.Hardly.value -> Measurements.SleepAmount.Hardly.description
                Measurements.SleepAmount.NotEnough.value -> Measurements.SleepAmount.NotEnough.description
                Measurements.SleepAmount.Enough.value -> Measurements.SleepAmount.Enough.description
                Measurements.SleepAmount.MoreThanEnough.value -> Measurements.SleepAmount.MoreThanEnough.description
                else -> ""
            }

    val sleepAmountFullString: String
        get() {
            val s = sleepAmountString
            return if (s.isEmpty()) "-" else s
        }

    /**
     * Builds the reading piece by piece. Systolic 120 with diastolic 80 gives "120 / 80";
     * diastolic 80 alone gives " / 80"; systolic 120 alone gives "120"; neither gives an empty
     * string.
     */
    val bloodPressureString: String
        get() {
            var result = ""

            result += if (bpSystolic != null && bpSystolic!! >= 0) {
                bpSystolic
            } else {
                ""
            }

            result += if (bpDiastolic != null && bpDiastolic!! >= 0) {
                " / $bpDiastolic"
            } else {
                ""
            }

            return result
        }

    /**
     * Appends the blood pressure unit description only when some part of the reading exists,
     * otherwise returns "-".
     */
    val bloodPressureFullString: String
        get() {
            val bp = bloodPressureString
            return if (bp.isNotEmpty()) String.format("%s %s", bp, Measurements.Other.bp.description) else "-"
        }

    /**
     * Reads in exactly the order writeToParcel writes: six ints, then thirteen floats, then eight
     * strings. Parcel carries no field names, so a change on one side must be mirrored on the
     * other or values land in the wrong fields.
     */
    private constructor(parcel: Parcel) : this() {
        // Missing numbers come back as -1 rather than null; the display getters treat that value
        // as missing through their >= 0 checks.
        steps = parcel.readInt()
        bpSystolic = parcel.readInt()
        bpDiastolic = parcel.readInt()
        hrResting = parcel.readInt()
        sleepTimesAwakened = parcel.readInt()
        nutritionTotalCalories = parcel.readInt()

        hrVariability = parcel.readFloat()
        weightBMI = parcel.readFloat()
        weight = parcel.readFloat()
        weightWaterPercent = parcel.readFloat()
        weightBodyfatPercent = parcel.readFloat()
        weightMuscleMass = parcel.readFloat()
        weightBoneMass = parcel.readFloat()
        sleepHoursTotal = parcel.readFloat()
        sleepHoursDeep = parcel.readFloat()
        sleepHoursAwake = parcel.readFloat()
        nutritionTotalCarbs = parcel.readFloat()
        nutritionTotalFats = parcel.readFloat()
        nutritionTotalProteins = parcel.readFloat()

        // Strings are assigned directly instead of through the set functions, so the stored codes
        // are restored as written, without being converted again.
        dateString = parcel.readString()
        stress = parcel.readString()
        notes = parcel.readString()
        rawWeightType = parcel.readString()
        rawWeightMuscleMassType = parcel.readString()
        weightBoneMassType = parcel.readString()
        sleepAmount = parcel.readString()
        sleepQuality = parcel.readString()
    }

    /**
     * Stores the date in the short string form that the date getter parses back.
     */
    fun setDateString(date: Date) {
        dateString = DateUtils.getShortDateStringFromDate(date)
    }

    /**
     * Stores what Measurements.convertStressAmount returns; stressTypeString later compares that
     * code against the StressType values.
     */
    fun setStress(stress: String?) {
        this.stress = Measurements.convertStressAmount(stress)
    }

    /**
     * Requires weightType to be set: a null weightType throws here before any conversion happens.
     * Callers should check weightType for an empty value first.
     */
    fun getWeight(destinationWeightType: String): Float? {
        return Measurements.convertWeight(weight, rawWeightType!!, destinationWeightType)
    }

    /**
     * Returns an empty string instead of null, which gives callers the check that getWeight's
     * comment asks for before they call it.
     */
    val weightType: String get() {
        return rawWeightType ?: ""
    }

    /**
     * Stores the converted unit code; weightTypeString later folds its aliases.
     */
    fun setWeightType(weightType: String?) {
        this.rawWeightType = Measurements.convertWeightType(weightType)
    }

    val weightMuscleMassType: String get() {
        return rawWeightMuscleMassType ?: ""
    }

    /**
     * Normalizes the muscle mass unit through the same converter that setWeightType uses.
     */
    fun setWeightMuscleMassType(weightMuscleMassType: String?) {
        this.rawWeightMuscleMassType = Measurements.convertWeightType(weightMuscleMassType)
    }

    /**
     * Normalizes the bone mass unit through the same converter, so weightBoneMassTypeString sees
     * converter output.
     */
    fun setWeightBoneMassType(weightBoneMassType: String?) {
        this.weightBoneMassType = Measurements.convertWeightType(weightBoneMassType)
    }

    /**
     * Stores the converter's result; sleepAmountString maps it to a description.
     */
    fun setSleepAmount(sleepAmount: String?) {
        this.sleepAmount = Measurements.convertSleepAmount(sleepAmount)
    }

    fun setSleepQuality(sleepQuality: String?) {
        this.sleepQuality = Measurements.convertSleepQuality(sleepQuality)
    }

    // a missing value is written as -1
    private fun writeIntegerToParcel(parcel: Parcel, integer: Int?) {
        parcel.writeInt(integer ?: -1)
    }

    /**
     * Uses the same sentinel for floats: null is written as -1.0f, so a stored -1.0f and a missing
     * value read back the same.
     */
    private fun writeFloatToParcel(parcel: Parcel, float: Float?) {
        parcel.writeFloat(float ?: -1.0f)
    }

    /**
     * Writes ints, then floats, then strings. For example, steps = null goes out as -1, is read
     * back as steps = -1, and stepsString then shows "-". This order is the contract the parcel
     * constructor relies on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeIntegerToParcel(dest, steps)
        writeIntegerToParcel(dest, bpSystolic)
        writeIntegerToParcel(dest, bpDiastolic)
        writeIntegerToParcel(dest, hrResting)
        writeIntegerToParcel(dest, sleepTimesAwakened)
        writeIntegerToParcel(dest, nutritionTotalCalories)

        writeFloatToParcel(dest, hrVariability)
        writeFloatToParcel(dest, weightBMI)
        writeFloatToParcel(dest, weight)
        writeFloatToParcel(dest, weightWaterPercent)
        writeFloatToParcel(dest, weightBodyfatPercent)
        writeFloatToParcel(dest, weightMuscleMass)
        writeFloatToParcel(dest, weightBoneMass)
        writeFloatToParcel(dest, sleepHoursTotal)
        writeFloatToParcel(dest, sleepHoursDeep)
        writeFloatToParcel(dest, sleepHoursAwake)
        writeFloatToParcel(dest, nutritionTotalCarbs)
        writeFloatToParcel(dest, nutritionTotalFats)
        writeFloatToParcel(dest, nutritionTotalProteins)

        // Strings go through writeString, which accepts null, so absent text fields read back as
        // null rather than -1.
        dest.writeString(dateString)
        dest.writeString(stress)
        dest.writeString(notes)
        dest.writeString(rawWeightType)
        dest.writeString(rawWeightMuscleMassType)
        dest.writeString(weightBoneMassType)
        dest.writeString(sleepAmount)
        dest.writeString(sleepQuality)
    }

    /**
     * Zero means the parceled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyVital> = object : Parcelable.Creator<DailyVital> {
            override fun createFromParcel(parcel: Parcel): DailyVital {
                return DailyVital(parcel)
            }

            // The elements start as null and are filled when a typed array is read.
            override fun newArray(size: Int): Array<DailyVital?> {
                return arrayOfNulls(size)
            }
        }
    }
}
