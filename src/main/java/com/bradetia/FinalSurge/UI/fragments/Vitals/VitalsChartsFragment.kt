/*
 * Shows a user's daily vitals as one multi-series chart: weight, steps, sleep hours, calories,
 * resting heart rate and heart-rate variability. onActivityCreated reads the user, picks kg or
 * lbs, places a ChartView into the layout and draws whatever vitals are held. updateData stores a
 * new list and redraws. updateChart turns each day into points that share one x position per day,
 * keeps only non-empty series, passes them to the ChartView and switches between the chart and the
 * empty view. updateLocaleStrings reapplies the translated titles and redraws.
 */
package com.bradetia.FinalSurge.UI.fragments.Vitals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.github.mikephil.charting.data.Entry
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.formatters.VitalsXAxisValueFormatter
import com.bradetia.FinalSurge.models.ChartViewData
import com.bradetia.FinalSurge.models.ChartViewDataSet
import com.bradetia.FinalSurge.models.DailyVital
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.ChartView
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout

class VitalsChartsFragment : KotlinBaseFragment() {
    private var charts: ChartView? = null
    private val userRepository = UserRepository()
    /**
     * Starts empty, so a draw before updateData hides the charts and shows the empty view.
     */
    private var dailyVitals: List<DailyVital> = ArrayList()
    /**
     * Fallback date pattern for x labels when the user has no short date format.
     */
    private var dateFormat = Measurements.DateDisplayFormatShort.Month.value
    private var dataExists: Boolean = false
    private var mUser: User? = null
    /**
     * Unit label for the weight series. It is recomputed from the user's metric setting on
     * creation and on every updateData.
     */
    private var actualWeightType = Measurements.Weight.kg.name
    private var chartData: ChartViewData? = null
    /**
     * Reused on every redraw: updateChart clears it, refills it and gives it to chartData without
     * copying it.
     */
    private val data = ArrayList<ChartViewDataSet>()
    /**
     * Passed unchanged to chartData.priorityCharts. The " " entry matches the unit given to the
     * steps and heart-rate-variability series.
     */
    private val priorityCharts = arrayOf(Measurements.Weight.kg.name, Measurements.Weight.lbs.name, Measurements.Other.hrs.name, Measurements.Other.cal.name, Measurements.Other.heartRate.name, " ")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
                R.layout.fragment_vitals_chart, container, false)
    }

    /**
     * Redraws as well as retitling, because each series title comes from localized() at draw time.
     */
    override fun updateLocaleStrings() {
        val title = requireView().findViewById<TextView>(R.id.fragment_name)
        title.text = localized("msg_vitals_charts_view")

        setupEmptyDataView(localized("msg_vitals_charts"), localized("msg_date_range_without_data"))
        updateChart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.mUser = userRepository.user
        this.dateFormat = this.mUser?.dateFormatShortString ?: Measurements.DateDisplayFormatShort.Month.value

        // A null user, or one without metric units, gets lbs.
        this.actualWeightType = if (this.mUser != null && this.mUser!!.useMetricUnits())
            Measurements.Weight.kg.name else Measurements.Weight.lbs.name

        val dataCharts = this.requireView().findViewById<LinearLayout>(R.id.data_charts)
        // Kept hidden until updateChart finds at least one day with a value.
        dataCharts?.visibility = View.GONE

        this.charts = ChartView(this.context)
        val dataLayout = this.requireView().findViewById<LinearLayout>(R.id.data_layout)

        if (dataLayout != null) {
            charts?.let { dataLayout.addView(it) }
        }

        // updateData may arrive before the fragment is added, when updateChart does nothing, so
        // this draws the stored list.
        this.updateChart()

        val pullToRefresh = this.requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)
        pullToRefresh?.disableSwipe()

        setupEmptyDataView(localized("msg_vitals_charts"), localized("msg_date_range_without_data"))
    }

    /**
     * Re-reads the user so a changed unit setting takes effect on the next draw.
     */
    fun updateData(data: List<DailyVital>) {
        this.mUser = userRepository.user
        this.dailyVitals = data
        this.actualWeightType = if (this.mUser != null && this.mUser!!.useMetricUnits())
            Measurements.Weight.kg.name else Measurements.Weight.lbs.name

        this.updateChart()
    }

    /**
     * Rebuilds all series from dailyVitals and resets dataExists first, so a list with no values
     * leaves the empty view showing.
     */
    private fun updateChart() {
        this.dataExists = false
        if (this.isAdded) {
            if (this.dailyVitals.isNotEmpty()) {
                val dataEntriesWeight = ArrayList<Entry>()
                val dataEntriesSteps = ArrayList<Entry>()
                val dataEntriesHarHours = ArrayList<Entry>()
                val dataEntriesCalories = ArrayList<Entry>()
                val dataEntriesRestingHR = ArrayList<Entry>()
                val dataEntriesHutAverage = ArrayList<Entry>()
                val values = HashMap<Float, String>()
                // x position of the next day that has at least one value
                var index = 0f
                // Example: three days where only the second has no values. Day one gets x 0 and
                // day three gets x 1, and values becomes {0f: day one, 1f: day three}. Empty days
                // take no x slot.
                for (data in this.dailyVitals) {
                    var dayAdded = false
                    if (data.weight != null) {
                        val destType = if (this.mUser != null && this.mUser!!.useMetricUnits())
                            Measurements.Weight.kg.name else Measurements.Weight.lbs.name

                        // Converts each day from its own stored unit to the user's unit, so every
                        // weight point shares one scale.
                        val weight = Measurements.convertWeight(data.weight!!, data.weightType, destType)
                        dataEntriesWeight.add(Entry(index,  weight))
                        dayAdded = true
                    }
                    if (data.steps != null) {
                        dataEntriesSteps.add(Entry(index, data.steps!!.toFloat()))
                        dayAdded = true
                    }
                    if (data.sleepHoursTotal != null) {
                        dataEntriesHarHours.add(Entry(index, data.sleepHoursTotal!!.toFloat()))
                        dayAdded = true
                    }
                    if (data.nutritionTotalCalories != null) {
                        dataEntriesCalories.add(Entry(index, data.nutritionTotalCalories!!.toFloat()))
                        dayAdded = true
                    }
                    if (data.hrResting != null) {
                        dataEntriesRestingHR.add(Entry(index, data.hrResting!!.toFloat()))
                        dayAdded = true
                    }
                    if (data.hrVariability != null) {
                        dataEntriesHutAverage.add(Entry(index, data.hrVariability!!.toFloat()))
                        dayAdded = true
                    }
                    // Only a day with a value claims an x label and advances index, so all six
                    // series stay aligned on the same x.
                    if (dayAdded) {
                        // Uses the user's current short format, falling back to the format read at
                        // creation.
                        values[index] = DateUtils.formatDateToString(data.date, mUser?.dateFormatShortString ?: dateFormat)
                        dataExists = true
                        index++
                    }
                }

                // Without this, series from the previous draw would pile up in the shared list.
                data.clear()

                // The order of these calls sets the dataset order. Skipped empty series leave the
                // indices contiguous.
                appendData(localized("msg_weight"), actualWeightType, R.color.chartColorWeight, dataEntriesWeight, data)
                appendData(localized("msg_steps"), " ", R.color.warning, dataEntriesSteps, data)
                appendData(localized("msg_sleep"), Measurements.Other.hrs.name, R.color.chartColorSleepHours, dataEntriesHarHours, data)
                appendData(localized("msg_kcal"), Measurements.Other.cal.value, R.color.success, dataEntriesCalories, data)
                appendData(localized("msg_resting_hr"), Measurements.Other.heartRate.value, R.color.primary, dataEntriesRestingHR, data)
                appendData(localized("msg_heart_rate_average"), " ", R.color.chartColorHRV, dataEntriesHutAverage, data)

                chartData = ChartViewData()
                this.chartData!!.priorityCharts = this.priorityCharts
                this.chartData!!.dataSets = data
                this.chartData!!.chartType = 3
                this.chartData!!.xAxisUnits = ""
                this.chartData!!.xValues = values
                this.chartData!!.xAxisValueFormatter = VitalsXAxisValueFormatter(values)
                chartData!!.normalizeCharts()

                // Marks every dataset index that remains as visible.
                chartData?.dataSets?.forEachIndexed { setIndex, _ ->
                    chartData?.visibleCharts?.add(setIndex)
                }

                this.charts?.setData(this.chartData!!)
                this.charts?.initViews()
                this.charts?.setup()

                val dataCharts = this.requireView().findViewById<LinearLayout>(R.id.data_charts)
                dataCharts?.visibility = View.VISIBLE
            } else {
                val dataCharts = this.requireView().findViewById<LinearLayout>(R.id.data_charts)
                dataCharts?.visibility = View.GONE
            }

            // dataExists is true only if some day added a point. Otherwise the empty view shows
            // and the scroll container is hidden.
            showEmptyView(!dataExists)

            val scrollView = this.requireView().findViewById<ScrollView>(R.id.scroll_container)
            scrollView?.visibility = if (dataExists) View.VISIBLE else View.GONE
        }
    }

    /**
     * Adds a series only when it has points, so missing metrics get no line.
     */
    private fun appendData(title: String, unit: String, color: Int, entries: ArrayList<Entry>, data: ArrayList<ChartViewDataSet>) {
        if (entries.size > 0) { data.add(ChartViewDataSet(entries, color, title, unit)) }
    }

    /**
     * Drops the chart view and its data so they are not held past the fragment's life.
     */
    override fun onDestroy() {
        this.charts = null
        this.chartData = null

        super.onDestroy()
    }
}
