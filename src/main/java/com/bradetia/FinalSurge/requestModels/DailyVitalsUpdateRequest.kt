/*
 * Builds the body of a daily-vitals update from a DailyVital by copying every field once in init.
 * Each numeric field passes through a negative check, and each text field is copied unchanged. The
 * JSON names come from the @SerializedName keys on the private fields. All fields are private, so
 * construction is the only way to fill the object. Zero passes the check, so a recorded zero is
 * kept while any negative number is dropped.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.DailyVital

/**
 * The vital is a plain constructor parameter, not a property, so it is neither stored nor
 * serialized; only the copied fields reach the JSON.
 */
class DailyVitalsUpdateRequest(
    vital: DailyVital
) {
    /**
     * These vals have no initializer, so Kotlin requires each to be assigned exactly once in init;
     * a field added here without a matching init line will not compile.
     */
    @SerializedName("date") private val date: String?
    @SerializedName("steps") private val steps: Int?
    @SerializedName("stress") private val stress: String?
    @SerializedName("notes") private val notes: String?
    @SerializedName("bp_systolic") private val bpSystolic: Int?
    @SerializedName("bp_diastolic") private val bpDiastolic: Int?
    @SerializedName("hr_resting") private val hrResting: Int?
    @SerializedName("hr_variability") private val hrVariability: Float?
    @SerializedName("weight_bmi") private val weightBMI: Float?
    @SerializedName("weight") private val weight: Float?
    @SerializedName("weight_type") private val weightType: String?
    @SerializedName("weight_water_percent") private val weightWaterPercent: Float?
    @SerializedName("weight_bodyfat_percent") private val weightBodyfatPercent: Float?
    @SerializedName("weight_muscle_mass") private val weightMuscleMass: Float?
    @SerializedName("weight_muscle_mass_type") private val weightMuscleMassType: String?
    @SerializedName("weight_bone_mass") private val weightBoneMass: Float?
    @SerializedName("weight_bone_mass_type") private val weightBoneMassType: String?
    @SerializedName("sleep_hours_total") private val sleepHoursTotal: Float?
    @SerializedName("sleep_hours_deep") private val sleepHoursDeep: Float?
    @SerializedName("sleep_hours_awake") private val sleepHoursAwake: Float?
    @SerializedName("sleep_times_awakened") private val sleepTimesAwakened: Int?
    @SerializedName("sleep_amount") private val sleepAmount: String?
    @SerializedName("sleep_quality") private val sleepQuality: String?
    @SerializedName("nutrition_total_calories") private val nutritionTotalCalories: Int?
    @SerializedName("nutrition_total_carbs") private var nutritionTotalCarbs: Float? = null
    /**
     * These three are assigned in init from the vital, with the same negative check.
     */
    @SerializedName("nutrition_total_fats") private var nutritionTotalFats: Float? = null
    @SerializedName("nutrition_total_proteins") private var nutritionTotalProteins: Float? = null

    // Negative numeric values are sent as null
    init {
        // The date is taken from dateString as is, with no format check, so a null there sends a
        // null date.
        date = vital.dateString
        // The nested ifs cover three cases: null steps give null, steps of -3 give null, and steps
        // of 0 or 4200 are kept. The !! reads the property a second time after the null test.
        steps = if (vital.steps != null) if (vital.steps!! >= 0) vital.steps else null else null
        stress = vital.stress
        notes = vital.notes
        bpSystolic = if (vital.bpSystolic != null) if (vital.bpSystolic!! >= 0) vital.bpSystolic else null else null
        bpDiastolic = if (vital.bpDiastolic != null) if (vital.bpDiastolic!! >= 0) vital.bpDiastolic else null else null
        hrResting = if (vital.hrResting != null) if (vital.hrResting!! >= 0) vital.hrResting else null else null
        // Float fields use the same test against the literal 0: an hrVariability of -0.5 becomes
        // null, while 0.0 or 42.7 is kept.
        hrVariability = if (vital.hrVariability != null) if (vital.hrVariability!! >= 0) vital.hrVariability else null else null
        weightBMI = if (vital.weightBMI != null) if (vital.weightBMI!! >= 0) vital.weightBMI else null else null
        weight = if (vital.weight != null) if (vital.weight!! >= 0) vital.weight else null else null
        // Unit and category strings such as weightType are copied without any check, so nulls and
        // empty strings pass through.
        weightType = vital.weightType
        weightWaterPercent = if (vital.weightWaterPercent != null) if (vital.weightWaterPercent!! >= 0) vital.weightWaterPercent else null else null
        weightBodyfatPercent = if (vital.weightBodyfatPercent != null) if (vital.weightBodyfatPercent!! >= 0) vital.weightBodyfatPercent else null else null
        weightMuscleMass = if (vital.weightMuscleMass != null) if (vital.weightMuscleMass!! >= 0) vital.weightMuscleMass else null else null
        weightMuscleMassType = vital.weightMuscleMassType
        weightBoneMass = if (vital.weightBoneMass != null) if (vital.weightBoneMass!! >= 0) vital.weightBoneMass else null else null
        weightBoneMassType = vital.weightBoneMassType
        sleepHoursTotal = if (vital.sleepHoursTotal != null) if (vital.sleepHoursTotal!! >= 0) vital.sleepHoursTotal else null else null
        sleepHoursDeep = if (vital.sleepHoursDeep != null) if (vital.sleepHoursDeep!! >= 0) vital.sleepHoursDeep else null else null
        sleepHoursAwake = if (vital.sleepHoursAwake != null) if (vital.sleepHoursAwake!! >= 0) vital.sleepHoursAwake else null else null
        sleepTimesAwakened = if (vital.sleepTimesAwakened != null) if (vital.sleepTimesAwakened!! >= 0) vital.sleepTimesAwakened else null else null
        sleepAmount = vital.sleepAmount
        sleepQuality = vital.sleepQuality
        // Calories, carbs, fats and proteins get the same check.
        nutritionTotalCalories = if (vital.nutritionTotalCalories != null) if (vital.nutritionTotalCalories!! >= 0) vital.nutritionTotalCalories else null else null
        // The three vars start as null from their declarations, which run before init, so these
        // assignments are what gets serialized. A vital with nutritionTotalCarbs of -10.0 still
        // ends up null.
        nutritionTotalCarbs = if (vital.nutritionTotalCarbs != null) if (vital.nutritionTotalCarbs!! >= 0) vital.nutritionTotalCarbs else null else null
        nutritionTotalFats = if (vital.nutritionTotalFats != null) if (vital.nutritionTotalFats!! >= 0) vital.nutritionTotalFats else null else null
        nutritionTotalProteins = if (vital.nutritionTotalProteins != null) if (vital.nutritionTotalProteins!! >= 0) vital.nutritionTotalProteins else null else null
    }
}
