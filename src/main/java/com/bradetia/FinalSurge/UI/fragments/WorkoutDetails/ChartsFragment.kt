/*
 * Shows the charts tab of the workout details screen, using the workout, activity, user and scope
 * it copies from the hosting WorkoutDetailsActivity. loadData requests workout statistics from the
 * API, passes them to the host through OnChartDataLoadListener, and builds heart-rate, power and
 * pace zone bar charts from them. Line charts are built when a caller hands device points to
 * setupMainChart. That method turns them into time-based and distance-based series inside the
 * companion chartFullViewData model, which ChartFullView then displays. Both paths set dataExists,
 * which decides whether the empty view shows, and landscape rotation while visible opens
 * FullChartsActivity once chart data sets exist.
 */
package com.bradetia.FinalSurge.UI.fragments.WorkoutDetails

import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.github.mikephil.charting.data.Entry
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Workouts.AddWorkoutActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.FullChartsActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutDetailsActivity
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.managers.OrientationManager
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.BarChartsViewData
import com.bradetia.FinalSurge.models.ChartViewDataSet
import com.bradetia.FinalSurge.models.DevicePoint
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutStatistics
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.responseModels.WorkoutStatisticsResponse
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.BarChartsView
import com.bradetia.FinalSurge.views.ChartFullView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Collections

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChartsFragment : KotlinBaseFragment(), OrientationManager.OrientationListener {

    /**
     * True when the workout carries a calendar key or the scope equals TEAM_MODE ignoring case; in
     * that case loadData skips the statistics request and leaves the empty view shown.
     */
    private val isTeamWorkout: Boolean get() = (hasCalendarKey) || (scope?.equals(Scope.TEAM_MODE, ignoreCase = true) == true)

    var mUser: User? = null

    /**
     * Built per fragment instance and declared var, so another instance can be assigned before
     * loadData runs.
     */
    var apiService: UserApiService = ServiceGenerator().userApi

    /**
     * Set in onAttach from the hosting context; receives the statistics after a successful
     * response.
     */
    private var mCallback: OnChartDataLoadListener? = null
    private var orientationManager: OrientationManager? = null
    private var mWorkout: Workout? = null
    private var scope: String? = null
    private var scopeKey: String? = null
    /**
     * Computed in onViewCreated before loadData, because isTeamWorkout reads it.
     */
    private var hasCalendarKey = false
    /**
     * Set true by either setupMainChart or setupZoneCharts and reset to false only when a
     * statistics request starts, so either source of charts keeps the empty view hidden.
     */
    private var dataExists = false
    private var parentActivity: WorkoutDetailsActivity? = null
    /**
     * Updated only by setUserVisibleHint; gates both the landscape full-screen launch and the map
     * initialization in notifyThatMapIsInit.
     */
    private var isFragmentVisible = false

    /**
     * When null, setupMainChart builds no series, while setupZoneCharts dereferences it with !!
     * and so needs it set.
     */
    private var nActivity: Activity? = null

    /**
     * Assigned to chartData.priorityCharts in setupMainChart before normalizeCharts runs; it mixes
     * enum names and .value strings exactly as listed.
     */
    private val priorityCharts = arrayOf(
            Measurements.Distance.m.name,
            Measurements.Distance.ft.name,
            Measurements.Other.heartRate.value,
            Measurements.Other.power.value,
            Measurements.Other.cadence.value,
            Measurements.Other.rpm.value,
            Measurements.Speed.mps.name,
            Measurements.Pace.mp.value,
            Measurements.Pace.kp.value,
            Measurements.Pace.mi.value )

    /**
     * Implemented by the host context; called with the statistics payload, which may be null,
     * before any zone chart is built.
     */
    interface OnChartDataLoadListener {
        fun onChartDataLoaded(data: WorkoutStatistics?)
    }

    /**
     * The host must implement OnChartDataLoadListener; otherwise a ClassCastException naming the
     * context is thrown while attaching.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            mCallback = context as OnChartDataLoadListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnHeadlineSelectedListener")
        }
    }

    /**
     * The cast throws if the host is not a WorkoutDetailsActivity; the later ?. calls on
     * parentActivity rely on it being set here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        this.parentActivity = (activity as WorkoutDetailsActivity)
        // A fresh shared model per view, so series from an earlier view are not appended to again
        // by setupMainChart.
        chartFullViewData = ChartFullView.ChartFullViewModel()
        return inflater.inflate(R.layout.fragment_workout_details_charts, container, false)
    }

    /**
     * Fills the empty view with the localized charts title and no-data description.
     */
    override fun updateLocaleStrings() {
        setupEmptyDataView(localized("msg_charts"), localized("msg_no_data_found_desc"))
    }

    /**
     * Order matters: subscribe to EventBus, copy host state, derive hasCalendarKey, then call
     * loadData, which reads isTeamWorkout and mWorkout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        parentActivity?.let {
            nActivity = it.activity
            // A workout that fails isValid is dropped to null, which makes loadData skip the
            // request.
            mWorkout = it.workout?.takeIf { workout -> workout.isValid }
            mUser = it.userSettings
            scope = it.scope
            scopeKey = it.scopeKey
        }

        hasCalendarKey = mWorkout?.wcalKey != null

        // mUser must be non-null here, or the !! throws; metric users get m, others ft, and
        // setupMainChart later replaces this with the activity's distance unit.
        chartFullViewData.distanceUnits = (if (mUser?.useMetricUnits()!!)
            Measurements.Distance.m
        else
            Measurements.Distance.ft).name

        // The line-chart container stays hidden until setupMainChart finds data points.
        requireView().findViewById<LinearLayout>(R.id.data_charts)?.visibility = View.GONE
        loadData()

        // Enabled here and again in onResume, disabled in onPause.
        orientationManager = OrientationManager(requireContext(), SensorManager.SENSOR_DELAY_NORMAL, this)
        orientationManager?.enable()
    }

    /**
     * Only LANDSCAPE and REVERSED_LANDSCAPE act; every other orientation and a null value are
     * ignored.
     */
    override fun onOrientationChange(screenOrientation: OrientationManager.ScreenOrientation?) {
        if (screenOrientation != null) {
            when (screenOrientation) {
                OrientationManager.ScreenOrientation.REVERSED_LANDSCAPE, OrientationManager.ScreenOrientation.LANDSCAPE -> {
                    if (isFragmentVisible) {
                        // Checks the shared model, so nothing opens until setupMainChart has added
                        // at least one series to dataSets.
                        val can = chartFullViewData.chartData.dataSets?.isNotEmpty() == true
                        if (can) {
                            startActivity(Intent(requireContext(), FullChartsActivity::class.java))
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Asks the host to initialize its map only when it is not yet initialized, this tab is visible
     * and a mapUrl exists; parentActivity must be set for the !! on isMapInit.
     */
    fun notifyThatMapIsInit() {
        if (!parentActivity?.isMapInit!! && isFragmentVisible) {
            if (parentActivity?.mapUrl != null) {
                parentActivity?.initMap()
            }
        }
    }

    /**
     * Records visibility for the orientation and map checks; on becoming visible it runs the same
     * map initialization without the visibility test.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        isFragmentVisible = visible
        if (visible) {
            if (!parentActivity?.isMapInit!!) {
                if (parentActivity?.mapUrl != null) {
                    parentActivity?.initMap()
                }
            }
        }
    }

    /**
     * The empty view is shown first and hidden only by a chart path that finds data; the request
     * runs only when the network is connected, the workout is not a team workout and a valid
     * workout exists.
     */
    private fun loadData() {
        showEmptyView(true)

        if (Helpers.isNetworkConnected(requireContext()) && !isTeamWorkout && mWorkout != null) {
            showInternalProgress(true)
            dataExists = false

            // Work runs on the io scheduler and results arrive on the main thread; the stream is
            // composed with bindToLifecycle from the base fragment.
            apiService.workoutStatistics(scope, scopeKey, mWorkout!!.key, true)
                    .compose<WorkoutStatisticsResponse>(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->
                                if (response.isSuccess) {
                                    // Data may be null on success; the callback still receives it,
                                    // but zone charts are built only for non-null data.
                                    val data = response.data
                                    showInternalProgress(false)
                                    mCallback?.onChartDataLoaded(data)
                                    data?.let { setupZoneCharts(it) }
                                } else {
                                    showEmptyView(true)
                                    showSnackbar(response.errorDescription, 3)
                                }
                            }
                    ) { throwable ->
                        showEmptyView(true)
                        showSnackbar(throwable.localizedMessage, 3)
                        showInternalProgress(false)
                    }
        } else {
            showEmptyView(true)
        }
    }

    /**
     * Returns early when the fragment is not added; with a null activity it only refreshes the
     * empty view, and with a null or empty list it hides the chart container but leaves dataExists
     * as the zone charts set it.
     */
    fun setupMainChart(dataPointsList: List<DevicePoint>?) {
        if (!isAdded) return
        showInternalProgress(false)

        if (nActivity != null) {
            if (!dataPointsList.isNullOrEmpty()) {
                dataExists = true

                // Six series use startSeconds as x and six use converted distance as x, one pair
                // per channel, each holding points in list order.
                val speedData = ArrayList<Entry>()
                val powerData = ArrayList<Entry>()
                val cadenceData = ArrayList<Entry>()
                val hrData = ArrayList<Entry>()
                val altData = ArrayList<Entry>()
                val rpmData = ArrayList<Entry>()
                val speedDistanceData = ArrayList<Entry>()
                val powerDistanceData = ArrayList<Entry>()
                val cadenceDistanceData = ArrayList<Entry>()
                val hrDistanceData = ArrayList<Entry>()
                val altDistanceData = ArrayList<Entry>()
                val rpmDistanceData = ArrayList<Entry>()

                val metricsSpeed = Measurements.Speed.mps.name
                // Pace defaults to km, and laps must be non-null for the !! below.
                var metricsPace: String? = Measurements.Pace.km.value
                // Pace units come from the first lap only. The value may be null, and it is passed
                // on as an empty string here and in the pace charts below.
                if (nActivity!!.laps!!.isNotEmpty()) {
                    metricsPace = nActivity!!.laps?.get(0)?.paceDisplayType
                }
                // The activity's amountType wins; when null the user's units choose km or mi, and
                // the result is also stored as the shared model's distance unit.
                var metricsDistance = nActivity!!.amountType

                if (metricsDistance == null) {
                    metricsDistance = (if (mUser!!.useMetricUnits()) Measurements.Distance.km else Measurements.Distance.mi).name
                }
                chartFullViewData.distanceUnits = metricsDistance
                // Elevation uses m or ft from the user's units rather than the km or mi used for
                // distance.
                val metricsAltitude = (if (mUser!!.useMetricUnits()) Measurements.Distance.m else Measurements.Distance.ft).name

                // A channel is charted only when the sum over all points is above zero; for
                // example heart rates 0, null, 0 sum to 0 and altitudes -5 and 2 sum to -3, so
                // neither gets entries.
                val hasSpeed = dataPointsList.sumOf { it.speed?.toDouble() ?: 0.0 } > 0
                val hasPower = dataPointsList.sumOf { it.watts?.toDouble() ?: 0.0 } > 0
                val hasCadence = dataPointsList.sumOf { it.cadence?.toDouble() ?: 0.0 } > 0
                val hasHr = dataPointsList.sumOf { it.hr?.toDouble() ?: 0.0 } > 0
                val hasAlt = dataPointsList.sumOf { it.altitude?.toDouble() ?: 0.0 } > 0
                val hasRpm = dataPointsList.sumOf { it.rpm?.toDouble() ?: 0.0 } > 0

                for (dataPoint in dataPointsList) {
                    // Raw distance is in meters and is converted to metricsDistance for the x
                    // value of every distance-based entry.
                    val currentDistance = Measurements.calculateDistance(
                            dataPoint.distance,
                            Measurements.Distance.m.name,
                            metricsDistance
                    ).toFloat()

                    if (dataPoint.speed != null && hasSpeed) {
                        // Speed is stored as pace, converted from mps into the lap's pace unit, or
                        // an empty unit when that is null.
                        val valueInPace = Measurements.speedToPace(
                                dataPoint.speed!!,
                                metricsSpeed,
                                metricsPace ?: ""
                        )
                        speedData.add(Entry(dataPoint.startSeconds.toFloat(), valueInPace))
                        speedDistanceData.add(Entry(currentDistance, valueInPace))
                    }
                    if (dataPoint.watts != null && hasPower) {
                        powerData.add(Entry(dataPoint.startSeconds.toFloat(), dataPoint.watts!!.toFloat()))
                        powerDistanceData.add(Entry(currentDistance, dataPoint.watts!!.toFloat()))
                    }
                    if (dataPoint.cadence != null && hasCadence) {
                        cadenceData.add(Entry(dataPoint.startSeconds.toFloat(), dataPoint.cadence!!.toFloat()))
                        cadenceDistanceData.add(Entry(currentDistance, dataPoint.cadence!!.toFloat()))
                    }
                    if (dataPoint.hr != null && hasHr) {
                        hrData.add(Entry(dataPoint.startSeconds.toFloat(), dataPoint.hr!!.toFloat()))
                        hrDistanceData.add(Entry(currentDistance, dataPoint.hr!!.toFloat()))
                    }
                    if (dataPoint.altitude != null && hasAlt) {
                        val valueInAltitude = Measurements.calculateDistance(
                                dataPoint.altitude,
                                Measurements.Distance.m.name,
                                metricsAltitude
                        ).toFloat()

                        altData.add(Entry(dataPoint.startSeconds.toFloat(), valueInAltitude))
                        altDistanceData.add(Entry(currentDistance, valueInAltitude))
                    }
                    if (dataPoint.rpm != null && hasRpm) {
                        rpmData.add(Entry(dataPoint.startSeconds.toFloat(), dataPoint.rpm!!.toFloat()))
                        rpmDistanceData.add(Entry(currentDistance, dataPoint.rpm!!.toFloat()))
                    }
                }

                // The six time series go into dataDuration and the same six into dataDistance
                // below; call order sets their order in the lists, and bike activities get the
                // speed title and rpm unit for cadence.
                appendData(
                        if (nActivity!!.isBikeActivity) localized("msg_speed") else localized("msg_pace"),
                        metricsPace ?: "",
                        R.color.chartColorPace,
                        speedData,
                        chartFullViewData.dataDuration)

                appendData(
                        localized("msg_power"),
                        Measurements.Other.power.description,
                        R.color.chartColorPower,
                        powerData,
                        chartFullViewData.dataDuration)

                appendData(
                        localized("msg_cadence"),
                        if (nActivity!!.isBikeActivity) Measurements.Other.rpm.description else Measurements.Other.cadence.description,
                        R.color.chartColorCadence,
                        cadenceData,
                        chartFullViewData.dataDuration)

                appendData(
                        localized("msg_heart_rate"),
                        Measurements.Other.heartRate.description,
                        R.color.chartColorHeartRate,
                        hrData,
                        chartFullViewData.dataDuration)

                appendData(
                        localized("msg_elevation"),
                        metricsAltitude,
                        R.color.chartColorElevation,
                        altData,
                        chartFullViewData.dataDuration)


                // The rpm series reuses the cadence title but carries the rpm unit and the speed
                // color.
                appendData(
                        localized("msg_cadence"),
                        Measurements.Other.rpm.description,
                        R.color.chartColorSpeed,
                        rpmData,
                        chartFullViewData.dataDuration)


                appendData(
                        if (nActivity!!.isBikeActivity) localized("msg_speed") else localized("msg_pace"),
                        metricsPace ?: "",
                        R.color.chartColorPace,
                        speedDistanceData,
                        chartFullViewData.dataDistance)

                appendData(
                        localized("msg_power"),
                        Measurements.Other.power.description,
                        R.color.chartColorPower,
                        powerDistanceData,
                        chartFullViewData.dataDistance)

                appendData(
                        localized("msg_cadence"),
                        if (nActivity!!.isBikeActivity) Measurements.Other.rpm.description else Measurements.Other.cadence.description,
                        R.color.chartColorCadence,
                        cadenceDistanceData,
                        chartFullViewData.dataDistance)

                appendData(
                        localized("msg_heart_rate"),
                        Measurements.Other.heartRate.description,
                        R.color.chartColorHeartRate,
                        hrDistanceData,
                        chartFullViewData.dataDistance)

                appendData(
                        localized("msg_elevation"),
                        metricsAltitude,
                        R.color.chartColorElevation,
                        altDistanceData,
                        chartFullViewData.dataDistance)


                appendData(
                        localized("msg_cadence"),
                        Measurements.Other.rpm.description,
                        R.color.chartColorSpeed,
                        rpmDistanceData,
                        chartFullViewData.dataDistance)

                // Average mode is on only for activities that are neither bike nor swim and have
                // at least one point with a speed value.
                chartFullViewData.chartData.averageModeEnabled =
                        nActivity?.isBikeActivity == false &&
                                nActivity?.isSwimActivity == false &&
                                dataPointsList.any { it.speed != null }
                chartFullViewData.chartData.priorityCharts = priorityCharts

                // Duration sets come before distance sets; if dataSets is null nothing is added,
                // and the orientation check then never opens the full view.
                chartFullViewData.chartData.dataSets?.addAll(chartFullViewData.dataDuration)
                chartFullViewData.chartData.dataSets?.addAll(chartFullViewData.dataDistance)
                // Runs after priorityCharts and every series are in place.
                chartFullViewData.chartData.normalizeCharts()

                // The view is set up with the shared model between enabling the full view and
                // disabling zoom.
                requireView().findViewById<ChartFullView>(R.id.chartFullView)?.enableOpenFullView = true
                requireView().findViewById<ChartFullView>(R.id.chartFullView)?.setup(chartFullViewData)
                requireView().findViewById<ChartFullView>(R.id.chartFullView)?.disableZoom()

                // The layout must contain data_charts, or the !! throws.
                requireView().findViewById<LinearLayout>(R.id.data_charts)!!.visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.data_charts)!!.visibility = View.GONE

            }
        }

        // Uses the combined flag, so zone charts alone also hide the empty view.
        showEmptyView(!dataExists)
    }

    /**
     * Drops series with no entries; for example a workout with no power values adds no power set
     * to either list.
     */
    private fun appendData(
            title: String,
            unit: String,
            color: Int,
            entries: ArrayList<Entry>,
            data: ArrayList<ChartViewDataSet>
    ) {
        if (entries.size > 0) {
            data.add(ChartViewDataSet(entries, color, title, unit))
        }
    }

    /**
     * Each non-null zone list marks data as present and appends a new BarChartsView to its own
     * container, so each call adds another chart. Heart-rate and power zones are sorted in place
     * in reverse natural order, while pace zones keep their order.
     */
    private fun setupZoneCharts(data: WorkoutStatistics) {
        data.zoneHeartrate?.let {
            dataExists = true
            Collections.sort(it, Collections.reverseOrder())

            val barChartsView = BarChartsView(requireContext())
            // Heart rate passes average and maximum, defaulted to 0 when null, with no weighted
            // value.
            val viewData = BarChartsViewData(
                    it,
                    data.heartRateZoneTotalTime,
                    zeroIfNull(nActivity!!.hrAvg),
                    null,
                    zeroIfNull(nActivity!!.hrMax),
                    localized("msg_hrz") + " (" + Measurements.Other.heartRate.description + ")",
                    nActivity!!.isBikeActivity
            )

            // The edit button reopens the workout in the editor at the heart-rate zone anchor.
            viewData.onEditButtonClick = View.OnClickListener { parentActivity?.openWorkoutToEdit(AddWorkoutActivity.ANCHOR_HEART_RATE_ZONE)}
            barChartsView.setup(viewData)

            requireView().findViewById<LinearLayout>(R.id.data_zones_hr)?.addView(barChartsView)
        }

        data.zonePower?.let {
            dataExists = true
            Collections.sort(it, Collections.reverseOrder())

            val barChartsView = BarChartsView(requireContext())
            // Power passes average and weighted power defaulted to 0, while powerMax goes through
            // unchanged and may be null.
            val viewData = BarChartsViewData(
                    it,
                    data.powerZoneTotalTime,
                    zeroIfNull(nActivity!!.powerAvg),
                    zeroIfNull(nActivity!!.weightedPower),
                    nActivity!!.powerMax,
                    localized("msg_pz") + " (" + Measurements.Other.power.description + ")",
                    nActivity!!.isBikeActivity
            )

            viewData.onEditButtonClick = View.OnClickListener { parentActivity?.openWorkoutToEdit(AddWorkoutActivity.ANCHOR_POWER_ZONE) }

            barChartsView.setup(viewData)
            requireView().findViewById<LinearLayout>(R.id.data_zones_power)?.addView(barChartsView)
        }

        data.zonePace?.let {
            dataExists = true

            val barChartsView = BarChartsView(requireContext())
            // Pace values get their own format, set before setup; no summary values or edit action
            // are passed.
            barChartsView.setPaceDataValueFormat(true)

            val viewData = BarChartsViewData(
                    it,
                    data.paceZoneTotalTime,
                    null,
                    null,
                    null,
                    localized("msg_pace_zones") + " (" + (it.firstOrNull()?.unityLabel?.let { unityLabel ->
                        Measurements.Pace.rawValueOf(
                                unityLabel
                        ).description
                    } ?: "") + ")",
                    nActivity!!.isBikeActivity
            )

            barChartsView.setup(viewData)
            requireView().findViewById<LinearLayout>(R.id.data_zones_pace)?.addView(barChartsView)
        }

        showEmptyView(!dataExists)
    }

    /**
     * Turns a missing value into 0, so a null hrAvg is drawn as 0; the return type stays nullable.
     */
    private fun zeroIfNull(num: Int?): Int? {
        return num ?: 0
    }

    /*LifeCycle*/

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only the refresh-charts code acts; it redraws the chart view on the main thread.
        if (event.code == MessageEvent.MESSAGE_TYPE_REFRESH_CHARTS) {
            requireView().findViewById<ChartFullView>(R.id.chartFullView)?.refreshCharts()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the sensor listening that onPause stops.
        orientationManager?.enable()
    }

    override fun onPause() {
        // Disabled before super.onPause so no orientation callbacks arrive while paused.
        orientationManager?.disable()
        super.onPause()
    }

    override fun onDestroyView() {
        // Undoes the registration from onViewCreated before the view goes away, since
        // onMessageEvent needs requireView.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onViewCreated and is undone in onDestroyView, so a recreated
        // view registers the subscriber again only after it was removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Returns this for chaining; onViewCreated later replaces both values with the host's scope
     * and scopeKey.
     */
    fun setScope(scope: String?, scopeKey: String?): ChartsFragment {
        this.scope = scope
        this.scopeKey = scopeKey
        return this
    }


    /**
     * One model shared by all instances and reachable as ChartsFragment.chartFullViewData;
     * onCreateView replaces it and setupMainChart fills it.
     */
    companion object {
        var chartFullViewData: ChartFullView.ChartFullViewModel = ChartFullView.ChartFullViewModel()
    }
}
