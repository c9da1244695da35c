/*
 * Shows a workout history summary for a date range: one stacked bar per day in a chart, and totals
 * for distance, duration, workouts and calories. The parent pushes data in through updateData.
 * That call stores the data and then runs updateFilters (collect activity types and preselect the
 * first four), updateChart (build the bar entries and size the chart) and updateOverallInfo (sum
 * the totals and set the spinner state). A choice made in the filter dialog comes back through
 * onFiltersSelected, which redraws the legend, the chart and the totals. onActivityCreated sets up
 * the axes, bar colors and pixel heights that updateChart later uses.
 */
package com.bradetia.FinalSurge.UI.fragments.History

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.jaredrummler.materialspinner.MaterialSpinner
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.GridViewAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Main.HistoryChartsFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.FilterSelectionFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.formatters.HistoryYAxisValueFormatter
import com.bradetia.FinalSurge.models.WorkoutHistory
import com.bradetia.FinalSurge.models.WorkoutHistoryActivityType
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.YAxisValueFormatter
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout

import kotlin.math.roundToInt

class SummaryFragment : KotlinBaseFragment(), FilterSelectionFragment.OnFilterSelectedListener{

    /**
     * Chooses what the bars show: 0 means duration and any other value means distance. It is set
     * by the spinner or by updateSpinner.
     */
    private var selectedChartDataIndex = 0
    private var isMetricUnits = false
    private var workoutTypeIcons = mutableListOf<Int>()
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Holds the largest single stack segment value, not a bar's stacked total. updateChart resets
     * it to 0 before rebuilding the entries.
     */
    private var maxChartValue = 0f
    private var xAxis: XAxis? = null
    private var yAxis: YAxis? = null
    /**
     * The activities currently shown: at most four after updateFilters, or whatever the filter
     * dialog returns.
     */
    private var filterActivities = mutableListOf<WorkoutHistoryActivityType>()
    /**
     * Every distinct activity key found in barChartData, sorted, with no duplicate keys.
     */
    private var allFilterActivities = mutableListOf<WorkoutHistoryActivityType>()
    private var barColors: List<Int> = mutableListOf()
    private val barChartFullHeightDp = 193
    /**
     * The placeholder pixel values in these two fields are overwritten in onActivityCreated from
     * the dp value.
     */
    private var barChartFullHeight = 193
    private var barChartReducedHeight = 100
    private var barChartData: List<WorkoutHistory> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_history_summary, container, false)
    }

    override fun updateLocaleStrings() {
        // Besides setting the labels, this method ends by calling updateFilters, which resets the
        // selection to the first four activities, so any filter chosen earlier is replaced.
        requireView().findViewById<TextView>(R.id.fragment_name).text = localized("msg_summary")
        requireView().findViewById<TextView>(R.id.total_distance_label).text = localized("msg_total_distance")
        requireView().findViewById<TextView>(R.id.workouts_label).text = localized("msg_workouts")
        requireView().findViewById<TextView>(R.id.total_duration_label).text = localized("msg_total_duration")
        requireView().findViewById<TextView>(R.id.kcal_label).text = localized("msg_kcal")
        requireView().findViewById<TextView>(R.id.calories_burned_label).text = localized("msg_calories_burned")
        requireView().findViewById<MaterialSpinner>(R.id.spinner)?.setItems(localized("msg_duration"), localized("msg_distance"))
        requireView().findViewById<MaterialSpinner>(R.id.spinner)?.setArrowColor(Helpers.getColor(requireActivity(), R.color.gray))
        // The selected item is always moved to the first position, so only position != 0 is a change
        requireView().findViewById<MaterialSpinner>(R.id.spinner)?.setOnItemSelectedListener { spinner, position, id, item ->
            if (position != 0) {
                // The listener compares the item's text with the localized strings, so whichever
                // item was picked is put back first in the list. This keeps position 0 meaning the
                // current choice.
                if (item == localized("msg_duration")) {
                    requireView().findViewById<MaterialSpinner>(R.id.spinner)?.setItems(localized("msg_duration"), localized("msg_distance"))
                    requireView().findViewById<MaterialSpinner>(R.id.spinner)?.setText(localized("msg_duration"))
                    selectedChartDataIndex = AppConfig.VIEW_TYPE_DURATION
                    sendGoogleAnalytics(GAEvents.HistoryEvents.SummaryDuration.value)
                } else {
                    requireView().findViewById<MaterialSpinner>(R.id.spinner)?.setItems(localized("msg_distance"), localized("msg_duration"))
                    requireView().findViewById<MaterialSpinner>(R.id.spinner)?.setText(localized("msg_distance"))
                    selectedChartDataIndex = AppConfig.VIEW_TYPE_DISTANCE
                    sendGoogleAnalytics(GAEvents.HistoryEvents.SummaryDistance.value)
                }

                // Without any activities there is nothing to chart, so only the spinner text
                // changes.
                if (allFilterActivities.size > 0) {
                    updateChart()
                }
            }
        }

        updateFilters()
        updateOverallInfo()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        barColors = resources.getIntArray(R.array.historyFilterColors).toList()
        // The chart is display only: touch, the legend, the description and the right axis are all
        // turned off. Taps are handled by the surrounding layout instead.
        requireView().findViewById<BarChart>(R.id.history_bar_chart)?.axisRight?.isEnabled = false
        requireView().findViewById<BarChart>(R.id.history_bar_chart)?.legend?.isEnabled = false
        requireView().findViewById<BarChart>(R.id.history_bar_chart)?.setTouchEnabled(false)
        requireView().findViewById<BarChart>(R.id.history_bar_chart)?.description?.isEnabled = false
        requireView().findViewById<BarChart>(R.id.history_bar_chart)?.setFitBars(true)
        requireView().findViewById<BarChart>(R.id.history_bar_chart)?.setExtraBottomOffset(17f)

        yAxis = requireView().findViewById<BarChart>(R.id.history_bar_chart)?.axisLeft
        // The dash and gap lengths for the horizontal grid lines come from integer resources.
        yAxis?.enableGridDashedLine(
            resources.getInteger(R.integer.chartsFullGridLineWidth).toFloat(),
            resources.getInteger(R.integer.chartsEmptyGridLineWidth).toFloat(),
            0f
        )
        yAxis?.setGridColor(ContextCompat.getColor(requireContext(), R.color.regularText))
        yAxis?.axisMinimum = 0f
        yAxis?.setDrawAxisLine(false)
        // Starts with a max of 0; updateChart replaces this formatter once the real maximum is
        // known.
        yAxis?.valueFormatter = HistoryYAxisValueFormatter(Measurements.FilterType.Duration.value, maxChartValue)
        yAxis?.textColor = ContextCompat.getColor(requireContext(), R.color.regularText)
        yAxis?.setXOffset(5f)
        yAxis?.textSize = resources.getInteger(R.integer.overviewYAxisTextSize).toFloat()
        // Forcing the count spaces four labels evenly from 0 to the axis maximum.
        yAxis?.setLabelCount(4, true)
        yAxis?.setDrawZeroLine(false)

        xAxis = requireView().findViewById<BarChart>(R.id.history_bar_chart)?.xAxis
        xAxis?.setDrawAxisLine(false)
        xAxis?.setDrawGridLines(false)
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.spaceMax = 0.3f
        xAxis?.spaceMin = 0.3f
        xAxis?.textSize = resources.getInteger(R.integer.overviewXAxisTextSize).toFloat()
        xAxis?.textColor = ContextCompat.getColor(requireContext(), R.color.mediumGray)
        xAxis?.setGridColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        xAxis?.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        xAxis?.setMultiLineLabel(true)

        val fontFace = Typeface.createFromAsset(activity?.assets, "fonts/BebasNeue Bold.ttf")
        requireView().findViewById<TextView>(R.id.kcal_result)?.typeface = fontFace
        requireView().findViewById<TextView>(R.id.distance_result)?.typeface = fontFace
        requireView().findViewById<TextView>(R.id.duration_result)?.typeface = fontFace
        requireView().findViewById<TextView>(R.id.workout_result)?.typeface = fontFace

        val scale = Helpers.getDensity(requireContext())
        // Both heights start in dp and are converted once here. The reduced height is half the
        // full one, for example 193dp at density 2.0 gives 386 px full and 193 px reduced. The
        // conversion always starts from the dp value, so running this again gives the same result.
        barChartFullHeight = (barChartFullHeightDp * scale).roundToInt()
        barChartReducedHeight = barChartFullHeight / 2

        // The legend grid, the chart area and the filter icon all open the same filter dialog.
        requireView().findViewById<GridView>(R.id.bar_chart_stacks)?.setOnItemClickListener { parent, view, position, id ->
            clickFilterSelection(parent)
        }

        requireView().findViewById<RelativeLayout>(R.id.bar_chart_relative_layout)?.setOnClickListener {
            clickFilterSelection(it)
        }

        requireView().findViewById<RelativeLayout>(R.id.filter_icon)?.setOnClickListener {
            clickFilterSelection(it)
        }

        // The parent reloads the data and calls updateData again, which stops the refresh spinner.
        requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)?.setOnRefreshListener {
            (parentFragment as? HistoryChartsFragment)?.updateData()
        }
    }

    private fun clickFilterSelection(v: View?) {
        // A view whose id matches filter_icon in the referenced R class opens the dialog after the
        // rippleStandart delay. Any other view, including a null one, opens it at once.
        when (v?.id) {
            com.finalsurge.runtracker.R.id.filter_icon -> {
                Handler().postDelayed({
                    openFilterSelection()
                }, resources.getInteger(R.integer.rippleStandart).toLong())
            }
            else -> {
                openFilterSelection()
            }
        }
    }

    private fun openFilterSelection() {
        // The dialog opens only when there are at least two activities to choose between, but the
        // analytics event is sent either way.
        if (allFilterActivities.size > 1) {
            val filterSelection = FilterSelectionFragment.config(allFilterActivities,
                filterActivities, 4).setListener(this)
            filterSelection.show(childFragmentManager)
        }

        sendGoogleAnalytics(GAEvents.HistoryEvents.SummaryActivityFilter.value)
    }

    override fun onFiltersSelected(fragment: FilterSelectionFragment) {
        // The dialog's own selection replaces the current one. The dialog is dismissed before the
        // legend, chart and totals are redrawn from it.
        filterActivities = fragment.selectedFilters
        fragment.dismiss()
        updateFilterView()

        updateChart()
        updateOverallInfo()
    }

    /**
     * Matching is by key alone, with a linear scan. For example, a key present in the list returns
     * true even when the two objects are different instances.
     */
    private fun filterExists(list: List<WorkoutHistoryActivityType>, filter: WorkoutHistoryActivityType) : Boolean {
        var exists = false
        for (item in list) {
            if (item.key == filter.key) {
                exists = true
                break
            }
        }
        return exists
    }

    /**
     * start and end are shown as text under the first and last bars. isMetric chooses between km
     * and mi for distances.
     */
    fun updateData(data: List<WorkoutHistory>, start: String, end: String, isMetric: Boolean) {
        barChartData = data
        startDate = start
        endDate = end
        isMetricUnits = isMetric

        requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false

        // The rebuild runs only when the layout contains filter_icon. Otherwise the data is just
        // stored for the next call.
        if (requireView().findViewById<RelativeLayout>(R.id.filter_icon) != null) {
            updateFilters()
            updateChart()
            updateOverallInfo()
        }
    }

    private fun updateFilters() {

        // Both lists are rebuilt from scratch, so a type missing from the new data no longer shows
        // up as a filter.
        allFilterActivities = mutableListOf()
        filterActivities = mutableListOf()

        for (item in barChartData) {
            // A day with a null typeData adds no activities, as in updateOverallInfo.
            for (workoutType in item.typeData.orEmpty()) {
                if (!filterExists(allFilterActivities, workoutType)) {
                    allFilterActivities.add(workoutType)
                }
            }
        }

        if (allFilterActivities.size > 0) {
            // sort() uses the type's own ordering, so "first four" means the first four in that
            // order. For example, with six types, items 0 to 3 are selected and the other two stay
            // available in the dialog.
            allFilterActivities.sort()
            var counter = 0
            for (item in allFilterActivities) {
                if (counter < 4) {
                    filterActivities.add(item)
                }
                counter++
            }
        }

        // With fewer than two activities there is nothing to filter, so the icon is hidden.
        requireView().findViewById<RelativeLayout>(R.id.filter_icon)?.visibility = if (allFilterActivities.size < 2) View.GONE else View.VISIBLE

        updateFilterView()
    }

    private fun updateFilterView() {
        // Activities without an icon are skipped, so this list can be shorter than
        // filterActivities while the grid still has one column per activity.
        workoutTypeIcons.clear()
        for (item in filterActivities) {
            if (item.iconResId != null) {
                workoutTypeIcons.add(item.iconResId!!)
            }
        }

        requireView().findViewById<GridView>(R.id.bar_chart_stacks)?.numColumns = filterActivities.size
        requireView().findViewById<GridView>(R.id.bar_chart_stacks)?.adapter =
            GridViewAdapter(requireContext(), arrayOfNulls(filterActivities.size), barColors, workoutTypeIcons)

        // The cast requires the grid's parent to be a RelativeLayout.
        val params = requireView().findViewById<GridView>(R.id.bar_chart_stacks)?.layoutParams as RelativeLayout.LayoutParams
        // Each legend column is 45dp wide. For example, 3 activities at density 2.0 give 3 × 45 ×
        // 2.0 = 270 px.
        params.width = (filterActivities.size * 45 * Helpers.getDensity(requireContext())).roundToInt()
        requireView().findViewById<GridView>(R.id.bar_chart_stacks)?.layoutParams = params
    }

    // One stacked bar per day, one stack segment for each of the first four selected activities
    private fun getChartDataEntry(day: Int, chart: WorkoutHistory): BarEntry {
        // Slot i belongs to filterActivities[i]. Slots with no selected activity, or with no
        // matching data that day, stay 0.
        val vals = floatArrayOf(0f, 0f, 0f, 0f)

        for (i in 0..3) {
            var isSet = false

            if (filterActivities.size > i) {
                val name = filterActivities[i].key

                for (workoutType in chart.typeData.orEmpty()) {
                    // If a day has several entries with the same key, the last one overwrites the
                    // earlier ones in vals[i].
                    if (workoutType.key == name) {
                        val value: Float = if (selectedChartDataIndex == 0) {
                            workoutType.getFormatDuration()!!
                        } else {
                            workoutType.getFormatAmount(if (isMetricUnits) Measurements.Distance.km.name
                            else Measurements.Distance.mi.name)!!
                        }

                        vals[i] = value

                        // This is a side effect that updateChart relies on to scale the y axis
                        // after the loop.
                        if (value > maxChartValue) {
                            maxChartValue = value
                        }

                        isSet = true
                    }
                }
            }

            if (!isSet) {
                vals[i] = 0f
            }
        }

        return BarEntry(day.toFloat(), vals)
    }

    private fun updateChart(){
        // There is one x label per day. For example, with 7 days, index 0 reads "●" plus
        // startDate, index 6 reads "●" plus endDate, and the rest show only "●".
        xAxis?.setLabelCount(barChartData.size)
        xAxis?.valueFormatter = object : YAxisValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return when (value) {
                    // With a single day, value 0 matches this first branch, so only startDate is
                    // shown.
                    0f -> "\u25CF\n$startDate"
                    (barChartData.size - 1).toFloat() -> "\u25CF\n$endDate"
                    else -> "\u25CF"
                }
            }
        }

        // Duration needs no unit label; distance shows km or mi.
        requireView().findViewById<TextView>(R.id.length_type_name_left)?.text = if (selectedChartDataIndex == 0)
            "" else if (isMetricUnits) Measurements.Distance.km.description else Measurements.Distance.mi.description

        val values = ArrayList<BarEntry>()
        var counter = 0
        // The reset must come before the entries are built, because getChartDataEntry only ever
        // raises it.
        maxChartValue = 0f

        for (item in barChartData) {
            values.add(getChartDataEntry(counter, item))
            counter += 1
        }

        // The formatter is created after the loop so it receives this run's maximum.
        yAxis?.valueFormatter = HistoryYAxisValueFormatter(if (selectedChartDataIndex == 0)
            Measurements.FilterType.Duration.value else Measurements.FilterType.Distance.value, maxChartValue)
        // When every segment is 0, the chart shrinks to the reduced height with two y labels. The
        // whole chart area is hidden only when no activity is selected.
        if (maxChartValue == 0f) {
            yAxis?.setLabelCount(2, true)
            requireView().findViewById<RelativeLayout>(R.id.bar_chart_relative_layout)?.visibility = if (filterActivities.isEmpty()) View.GONE else View.VISIBLE
            requireView().findViewById<BarChart>(R.id.history_bar_chart)?.layoutParams?.height = barChartReducedHeight
        } else {
            yAxis?.setLabelCount(4, true)
            requireView().findViewById<RelativeLayout>(R.id.bar_chart_relative_layout)?.visibility = View.VISIBLE
            requireView().findViewById<BarChart>(R.id.history_bar_chart)?.layoutParams?.height = barChartFullHeight
        }

        val set = BarDataSet(values, null)

        // Stack segments take these colors in order, which lines them up with the legend columns.
        set.setColors(barColors)
        set.setDrawValues(false)
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set)

        val data = BarData(dataSets)
        // A bar width of 0.4 on an x spacing of 1 per day leaves a gap between bars.
        data.barWidth = 0.4f
        requireView().findViewById<BarChart>(R.id.history_bar_chart)?.data = data
        requireView().findViewById<BarChart>(R.id.history_bar_chart)?.invalidate()
    }

    private fun updateOverallInfo() {

        // hasData becomes true for any selected activity on any day, even when all its values are
        // zero.
        var hasData = false
        var haveDuration = false
        var haveDistance = false
        var duration = 0f
        var distance = 0f
        var workoutCount = 0
        var calories = 0

        for (item in barChartData) {
            if (item.typeData != null) {
                for (workoutType in item.typeData!!) {
                    if (filterExists(filterActivities, workoutType)) {
                        if (workoutType.duration != null) {
                            // Durations and amounts are summed raw. Distances are treated as
                            // meters and converted only once, after the loop.
                            duration += workoutType.duration!!

                            if (workoutType.duration != 0f) {
                                haveDuration = true
                            }
                        }
                        if (workoutType.amount != null) {
                            distance += workoutType.amount!!

                            // These flags tell updateSpinner whether each measure actually has a
                            // nonzero value.
                            if (workoutType.amount != 0f) {
                                haveDistance = true
                            }
                        }
                        if (workoutType.count != null) {
                            workoutCount += workoutType.count!!
                        }
                        if (workoutType.calories != null) {
                            // Each calorie value is cut to an Int before it is added. For example,
                            // 120.7 and 80.6 give 120 + 80 = 200.
                            calories += workoutType.calories!!.toInt()
                        }
                        hasData = true
                    }
                }
            }
        }

        if (hasData) {
            requireView().findViewById<MaterialSpinner>(R.id.spinner)?.visibility = View.VISIBLE
            // updateSpinner can switch the mode and redraw the chart, so updateChart may run twice
            // in a single updateData call.
            updateSpinner(haveDistance, haveDuration)
        } else {
            requireView().findViewById<MaterialSpinner>(R.id.spinner)?.visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.dataTypeLabel)?.visibility = View.GONE
        }

        // Converts the summed meters into km or mi, following isMetricUnits.
        distance = Measurements.calculateDistance(
            distance, Measurements.Distance.m.name,
            if (isMetricUnits) Measurements.Distance.km.name else Measurements.Distance.mi.name)

        // The distance is shown with one decimal place in the default locale's format.
        requireView().findViewById<TextView>(R.id.distance_result)?.text = String.format("%.1f", distance)
        requireView().findViewById<TextView>(R.id.distance_result_metric)?.text =
            if (isMetricUnits) Measurements.Distance.km.description.toUpperCase() else Measurements.Distance.mi.description.toUpperCase()
        requireView().findViewById<TextView>(R.id.duration_result)?.text = DateUtils.getTimeString(duration)
        requireView().findViewById<TextView>(R.id.workout_result)?.text = workoutCount.toString()
        requireView().findViewById<TextView>(R.id.kcal_result)?.text = calories.toString()
    }

    private fun updateSpinner(haveDistance: Boolean, haveDuration: Boolean) {
        // When only one measure has nonzero data, the spinner is replaced by a fixed label for
        // that measure. When neither has data, duration is chosen. When both have data, nothing
        // changes here.
        if (!haveDistance || !haveDuration) {
            requireView().findViewById<MaterialSpinner>(R.id.spinner)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.dataTypeLabel)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.dataTypeLabel)?.text =
                localized(if (haveDistance) "msg_distance" else "msg_duration")
            selectedChartDataIndex = if (haveDistance) AppConfig.VIEW_TYPE_DISTANCE else AppConfig.VIEW_TYPE_DURATION
            // The chart is redrawn because the forced mode may differ from what it was drawn with.
            updateChart()
        }
    }
}
