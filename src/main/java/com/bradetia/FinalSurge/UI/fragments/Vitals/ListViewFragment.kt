/*
 * Shows a user's daily vitals as a table in a RecyclerView, with five toggle buttons (activity,
 * weight, sleep, stress, notes) that choose which category is listed. Data arrives through
 * updateData, which resets the scroll position and calls updateVitals. Each button click sets
 * selectedFilter and also calls updateVitals, which relabels and re-weights the four header
 * columns, builds a fresh VitalsListAdapter from dailyVitals and restores scrollPosition. A scroll
 * listener on the list's view tree keeps scrollPosition current and shows a divider once the list
 * has moved. countAverageData averages one vital type over a list of days, converting weights to
 * the user's unit, and setComparisonData turns two such averages into a percentage difference.
 */
package com.bradetia.FinalSurge.UI.fragments.Vitals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TableRow

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.DailyVitalsAverageDataAdapter
import com.bradetia.FinalSurge.UI.adapters.VitalsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.averageOrZeroOfFloat
import com.bradetia.FinalSurge.extensions.averageOrZeroOfInt
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.DailyVital
import com.bradetia.FinalSurge.models.DailyVitalAverage
import com.bradetia.FinalSurge.models.DailyVitalAverage.VitalType
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements

import kotlinx.android.synthetic.main.fragment_vitals_listview.view.*

class ListViewFragment : KotlinBaseFragment() {
    // Read from the user repository in onActivityCreated and again in updateData, and false when
    // there is no user. It picks the weight unit in countAverageData and is passed to the list
    // adapter.
    private var isMetricSystem: Boolean = false
    // Index of the first visible row. The scroll listener writes it, updateData resets it to 0,
    // and updateVitals scrolls back to it after swapping adapters.
    private var scrollPosition = 0
    // 0 activity, 1 weight, 2 sleep, 3 stress, 4 notes. It drives the header labels, the column
    // weights and the adapter's type. Any other value gets equal widths and leaves the header
    // texts as they were.
    private var selectedFilter = 0
    private var vitalsAverageDataAdapter: DailyVitalsAverageDataAdapter? = null
    private var vitalsListAdapter: VitalsListAdapter? = null
    private var userRepository = UserRepository()
    // The days currently listed. It is also the default input for countAverageData.
    private var dailyVitals: List<DailyVital> = ArrayList()
    // Only setComparisonData reads this list, as the baseline that the averages are compared
    // against.
    private var comparisonVitals: List<DailyVital> = ArrayList()
    // Empty until updateData passes a key. It is handed unchanged to every VitalsListAdapter.
    private var mUserKey: String = ""
    // Starts as the short month format and is replaced by the user's own format in
    // onActivityCreated when a user exists.
    private var dateFormat: String = Measurements.DateDisplayFormatShort.Month.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vitals_listview, container, false)
    }

    // Uses requireView(), so it must only run while the view exists. Calling updateVitals here
    // relabels the column headers in the new language and keeps the current filter and scroll
    // position.
    override fun updateLocaleStrings() {
        requireView().fragment_name.text = localized("msg_vitals_list_view")
        requireView().buttonActivity.text = localized("action_activity")
        requireView().buttonWeight.text = localized("msg_weight")
        requireView().buttonSleep.text = localized("msg_sleep")
        requireView().buttonStress.text = localized("msg_stress")
        requireView().buttonNotes.text = localized("msg_notes")

        updateVitals(isMetricSystem, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        isMetricSystem = userRepository.user?.useMetricUnits() ?: false

        super.onActivityCreated(savedInstanceState)

        // Stays hidden until the first updateVitals call that gets past its isAdded check fades it
        // in.
        requireView().dataContainer?.isVisible = false

        dateFormat = userRepository.user?.dateFormatShortString ?: Measurements.DateDisplayFormatShort.Month.value

        // The first adapter is built from whatever dailyVitals holds now, which is empty unless
        // updateData ran earlier, and with isMetricSystem fixed to false. Every updateVitals call
        // replaces it.
        requireView().swipeRefresh?.disableSwipe()
        requireView().vitalsItems?.setHasFixedSize(true)
        requireView().vitalsItems?.layoutManager = LinearLayoutManager(context)
        vitalsListAdapter = VitalsListAdapter(dailyVitals, isMetricSystem = false, type = selectedFilter, dateFormat = dateFormat, mUserKey = mUserKey)
        requireView().vitalsItems?.adapter = vitalsListAdapter
        // The listener is registered on the view tree and removed in onDestroyView. Without the
        // removal it would keep calling requireView() after the view has gone.
        requireView().vitalsItems?.viewTreeObserver?.addOnScrollChangedListener(mOnScrollChangedListener)

        // Activity matches the initial selectedFilter of 0. The other buttons keep their layout
        // styling until a click restyles them.
        setActiveButton(requireView().buttonActivity, true)


        // Each of the five listeners follows the same order: mark only its own button active, set
        // the matching filter index, rebuild the list through updateVitals, then send one
        // analytics event.
        requireView().buttonActivity?.setOnClickListener {
            setActiveButton(requireView().buttonActivity, true)
            setActiveButton(requireView().buttonWeight, false)
            setActiveButton(requireView().buttonSleep, false)
            setActiveButton(requireView().buttonStress, false)
            setActiveButton(requireView().buttonNotes, false)
            selectedFilter = 0
            updateVitals(isMetricSystem)
            sendGoogleAnalytics(GAEvents.VitalsEvents.Activity.value)
        }

        requireView().buttonWeight?.setOnClickListener {
            setActiveButton(requireView().buttonActivity, false)
            setActiveButton(requireView().buttonWeight, true)
            setActiveButton(requireView().buttonSleep, false)
            setActiveButton(requireView().buttonStress, false)
            setActiveButton(requireView().buttonNotes, false)
            selectedFilter = 1
            updateVitals(isMetricSystem)
            sendGoogleAnalytics(GAEvents.VitalsEvents.Weight.value)
        }

        requireView().buttonSleep?.setOnClickListener {
            setActiveButton(requireView().buttonActivity, false)
            setActiveButton(requireView().buttonWeight, false)
            setActiveButton(requireView().buttonSleep, true)
            setActiveButton(requireView().buttonStress, false)
            setActiveButton(requireView().buttonNotes, false)
            selectedFilter = 2
            updateVitals(isMetricSystem)
            sendGoogleAnalytics(GAEvents.VitalsEvents.Sleep.value)
        }

        requireView().buttonStress?.setOnClickListener {
            setActiveButton(requireView().buttonActivity, false)
            setActiveButton(requireView().buttonWeight, false)
            setActiveButton(requireView().buttonSleep, false)
            setActiveButton(requireView().buttonStress, true)
            setActiveButton(requireView().buttonNotes, false)
            selectedFilter = 3
            updateVitals(isMetricSystem)
            sendGoogleAnalytics(GAEvents.VitalsEvents.Stress.value)
        }

        requireView().buttonNotes?.setOnClickListener {
            setActiveButton(requireView().buttonActivity, false)
            setActiveButton(requireView().buttonWeight, false)
            setActiveButton(requireView().buttonSleep, false)
            setActiveButton(requireView().buttonStress, false)
            setActiveButton(requireView().buttonNotes, true)
            selectedFilter = 4
            updateVitals(isMetricSystem)
            sendGoogleAnalytics(GAEvents.VitalsEvents.Notes.value)
        }
    }

    // Does nothing while the fragment isn't added, so calls made before attach or after detach are
    // dropped. Every branch's four weights sum to 20; for example, sleep's 3, 3, 7 and 7 give the
    // columns 15%, 15%, 35% and 35% of the row.
    private fun updateVitals(isMetricSystem: Boolean, updateAverage: Boolean = true){
        if (!isAdded) return

        requireView().vitals_date?.text = localized("msg_date")

        val column1Width: Float
        val column2Width: Float
        val column3Width: Float
        val column4Width: Float
        if(selectedFilter == 0){
            requireView().vitals_column_1?.text = localized("msg_steps")
            requireView().vitals_column_2?.text = localized("msg_calories_consumed")
            requireView().vitals_column_3?.text = localized("msg_resting_hr")
            requireView().vitals_column_4?.text = localized("msg_heart_rate_average")

            column1Width = 5f
            column2Width = 5f
            column3Width = 5f
            column4Width = 5f
        }else if(selectedFilter == 1){
            requireView().vitals_column_1?.text = localized("msg_weight")
            requireView().vitals_column_2?.text = localized("msg_water_pct")
            requireView().vitals_column_3?.text = localized("msg_fat_pct")
            requireView().vitals_column_4?.text = localized("msg_muscle")

            column1Width = 5f
            column2Width = 5f
            column3Width = 5f
            column4Width = 5f
        }else if(selectedFilter == 2){
            requireView().vitals_column_1?.text = localized("msg_sleep")
            requireView().vitals_column_2?.text = localized("msg_awake")
            requireView().vitals_column_3?.text = localized("msg_amount")
            requireView().vitals_column_4?.text = localized("msg_quality")

            column1Width = 3f
            column2Width = 3f
            column3Width = 7f
            column4Width = 7f
        }else if(selectedFilter == 3){
            requireView().vitals_column_1?.text = localized("msg_stress")
            requireView().vitals_column_2?.text = localized("msg_blood_pressure")
            // Stress uses only two columns, so columns 3 and 4 are blanked and given weight 0
            // below, which leaves them no width.
            requireView().vitals_column_3?.text = ""
            requireView().vitals_column_4?.text = ""

            column1Width = 10f
            column2Width = 10f
            column3Width = 0f
            column4Width = 0f
        }
        else if(selectedFilter == 4)
        {
            requireView().vitals_column_1?.text = localized("msg_notes")
            requireView().vitals_column_2?.text = ""
            requireView().vitals_column_3?.text = ""
            requireView().vitals_column_4?.text = ""

            column1Width = 20f
            column2Width = 0f
            column3Width = 0f
            column4Width = 0f
        }
        else
        {
            // Fallback for an unknown filter: equal widths, with the header texts left unchanged.
            column1Width = 5f
            column2Width = 5f
            column3Width = 5f
            column4Width = 5f
        }
        // A width of 0 together with a weight makes the TableRow share its free space in
        // proportion to the weights instead of to the text lengths.
        requireView().vitals_column_1?.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, column1Width)
        requireView().vitals_column_2?.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, column2Width)
        requireView().vitals_column_3?.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, column3Width)
        requireView().vitals_column_4?.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, column4Width)

        // A new adapter is built on every call, so isMetricSystem, the filter and the current
        // dailyVitals all take effect together. The following scroll puts row scrollPosition at
        // the top, which is the top of the list after updateData has reset it to 0.
        vitalsListAdapter = VitalsListAdapter(dailyVitals, isMetricSystem = isMetricSystem, type = selectedFilter , dateFormat = dateFormat, mUserKey = mUserKey)
        requireView().vitalsItems?.adapter = vitalsListAdapter
        (requireView().vitalsItems?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(scrollPosition, 0)

        requireView().dataContainer?.setVisibilityWithAnimation(View.VISIBLE)
    }

    // Stores both lists and the key before redrawing. If the fragment isn't added yet,
    // updateVitals returns at once, but the stored list is still what onActivityCreated builds its
    // first adapter from.
    fun updateData(data: List<DailyVital>, comparisonData: List<DailyVital>, userKey: String) {
        mUserKey = userKey
        dailyVitals = data
        comparisonVitals = comparisonData
        scrollPosition = 0

        isMetricSystem = userRepository.user?.useMetricUnits() ?: false
        updateVitals(isMetricSystem)
    }

    // A null button is ignored. The active button gets the "on" drawable and the primary color,
    // and an inactive one gets the "off" drawable and gray.
    private fun setActiveButton(button: Button?, isActive: Boolean) {
        button?.setBackgroundResource(if (isActive){R.drawable.round_button_on}else{R.drawable.round_button_off})
        button?.setTextColor(Helpers.getColor(context, if (isActive){R.color.primary}else{R.color.gray}))
    }

    // First averages the same vital type over comparisonVitals, then stores the percentage
    // difference of the two scalar averages. When the average has a dataArray (blood pressure),
    // that result is replaced by the mean of the per-element differences. An element with no
    // counterpart counts as 100. For example, systolic 120 against 110 gives about 8.70 and
    // diastolic 80 against 80 gives 0, so the comparison is about 4.35.
    private fun setComparisonData(vitalAverage: DailyVitalAverage) {
        val vitalsComparison = countAverageData(vitalAverage.type, comparisonVitals)

        // This resolves to the two-Double overload at the end of the class, not to the VitalType
        // one.
        vitalAverage.comparison = countAverageData(vitalAverage.data, vitalsComparison.data)

        if (vitalAverage.dataArray.isNotEmpty()){
            val array = mutableListOf<Double>()
            vitalAverage.dataArray.forEachIndexed { index, d ->
                if (vitalsComparison.dataArray.size > index)
                    array.add(countAverageData(d, vitalsComparison.dataArray[index]))
                else
                    array.add(100.0)
            }

            vitalAverage.comparison = array.average()
        }
    }

    // Builds one DailyVitalAverage for dataType from vitals, which defaults to dailyVitals. In
    // each branch, days whose field is null are skipped before averaging with the averageOrZeroOf
    // helpers. Each branch also fills in the title and, where one exists, a measurement label.
    private fun countAverageData(dataType: VitalType, vitals: List<DailyVital> = dailyVitals): DailyVitalAverage {
        // When metric, this is k, otherwise l. Its name is the target unit passed to
        // convertWeight, and its description becomes the measurement label for weight and muscle.
        val mWeightUnit = (if(isMetricSystem) Measurements.Weight.k else Measurements.Weight.l)
        val vital = DailyVitalAverage()
        vital.type = dataType
        when(dataType){
            VitalType.Steps -> {
                vital.data = vitals.mapNotNull { it.steps }.averageOrZeroOfInt()
                // Set for count-like readings (steps, calories, resting HR, blood pressure) and
                // left unset for the fractional ones.
                vital.isInteger = true
                vital.title = localized("msg_avg_steps")
            }
            VitalType.Calories -> {
                vital.data = vitals.mapNotNull { it.nutritionTotalCalories }.averageOrZeroOfInt()
                vital.isInteger = true
                vital.title = localized("msg_avg_calories")
                vital.measurement = localized("msg_kcal")
            }
            VitalType.RestingHR -> {
                vital.data = vitals.mapNotNull { it.hrResting }.averageOrZeroOfInt()
                vital.isInteger = true
                vital.title = localized("msg_resting_hr")
                vital.measurement = localized("msg_other_heart_rate")
            }
            VitalType.HRVariability -> {
                vital.data = vitals.mapNotNull { it.hrVariability }.averageOrZeroOfFloat()
                vital.title = localized("msg_heart_rate_average")
            }
            VitalType.Weight -> {
                // Each weight is converted from its own stored weightType into the display unit
                // before averaging, so entries recorded in different units average in one unit.
                vital.data = vitals.filter { it.weight != null }.map { Pair(it.weight!!, it.weightType) }.map {
                    Measurements.convertWeight(it.first, it.second, mWeightUnit.name)
                }.averageOrZeroOfFloat()

                vital.title = localized("msg_avg_weight")
                vital.measurement = mWeightUnit.description
            }
            VitalType.WaterPercent -> {
                vital.data = vitals.mapNotNull { it.weightWaterPercent }.averageOrZeroOfFloat()
                vital.title = localized("msg_avg_water_pct")
                vital.measurement = localized("msg_percent")
            }
            VitalType.FatPercent -> {
                vital.data = vitals.mapNotNull { it.weightBodyfatPercent }.averageOrZeroOfFloat()
                vital.title = localized("msg_avg_fat_pct")
                vital.measurement = localized("msg_percent")
            }
            VitalType.Muscle -> {
                // Same conversion as weight, but using each day's weightMuscleMassType as the
                // source unit.
                vital.data = vitals.filter { it.weightMuscleMass != null }.mapNotNull { Pair(it.weightMuscleMass!!, it.weightMuscleMassType) }.map {
                    Measurements.convertWeight(it.first, it.second, mWeightUnit.name)
                }.averageOrZeroOfFloat()
                vital.title = localized("msg_avg_muscle")
                vital.measurement = mWeightUnit.description
            }
            VitalType.SleepHours -> {
                vital.data = vitals.mapNotNull { it.sleepHoursTotal }.averageOrZeroOfFloat()
                vital.title = localized("msg_avg_total_sleep")
                vital.measurement = localized("msg_other_hrs")
            }
            VitalType.AwakeHours -> {
                vital.data = vitals.mapNotNull { it.sleepHoursAwake }.averageOrZeroOfFloat()
                vital.title = localized("msg_avg_time_awake")
                vital.measurement = localized("msg_other_hrs")
            }
            VitalType.BloodPressure -> {
                // The result goes into dataArray rather than data, with systolic at index 0 and
                // diastolic at index 1. Each is averaged over its own non-null values, so a day
                // with only one reading still counts toward that one.
                val result = listOf(vitals.mapNotNull { it.bpSystolic }.averageOrZeroOfInt(), vitals.mapNotNull { it.bpDiastolic }.averageOrZeroOfInt())

                vital.dataArray = result
                vital.isInteger = true
                vital.title = localized("msg_avg_blood_pressure")
                vital.measurement = Measurements.Other.bp.description
            }
        }

        return vital
    }

    // After each scroll, it shows the divider only when the list is scrolled past its top and
    // records the first visible row for updateVitals to restore. It is nullable because onDestroy
    // clears it.
    private var mOnScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = object: ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            val scrollY = requireView().vitalsItems?.computeVerticalScrollOffset() ?: 0
            requireView().scroll_divider?.visibility = if(scrollY > 0) View.VISIBLE else View.INVISIBLE

            scrollPosition = (requireView().vitalsItems?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        }
    }

    override fun onDestroyView() {
        // Uses view? rather than requireView() because the view may already be gone. The listener
        // is removed before super runs.
        view?.vitalsItems?.viewTreeObserver?.removeOnScrollChangedListener(mOnScrollChangedListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops the adapter and listener references. The view?. calls here only act if a view is
        // still attached at this point.
        vitalsListAdapter = null
        view?.vitalsItems?.adapter = null

        view?.vitalsItems?.viewTreeObserver?.removeOnScrollChangedListener(mOnScrollChangedListener)
        mOnScrollChangedListener = null
    }

    // Percentage difference of d against compareData, relative to their mean
    private fun countAverageData(d: Double, compareData: Double): Double{
        // For example, d = 110 against compareData = 100 gives 100 × 2 × 10 / 210 ≈ 9.52. A zero
        // baseline always yields 100, whatever d is, even when d is also 0.
        return if (compareData != 0.0) 100 * (2 * (d - compareData) / (d + compareData)) else 100.0
    }
}
