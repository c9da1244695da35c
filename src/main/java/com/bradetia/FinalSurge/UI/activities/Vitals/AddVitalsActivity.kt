/*
 * Lets the user create or edit a DailyVital record and save it through the user API. The record
 * covers steps, calories, heart rate, body composition, sleep, stress, blood pressure and notes.
 * Each field row opens EditComplexValueFragment tagged with its own request code. The dialog calls
 * back into onEditComplexValueInteraction, which writes the cleaned value into the shared `vital`
 * and refreshes that row's text. Change detection serializes `vital` to JSON with Gson and
 * compares it with a snapshot taken in setupData. That comparison enables the save button and
 * decides whether closing asks before discarding. A successful save sets a global update flag and
 * finishes the screen.
 */
package com.bradetia.FinalSurge.UI.activities.Vitals

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.GsonBuilder
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.models.DailyVital
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.DailyVitalsUpdateRequest
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.CalendarUtils
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

class AddVitalsActivity : KotlinBaseActivity(), EditComplexValueFragment.OnEditComplexValueInteractionListener, DatePickerDialogFragment.OnDateSelectedListener, PopupBottomDialogFragment.PopupDialogFragmentListener {

    /**
     * Request codes tag each dialog so the single shared callback can tell which field was edited.
     * The `when` in onEditComplexValueInteraction matches on them, so each value must stay unique.
     */
    companion object {
        const val CODE_EDIT_STEPS: Int = 100
        const val CODE_EDIT_CALORIES: Int = 101
        const val CODE_EDIT_RESTING_HR: Int = 102
        const val CODE_EDIT_VARIABILITY: Int = 103
        const val CODE_EDIT_WEIGHT: Int = 104
        const val CODE_EDIT_WATER: Int = 105
        const val CODE_EDIT_BODY_FAT: Int = 106
        const val CODE_EDIT_BMI: Int = 107
        const val CODE_EDIT_MUSCLE: Int = 108
        const val CODE_EDIT_BONES: Int = 109
        const val CODE_EDIT_SLEEP_HOURS: Int = 110
        const val CODE_EDIT_DEEP_HOURS: Int = 111
        const val CODE_EDIT_TIMES_AWAKENED: Int = 112
        const val CODE_EDIT_TIME_AWAKE: Int = 113
        const val CODE_EDIT_SLEEP_AMOUNT: Int = 114
        const val CODE_EDIT_SLEEP_QUALITY: Int = 115
        const val CODE_EDIT_STRESS_AMOUNT: Int = 116
        const val CODE_EDIT_BLOOD_PRESSURE: Int = 117
    }

    /**
     * Each activity instance builds its own API service; it is used only by updateDailyVitals.
     */
    private var apiService: UserApiService = ServiceGenerator().userApi

    /**
     * The record being edited, shared by every click handler, the dialog callback and the save
     * call. It comes from the "vital" intent extra; if that is absent, setupData creates a fresh
     * one, and the click handlers dereference it with `!!`.
     */
    private var vital: DailyVital? = null
    /**
     * Sent as the first argument of the update request; it falls back to an empty string when the
     * extra is missing.
     */
    private var mUserKey: String = ""
    private var mUser: User? = null
    /**
     * Unit description preselected in weight, muscle and bone dialogs when the record has no unit
     * stored; onCreate switches it to kg for users on metric units.
     */
    private var defaultWeightType: String = Measurements.Weight.lbs.description
    /**
     * Gson JSON of `vital` captured at the end of setupData; it serves as the baseline for both
     * allowSavePost and closeAction. It stays null until setupData has run.
     */
    private var mOriginalDailyVitalSnapshot:String? = null

    @Override
    override fun updateLocaleStrings(){
        findViewById<TextView>(R.id.toolbar_title).setText(localized("title_add_vitals"))
        findViewById<TextView>(R.id.toolbar_action_add).setText(localized("action_save"))

        findViewById<TextView>(R.id.date_label).setText(localized("msg_date"))

        findViewById<TextView>(R.id.activity_label).setText(localized("action_activity"))
        findViewById<TextView>(R.id.steps_label).setText(localized("msg_steps"))
        findViewById<TextView>(R.id.calories_label).setText(localized("msg_calories_consumed"))

        findViewById<TextView>(R.id.resting_label).setText(localized("msg_resting_heart_rate"))
        findViewById<TextView>(R.id.variability_label).setText(localized("msg_heart_rate_variability"))

        findViewById<TextView>(R.id.weight_title_label).setText(localized("msg_weight"))
        findViewById<TextView>(R.id.weight_label).setText(localized("msg_weight"))
        findViewById<TextView>(R.id.water_label).setText(localized("msg_water_pct"))
        findViewById<TextView>(R.id.body_fat_label).setText(localized("msg_body_fat_pct"))
        findViewById<TextView>(R.id.bmi_label).setText(localized("msg_bmi"))
        findViewById<TextView>(R.id.muscle_mass_label).setText(localized("msg_muscle_mass"))
        findViewById<TextView>(R.id.bones_mass_label).setText(localized("msg_bones_mass"))

        findViewById<TextView>(R.id.sleep_title_label).setText(localized("msg_sleep"))
        findViewById<TextView>(R.id.total_sleep_label).setText(localized("msg_total_sleep_hrs"))
        findViewById<TextView>(R.id.deep_sleep_label).setText(localized("msg_deep_sleep_hrs"))
        findViewById<TextView>(R.id.times_awakened_label).setText(localized("msg_times_awakened"))
        findViewById<TextView>(R.id.total_awake_label).setText(localized("msg_total_time_awake"))
        findViewById<TextView>(R.id.sleep_amount_label).setText(localized("msg_sleep_amount"))
        findViewById<TextView>(R.id.sleep_quality_label).setText(localized("msg_sleep_quality"))

        findViewById<TextView>(R.id.stress_title_label).setText(localized("msg_stress"))
        findViewById<TextView>(R.id.stress_label).setText(localized("msg_stress_amount"))

        findViewById<TextView>(R.id.blood_pressure_label).setText(localized("msg_blood_pressure"))

        findViewById<TextView>(R.id.notes_label).setText(localized("msg_health_notes"))
        findViewById<EditText>(R.id.vitals_notes_value).setHint(localized("prompt_health_notes"))

        // Because setupData ends by re-snapshotting, any edits made before this call become the
        // new baseline and no longer count as unsaved.
        setupData()
    }

    @Override
    override fun getLayoutResource() = R.layout.activity_add_vitals

    /**
     * The intent extras and the user's unit preference are read before super.onCreate, so they are
     * already set by the time the base class builds the screen. After that, the save button state
     * is computed and the row click handlers are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        vital = intent.getParcelableExtra("vital")
        mUserKey = intent.getStringExtra("userKey") ?: ""
        mUser = userRepository.user
        mUser?.let{
            // Example: a metric user with no stored weight unit gets kg preselected in the weight
            // dialog; everyone else gets lbs.
            defaultWeightType = if(it.useMetricUnits()) Measurements.Weight.kg.description else Measurements.Weight.lbs.description
        }
        super.onCreate(savedInstanceState)
        // Run once here so the save button starts disabled whenever the current vital still
        // matches the snapshot.
        updateSavePostButtonView()

        findViewById<TextView>(R.id.toolbar_action_add).setOnClickListener { updateDailyVitals() }
        findViewById<ImageView>(R.id.cancel_action).setOnClickListener { closeAction() }

        findViewById<LinearLayout>(R.id.vitals_date).setOnClickListener { clickEditDate() }

        findViewById<LinearLayout>(R.id.vitals_steps).setOnClickListener { clickEditSteps() }
        findViewById<LinearLayout>(R.id.vitals_calories).setOnClickListener {clickEditCalories()}

        findViewById<LinearLayout>(R.id.vitals_resting_hr).setOnClickListener {clickEditRestingHR()}
        findViewById<LinearLayout>(R.id.vitals_hr_variability).setOnClickListener {clickEditVariability()}

        findViewById<LinearLayout>(R.id.vitals_weight).setOnClickListener { clickEditWeight() }
        findViewById<LinearLayout>(R.id.vitals_weight).setOnClickListener { clickEditWeight() }
        findViewById<LinearLayout>(R.id.vitals_water).setOnClickListener { clickEditWater() }
        findViewById<LinearLayout>(R.id.vitals_body_fat).setOnClickListener { clickEditBodyFat() }
        findViewById<LinearLayout>(R.id.vitals_bmi).setOnClickListener { clickEditBmi() }
        findViewById<LinearLayout>(R.id.vitals_muscle).setOnClickListener { clickEditMuscle() }
        findViewById<LinearLayout>(R.id.vitals_bone).setOnClickListener { clickEditBoneMass() }

        findViewById<LinearLayout>(R.id.vitals_sleep_hours).setOnClickListener { clickEditTotalSleepHours() }
        findViewById<LinearLayout>(R.id.vitals_deep_hours).setOnClickListener {clickEditTotalDeepHours()}
        findViewById<LinearLayout>(R.id.vitals_times_awakened).setOnClickListener {clickEditTimesAwakened()}
        findViewById<LinearLayout>(R.id.vitals_time_awake).setOnClickListener {clickEditTimeAwake()}
        findViewById<LinearLayout>(R.id.vitals_sleep_amount).setOnClickListener { clickEditSleepAmount() }
        findViewById<LinearLayout>(R.id.vitals_sleep_quality).setOnClickListener { clickEditSleepQuality() }

        findViewById<LinearLayout>(R.id.vitals_stress_amount).setOnClickListener { clickEditStressAmount() }
        findViewById<LinearLayout>(R.id.vitals_blood_pressure).setOnClickListener {clickEditBloodPressure()}

        // Each text change writes the notes straight into `vital` and re-evaluates the save
        // button.
        findViewById<EditText>(R.id.vitals_notes_value).onChange { value ->
            vital?.let {
                it.notes = value
            }

            // Empty notes are stored as null
            vital?.let {
                // Example: if notes were null at load, and the user types "a" then deletes it,
                // notes go back to null. The JSON then matches the snapshot again and save is
                // disabled.
                it.notes = if(it.notes.isNullOrEmpty()) null else vital?.notes
            }

            updateSavePostButtonView()
        }
    }

    /**
     * Opens the date picker on the vital's current date, or on today when there is no vital. The
     * week start follows the user's Sunday/Monday setting; the chosen date arrives in
     * onDateSelected.
     */
    private fun clickEditDate(){
        val calendar = CalendarUtils.getCalendarInstance()
        calendar.setFirstDayOfWeek(if (mUser!!.startOfWeekIsSunday) Calendar.SUNDAY else Calendar.MONDAY)

        val date = if (vital != null) vital!!.date else Date()
        calendar.setTime(date)
        DatePickerDialogFragment.config(calendar, this).setListener(this).show(supportFragmentManager)
    }

    private fun clickEditSteps(){
        // Null or negative step counts open the dialog at 0. For example, -5 becomes 0, while 8000
        // is passed through unchanged.
        val selectedValue = if (vital!!.steps != null && vital!!.steps!! >= 0) vital!!.steps else 0

        // Steps use an empty unit and no unit choices, so the dialog shows a bare integer.
        val fragment = EditComplexValueFragment.configToEditInteger(selectedValue, "", arrayOf())
                .setRequestCode(CODE_EDIT_STEPS)
                .setListener(this)
                .setModalTitle(localized("msg_steps"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditCalories(){
        // Same clamp as steps: null or negative becomes 0 before the dialog opens. Calories offer
        // a single unit option.
        val selectedValue = if (vital!!.nutritionTotalCalories != null && vital!!.nutritionTotalCalories!! >= 0) vital!!.nutritionTotalCalories else 0

        val fragment = EditComplexValueFragment.configToEditInteger(selectedValue, Measurements.Other.cal.description, arrayOf(Measurements.Other.cal.description))
                .setRequestCode(CODE_EDIT_CALORIES)
                .setListener(this)
                .setModalTitle(localized("msg_calories_consumed"))
        fragment.show(supportFragmentManager)
    }


    private fun clickEditRestingHR(){
        // Null or negative resting heart rate opens at 0. The dialog is capped at 999 through
        // setMaxValue.
        var selectedValue = if (vital!!.hrResting != null && vital!!.hrResting!! >= 0) vital!!.hrResting else 0

        val fragment = EditComplexValueFragment.configToEditInteger(selectedValue, Measurements.Other.heartRate.description, arrayOf(Measurements.Other.heartRate.description))
                .setRequestCode(CODE_EDIT_RESTING_HR)
                .setMaxValue(999)
                .setListener(this)
                .setModalTitle(localized("msg_resting_heart_rate"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditVariability(){
        // Variability is a float, so the fallback is 0f. The "WithoutLeadingZero" editor is used
        // with no unit.
        val selectedValue = if (vital!!.hrVariability != null && vital!!.hrVariability!! >= 0) vital!!.hrVariability else 0f

        val fragment = EditComplexValueFragment.configToEditFloatWithoutLeadingZero(selectedValue, "", arrayOf())
                .setRequestCode(CODE_EDIT_VARIABILITY)
                .setListener(this)
                .setModalTitle(localized("msg_heart_rate_variability"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditWeight(){
        // Null or negative weight opens at 0f, with a cap of 999.
        val selectedValue = if (vital!!.weight != null && vital!!.weight!! >= 0) vital!!.weight else 0f
        // A stored unit name is mapped to its display description through nameOf. With nothing
        // stored, the user-based default is used instead. The dialog lets the user switch between
        // lbs and kg.
        val selectedDescription = if(vital!!.weightTypeString == null) defaultWeightType else Measurements.Weight.nameOf(vital?.weightTypeString).description

        val fragment = EditComplexValueFragment.configToEditFloat(selectedValue, selectedDescription, arrayOf(Measurements.Weight.lbs.description, Measurements.Weight.kg.description))
                .setRequestCode(CODE_EDIT_WEIGHT)
                .setMaxValue(999)
                .setListener(this)
                .setModalTitle(localized("msg_weight"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditWater(){
        // Water percentage opens at 0f when unset or negative. The cap is 99, and the percent sign
        // is the only unit.
        val selectedValue = if (vital!!.weightWaterPercent != null && vital!!.weightWaterPercent!! >= 0) vital!!.weightWaterPercent else 0f

        val fragment = EditComplexValueFragment.configToEditFloat(selectedValue, Measurements.Other.percent.value, arrayOf(Measurements.Other.percent.value))
                .setRequestCode(CODE_EDIT_WATER)
                .setMaxValue(99)
                .setListener(this)
                .setModalTitle(localized("msg_water_pct"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditBodyFat(){
        // Body fat percentage follows the same rules as water: clamp to 0f, cap 99, percent unit.
        val selectedValue = if (vital!!.weightBodyfatPercent != null && vital!!.weightBodyfatPercent!! >= 0) vital!!.weightBodyfatPercent else 0f

        val fragment = EditComplexValueFragment.configToEditFloat(selectedValue, Measurements.Other.percent.value, arrayOf(Measurements.Other.percent.value))
                .setRequestCode(CODE_EDIT_BODY_FAT)
                .setMaxValue(99)
                .setListener(this)
                .setModalTitle(localized("msg_body_fat_pct"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditBmi(){
        // BMI opens at 0f when unset or negative. It is edited without a unit and capped at 99.
        val selectedValue = if (vital!!.weightBMI != null && vital!!.weightBMI!! >= 0) vital!!.weightBMI else 0f

        val fragment = EditComplexValueFragment.configToEditFloatWithoutLeadingZero(selectedValue, "", arrayOf())
                .setRequestCode(CODE_EDIT_BMI)
                .setMaxValue(99)
                .setListener(this)
                .setModalTitle(localized("msg_bmi"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditMuscle(){
        // Muscle mass handles its value and unit like weight, reading its own stored unit name.
        val selectedValue = if (vital!!.weightMuscleMass != null && vital!!.weightMuscleMass!! >= 0) vital!!.weightMuscleMass else 0f
        val selectedDescription = if(vital!!.weightMuscleMassTypeString == null) defaultWeightType else Measurements.Weight.nameOf(vital?.weightMuscleMassTypeString).description

        val fragment = EditComplexValueFragment.configToEditFloat(selectedValue, selectedDescription, arrayOf(Measurements.Weight.lbs.description, Measurements.Weight.kg.description))
                .setRequestCode(CODE_EDIT_MUSCLE)
                .setMaxValue(999)
                .setListener(this)
                .setModalTitle(localized("msg_muscle_mass"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditBoneMass(){
        val selectedValue = if (vital!!.weightBoneMass != null && vital!!.weightBoneMass!! >= 0) vital!!.weightBoneMass else 0f
        // Bone mass tests weightBoneMassType for null, but maps weightBoneMassTypeString to the
        // description. With no type, the user-based default unit is used.
        val selectedDescription = when{ vital!!.weightBoneMassType != null -> Measurements.Weight.nameOf(vital?.weightBoneMassTypeString).description
                else -> defaultWeightType }

        val fragment = EditComplexValueFragment.configToEditFloat(selectedValue, selectedDescription, arrayOf(Measurements.Weight.lbs.description, Measurements.Weight.kg.description))
                .setRequestCode(CODE_EDIT_BONES)
                .setMaxValue(999)
                .setListener(this)
                .setModalTitle(localized("msg_bones_mass"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditTotalSleepHours(){
        // Total sleep opens at 0f when unset or negative. It is capped at 23 hours.
        val selectedValue = if (vital!!.sleepHoursTotal != null && vital!!.sleepHoursTotal!! >= 0) vital!!.sleepHoursTotal else 0f

        val fragment = EditComplexValueFragment.configToEditFloat(selectedValue, Measurements.Other.hrs.description, arrayOf(Measurements.Other.hrs.description))
                .setRequestCode(CODE_EDIT_SLEEP_HOURS)
                .setMaxValue(23)
                .setListener(this)
                .setModalTitle(localized("msg_total_sleep_hrs"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditTotalDeepHours(){
        // Deep sleep uses the same clamp, 23-hour cap and hours unit as total sleep.
        val selectedValue = if (vital!!.sleepHoursDeep != null && vital!!.sleepHoursDeep!! >= 0) vital!!.sleepHoursDeep else 0f

        val fragment = EditComplexValueFragment.configToEditFloat(selectedValue, Measurements.Other.hrs.description, arrayOf(Measurements.Other.hrs.description))
                .setRequestCode(CODE_EDIT_DEEP_HOURS)
                .setMaxValue(23)
                .setListener(this)
                .setModalTitle(localized("msg_deep_sleep_hrs"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditTimesAwakened(){
        // Times awakened is an integer count. It opens at 0 when unset or negative and is capped
        // at 999.
        val selectedValue = if (vital!!.sleepTimesAwakened != null && vital!!.sleepTimesAwakened!! >= 0) vital!!.sleepTimesAwakened else 0

        val fragment = EditComplexValueFragment.configToEditInteger(selectedValue, "", arrayOf())
                .setRequestCode(CODE_EDIT_TIMES_AWAKENED)
                .setMaxValue(999)
                .setListener(this)
                .setModalTitle(localized("msg_times_awakened"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditTimeAwake(){
        // Time awake is a float in hours. It opens at 0f when unset or negative and is capped at
        // 23.
        val selectedValue = if (vital!!.sleepHoursAwake != null && vital!!.sleepHoursAwake!! >= 0) vital!!.sleepHoursAwake else 0f

        val fragment = EditComplexValueFragment.configToEditFloat(selectedValue, Measurements.Other.hrs.description, arrayOf(Measurements.Other.hrs.description))
                .setRequestCode(CODE_EDIT_TIME_AWAKE)
                .setMaxValue(23)
                .setListener(this)
                .setModalTitle(localized("msg_total_time_awake"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditSleepAmount(){
        // The list editors pass the stored string as the preselection. Their options are the
        // descriptions of every enum constant, in declaration order.
        val selectedValue = vital!!.sleepAmountString

        // The chosen description comes back as fragment.valueType, and setSleepAmount takes it in
        // the callback.
        val fragment = EditComplexValueFragment.configToEditList(selectedValue, Measurements.SleepAmount.values().map { it -> it.description }.toTypedArray())
                .setRequestCode(CODE_EDIT_SLEEP_AMOUNT)
                .setListener(this)
                .setModalTitle(localized("msg_sleep_amount"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditSleepQuality(){
        val selectedValue = vital!!.sleepQualityString

        // Built like the sleep-amount list, but from the SleepQuality constants.
        val fragment = EditComplexValueFragment.configToEditList(selectedValue, Measurements.SleepQuality.values().map { it -> it.description }.toTypedArray())
                .setRequestCode(CODE_EDIT_SLEEP_QUALITY)
                .setListener(this)
                .setModalTitle(localized("msg_sleep_quality"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditStressAmount(){
        val selectedValue = vital!!.stressTypeString

        // Built like the other lists, from the StressType constants; the chosen description goes
        // to setStress.
        val fragment = EditComplexValueFragment.configToEditList(selectedValue, Measurements.StressType.values().map { it -> it.description }.toTypedArray())
                .setRequestCode(CODE_EDIT_STRESS_AMOUNT)
                .setListener(this)
                .setModalTitle(localized("msg_stress_amount"))
        fragment.show(supportFragmentManager)
    }

    private fun clickEditBloodPressure(){
        // Systolic and diastolic are clamped separately: each null or negative value opens at 0.
        // Both share one dialog capped at 999.
        val selectedSystolicValue = if (vital!!.bpSystolic != null && vital!!.bpSystolic!! >= 0) vital!!.bpSystolic else 0

        val selectedDiastolicValue = if (vital!!.bpDiastolic != null && vital!!.bpDiastolic!! >= 0) vital!!.bpDiastolic else 0

        val fragment = EditComplexValueFragment.configToEditBloodPressure(selectedSystolicValue, selectedDiastolicValue, Measurements.Other.bp.description, arrayOf(Measurements.Other.bp.description))
                .setRequestCode(CODE_EDIT_BLOOD_PRESSURE)
                .setMaxValue(999)
                .setListener(this)
                .setModalTitle(localized("msg_blood_pressure"))
        fragment.show(supportFragmentManager)
    }

    /**
     * Fills every row from `vital`. When there is no vital, it creates a new one dated today and
     * shows only the date. Either way, it finishes by taking the Gson snapshot that change
     * detection compares against.
     */
    private fun setupData() {
        if (vital != null) {
            setTitle(localized("title_edit_vitals"))

            // Every row shows the model's formatted string properties rather than raw numbers, so
            // units and empty values are formatted by DailyVital.
            findViewById<TextView>(R.id.vitals_date_value).text = vital!!.dateFullString

            findViewById<TextView>(R.id.vitals_steps_value).text = vital!!.stepsString
            findViewById<TextView>(R.id.vitals_calories_value).text = vital!!.nutritionTotalCaloriesString

            findViewById<TextView>(R.id.vitals_resting_hr_value).text = vital!!.hrRestingString
            findViewById<TextView>(R.id.vitals_hr_variability_value).text = vital!!.hrVariabilityString

            findViewById<TextView>(R.id.vitals_weight_value).text = vital!!.weightString
            findViewById<TextView>(R.id.vitals_water_value).text = vital!!.weightWaterPercentString
            findViewById<TextView>(R.id.vitals_body_fat_value).text = vital!!.weightBodyfatPercentString
            findViewById<TextView>(R.id.vitals_bmi_value).text = vital!!.weightBMIString
            findViewById<TextView>(R.id.vitals_muscle_value).text = vital!!.weightMuscleMassString
            findViewById<TextView>(R.id.vitals_bone_value).text = vital!!.weightBoneMassString

            findViewById<TextView>(R.id.vitals_sleep_hours_value).text = vital!!.sleepHoursTotalString
            findViewById<TextView>(R.id.vitals_deep_hours_value).text = vital!!.sleepHoursDeepString
            findViewById<TextView>(R.id.vitals_times_awakened_value).text = vital!!.sleepTimesAwakenedString
            findViewById<TextView>(R.id.vitals_time_awake_value).text = vital!!.sleepHoursAwakeString
            findViewById<TextView>(R.id.vitals_sleep_amount_value).text = vital!!.sleepAmountFullString
            findViewById<TextView>(R.id.vitals_sleep_quality_value).text = vital!!.sleepQualityFullString

            findViewById<TextView>(R.id.vitals_stress_amount_value).text = vital!!.stressTypeFullString
            findViewById<TextView>(R.id.vitals_blood_pressure_value).text = vital!!.bloodPressureFullString

            // Setting the notes text fires the onChange listener registered in onCreate. That
            // listener writes the same notes back into `vital` before the snapshot below is taken.
            findViewById<EditText>(R.id.vitals_notes_value).setText(vital!!.notes)
        } else {
            setTitle(localized("title_add_vitals"))
            // After the first call, `vital` is non-null. A later call from updateLocaleStrings
            // therefore takes the edit branch and sets the edit title.
            vital = DailyVital()
            vital!!.setDateString(Date())

            // The new record's date row is formatted through DateUtils directly instead of through
            // dateFullString.
            findViewById<TextView>(R.id.vitals_date_value).text = String.format("%s", DateUtils.formatVitalsDate(Date()))
        }
        // Taken last, after all fields and notes are set, so that loading the screen by itself
        // never counts as an unsaved change.
        mOriginalDailyVitalSnapshot = GsonBuilder().create().toJson(vital)
    }

    /**
     * The back button goes through the same unsaved-changes check as the cancel icon.
     */
    override fun onBackPressed() {
        closeAction()
    }

    /**
     * Compares the current JSON with the snapshot. A difference opens a discard/save prompt; no
     * difference closes at once. If the snapshot was never taken, it also closes without asking.
     */
    private fun closeAction() {
        val newVitalsSnapshot = GsonBuilder().create().toJson(vital)

        if(newVitalsSnapshot != mOriginalDailyVitalSnapshot && mOriginalDailyVitalSnapshot != null){
            showConfirmAlert()
        }
        else {
            this.finishActivityWithAnimation()
        }
    }

    /**
     * Handles the prompt from showConfirmAlert. Cancel closes without saving; accept runs the
     * normal save path, which closes only after the server reports success. Any other action
     * leaves the screen open.
     */
    override fun onPopupAction(action: Int, value: String?) {
        if(action == AppConfig.MENU_CANCEL){
            this.finishActivityWithAnimation()
        }
        else if(action == AppConfig.MENU_ACCEPT){
            updateDailyVitals()
        }
    }

    private fun showConfirmAlert(){
        // A bottom modal tagged CANCEL_CHANGES, with this activity as listener so the choice
        // returns to onPopupAction.
        val fragment = PopupBottomDialogFragment
                .configModal()
                .setRequestCode(PopupBottomDialogFragment.CANCEL_CHANGES)
                .setListener(this)
        fragment.show(supportFragmentManager)
    }

    /**
     * Saves the whole vital in one request. With no network, it shows a message anchored to the
     * date row and sends nothing.
     */
    private fun updateDailyVitals() {
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById<TextView>(R.id.vitals_date_value))
            return
        }

        showProgress(true)

        // The request is subscribed on the io scheduler and observed on the main thread, so every
        // callback below can touch views.
        apiService.dailyVitalsUpdate(mUserKey, DailyVitalsUpdateRequest(vital!!)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                {
                    r: Response? ->
                    if (r!!.isSuccess) {
                        showProgress(false)
                        Helpers.vitalsUpdateFlag = true
                        finishActivityWithAnimation()
                    } else {
                        Helpers.showTopMessage(findViewById<TextView>(R.id.vitals_date_value), r.errorDescription, false)
                    }
                }, { t: Throwable? ->
            if (t is NoConnectivityException) {
                Helpers.showNoInternetFoundMessage(findViewById<TextView>(R.id.vitals_date_value))
            }
            showProgress(false)
        }, {
            showProgress(false)
        })
    }

    /**
     * Called by the date picker. It stores the chosen date, refreshes the date row and re-checks
     * the save button, since a different date changes the JSON.
     */
    override fun onDateSelected(date: Date) {
        vital!!.setDateString(date)

        findViewById<TextView>(R.id.vitals_date_value).text = vital!!.dateFullString

        updateSavePostButtonView()
    }

    // Zero and negative values are stored as empty
    private fun valueFormatter(value: Any?): Any? {
        if(value is Float?) {
            return if (value != null && value.toFloat() > 0) value else null
        }
        else if(value is Int?){
            return if (value != null && value.toInt() > 0) value else null
        }
        return null
    }

    /**
     * Receives every dialog result. It matches the request code, writes the cleaned value into
     * `vital`, and redraws that row from the model's formatted string. It then dismisses the
     * dialog and re-checks the save button.
     */
    override fun onEditComplexValueInteraction(fragment: EditComplexValueFragment?) {
        var textView: TextView

        when(fragment!!.requestCode){
            CODE_EDIT_STEPS -> {
                val message = String.format("New steps: %s ", fragment.integerValue)
                Log.i("EDIT_VALUE", message)
                // valueFormatter returns either its own argument or null, so casting the result
                // back to Int? matches the type passed in.
                vital!!.steps = valueFormatter(fragment.integerValue) as Int?
                textView = findViewById<TextView>(R.id.vitals_steps_value)
                textView.text = vital!!.stepsString
            }
            CODE_EDIT_CALORIES -> {
                val message = String.format("New calories: %s ", fragment.integerValue)
                Log.i("EDIT_VALUE", message)
                vital!!.nutritionTotalCalories = valueFormatter(fragment.integerValue) as Int?
                textView = findViewById<TextView>(R.id.vitals_calories_value)
                textView.text = vital!!.nutritionTotalCaloriesString
            }
            CODE_EDIT_RESTING_HR -> {
                val message = String.format("New resting: %s ", fragment.integerValue)
                Log.i("EDIT_VALUE", message)
                vital!!.hrResting = valueFormatter(fragment.integerValue) as Int?
                textView = findViewById<TextView>(R.id.vitals_resting_hr_value)
                textView.text = vital!!.hrRestingString
            }
            CODE_EDIT_VARIABILITY -> {
                val message = String.format("New variability: %s ", fragment.value)
                Log.i("EDIT_VALUE", message)
                vital!!.hrVariability = valueFormatter(fragment.value) as Float?
                textView = findViewById<TextView>(R.id.vitals_hr_variability_value)
                textView.text = vital!!.hrVariabilityString
            }
            CODE_EDIT_WEIGHT -> {
                val message = String.format("New weight: %s : %s", fragment.value, fragment.valueType)
                Log.i("EDIT_VALUE", message)
                vital!!.weight = valueFormatter(fragment.value) as Float?
                vital!!.setWeightType(if (vital?.weight != null) Measurements.Weight.descriptionOf(fragment.valueType).name else null)
                textView = findViewById<TextView>(R.id.vitals_weight_value)
                textView.text = vital!!.weightString
            }
            CODE_EDIT_WATER -> {
                val message = String.format("New water: %s ", fragment.value)
                Log.i("EDIT_VALUE", message)
                // A water value of 0 entered in the dialog is stored as null and redrawn as an
                // empty row.
                vital!!.weightWaterPercent = valueFormatter(fragment.value) as Float?
                textView = findViewById<TextView>(R.id.vitals_water_value)
                textView.text = vital!!.weightWaterPercentString
            }
            CODE_EDIT_BODY_FAT -> {
                val message = String.format("New body fat: %s ", fragment.value)
                Log.i("EDIT_VALUE", message)
                vital!!.weightBodyfatPercent = valueFormatter(fragment.value) as Float?
                textView = findViewById<TextView>(R.id.vitals_body_fat_value)
                textView.text = vital!!.weightBodyfatPercentString
            }
            CODE_EDIT_BMI -> {
                val message = String.format("New bmi: %s ", fragment.value)
                Log.i("EDIT_VALUE", message)
                vital!!.weightBMI = valueFormatter(fragment.value) as Float?
                textView = findViewById<TextView>(R.id.vitals_bmi_value)
                textView.text = vital!!.weightBMIString
            }
            CODE_EDIT_MUSCLE -> {
                val message = String.format("New muscle: %s : %s", fragment.value, fragment.valueType)
                Log.i("EDIT_VALUE", message)
                vital!!.weightMuscleMass = valueFormatter(fragment.value) as Float?
                vital!!.setWeightMuscleMassType(if (vital?.weightMuscleMass != null) Measurements.Weight.descriptionOf(fragment.valueType).name else null)
                textView = findViewById<TextView>(R.id.vitals_muscle_value)
                textView.text = vital!!.weightMuscleMassString
            }
            CODE_EDIT_BONES -> {
                val message = String.format("New bones: %s : %s", fragment.value, fragment.valueType)
                Log.i("EDIT_VALUE", message)
                vital!!.weightBoneMass = valueFormatter(fragment.value) as Float?
                vital!!.setWeightBoneMassType(if (vital?.weightBoneMass != null) Measurements.Weight.descriptionOf(fragment.valueType).name else null)
                textView = findViewById<TextView>(R.id.vitals_bone_value)
                textView.text = vital!!.weightBoneMassString
            }
            CODE_EDIT_SLEEP_HOURS -> {
                val message = String.format("New total sleep hours: %s ", fragment.value)
                Log.i("EDIT_VALUE", message)
                vital!!.sleepHoursTotal = valueFormatter(fragment.value) as Float?
                textView = findViewById<TextView>(R.id.vitals_sleep_hours_value)
                textView.text = vital!!.sleepHoursTotalString
            }
            CODE_EDIT_DEEP_HOURS -> {
                val message = String.format("New deep sleep hours: %s ", fragment.value)
                Log.i("EDIT_VALUE", message)
                vital!!.sleepHoursDeep = valueFormatter(fragment.value) as Float?
                textView = findViewById<TextView>(R.id.vitals_deep_hours_value)
                textView.text = vital!!.sleepHoursDeepString
            }
            CODE_EDIT_TIMES_AWAKENED -> {
                val message = String.format("New times awakened: %s ", fragment.integerValue)
                Log.i("EDIT_VALUE", message)
                vital!!.sleepTimesAwakened = valueFormatter(fragment.integerValue) as Int?
                textView = findViewById<TextView>(R.id.vitals_times_awakened_value)
                textView.text = vital!!.sleepTimesAwakenedString
            }
            CODE_EDIT_TIME_AWAKE -> {
                val message = String.format("New time awake: %s ", fragment.value)
                Log.i("EDIT_VALUE", message)
                vital!!.sleepHoursAwake = valueFormatter(fragment.value) as Float?
                textView = findViewById<TextView>(R.id.vitals_time_awake_value)
                textView.text = vital!!.sleepHoursAwakeString
            }
            CODE_EDIT_SLEEP_AMOUNT -> {
                val message = String.format("New sleep amount: %s ", fragment.valueType)
                Log.i("EDIT_VALUE", message)
                // List results are passed as the selected description string, with no zero-to-null
                // cleaning.
                vital!!.setSleepAmount(fragment.valueType)
                textView = findViewById<TextView>(R.id.vitals_sleep_amount_value)
                textView.text = vital!!.sleepAmountFullString
            }
            CODE_EDIT_SLEEP_QUALITY -> {
                val message = String.format("New sleep quality: %s ", fragment.valueType)
                Log.i("EDIT_VALUE", message)
                vital!!.setSleepQuality(fragment.valueType)
                textView = findViewById<TextView>(R.id.vitals_sleep_quality_value)
                textView.text = vital!!.sleepQualityFullString
            }
            CODE_EDIT_STRESS_AMOUNT -> {
                val message = String.format("New stress amount: %s ", fragment.valueType)
                Log.i("EDIT_VALUE", message)
                vital!!.setStress(fragment.valueType)
                textView = findViewById<TextView>(R.id.vitals_stress_amount_value)
                textView.text = vital!!.stressTypeFullString
            }
            CODE_EDIT_BLOOD_PRESSURE -> {
                val message = String.format("New blood pressure: %s / %s", fragment.integerValue, fragment.integer2Value)
                Log.i("EDIT_VALUE", message)
                // Each blood pressure half is cleaned separately. For example, 120 and 0 store
                // systolic 120 and diastolic null.
                vital!!.bpSystolic = valueFormatter(fragment.integerValue) as Int?
                vital!!.bpDiastolic = valueFormatter(fragment.integer2Value) as Int?
                textView = findViewById<TextView>(R.id.vitals_blood_pressure_value)
                textView.text = vital!!.bloodPressureFullString
            }
        }

        // The dialog is dismissed after any request code, including one that matched no branch and
        // changed nothing.
        fragment.dismiss()
        updateSavePostButtonView()
    }

    /**
     * Keeps the toolbar save action enabled only while the vital differs from its snapshot. It
     * runs after every edit path: notes, date and dialog values.
     */
    private fun updateSavePostButtonView(){
        val toolbarActionAdd = findViewById<TextView>(R.id.toolbar_action_add)
        toolbarActionAdd.isEnabled = allowSavePost()
    }

    private fun allowSavePost():Boolean{
        // Before setupData runs, the snapshot is null, so any vital compares as different and this
        // returns true.
        return mOriginalDailyVitalSnapshot != GsonBuilder().create().toJson(vital)
    }

    @Override
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            view?.clearFocus()
            Helpers.hideInDialogKeyboard(this@AddVitalsActivity.window.decorView)
        }
        return super.dispatchTouchEvent(ev)
    }
}
