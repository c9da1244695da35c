/*
 * Draws a chart of workout builder steps inside an inflated layout. setup stores the steps,
 * athlete settings, sport and target string, and picks the matching zone list. updateView first
 * rebuilds the graph data, then redraws the chart. createGraphData walks the step tree recursively
 * and turns each leaf step into a WorkoutChartGraphData holding a duration-like width and a start
 * and end intensity. updateGraph scales those values to the container's current width and height,
 * so the container must already be laid out, and redrawChart then adds one
 * WorkoutBuilderChartGraph per entry or shows the empty-chart image.
 */
package com.bradetia.FinalSurge.views.WorkoutBuilder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.models.AthleteSportZone
import com.bradetia.FinalSurge.models.WorkoutBuilderStep
import com.bradetia.FinalSurge.models.WorkoutChartGraphData
import com.bradetia.FinalSurge.util.Constants.WorkoutBuilderTypes
import com.bradetia.FinalSurge.util.Measurements

import kotlin.math.ceil
import kotlin.math.max

/**
 * A vertical LinearLayout whose children come from workout_builder_chart; the bars are added into
 * its container view, and emptyChart is shown when there is nothing to draw.
 */
class WorkoutBuilderChart : LinearLayout {

    /**
     * All three constructors do the same work: they inflate the layout into this view, force
     * vertical orientation and reset the step list.
     */
    constructor(context: Context, attrs: AttributeSet,  defStyle: Int): super(context, attrs, defStyle) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.workout_builder_chart, this)
        this.orientation = VERTICAL
        this.steps = ArrayList()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.workout_builder_chart, this)
        this.orientation = VERTICAL
        this.steps = ArrayList()
    }

    constructor(context: Context): super(context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.workout_builder_chart, this)
        this.orientation = VERTICAL
        this.steps = ArrayList()
    }

    /**
     * Pixel space left between adjacent bars, subtracted once per bar boundary in updateGraph.
     */
    private var gap = 2f
    private var steps: List<WorkoutBuilderStep> = arrayListOf()
    private var settings: AthleteSportSettings? = null
    private var workoutSport: WorkoutBuilderTypes.SportType = WorkoutBuilderTypes.SportType.Undefined
    private var builderTarget: String = ""
    /**
     * Scaled entries from the last updateGraph call; redrawChart reads them, so they are stale
     * until updateView runs again.
     */
    private var graphData: ArrayList<WorkoutChartGraphData> = arrayListOf()
    private var graphOffsets: ArrayList<Any> = arrayListOf()
    /**
     * Zones of the group chosen in setup, looked up by index for zone-based targets.
     */
    private var zones: List<AthleteSportZone> = arrayListOf()

    fun setup(steps: List<WorkoutBuilderStep>, settings: AthleteSportSettings?, sport: WorkoutBuilderTypes.SportType, target: String) {
        this.steps = steps
        this.settings = settings
        this.workoutSport = sport
        this.builderTarget = target
        // Takes the first zone group whose target string contains the given target. If settings
        // are null or no group matches, the list is empty, and zone-based steps then keep 0 for
        // both intensities.
        this.zones = settings?.zones?.find {it.target.contains(target)}?.zones ?: arrayListOf()
    }

    /**
     * The order matters, because redrawChart only reads the graphData that updateGraph has just
     * replaced.
     */
    fun updateView() {
        updateGraph()
        redrawChart()
    }

    private fun redrawChart() {
        // Removes the previous bars so that repeated calls don't stack views.
        findViewById<LinearLayout>(R.id.container)?.removeAllViews()

        // The sum of the scaled widths is zero when there are no steps or every duration came out
        // as 0, and in that case only the placeholder image is shown.
        if (graphData.sumOf { it.x.toDouble() } > 0) {
            findViewById<ImageView>(R.id.emptyChart)?.visibility = View.GONE
            graphData.forEach {
                val graph = WorkoutBuilderChartGraph(context)
                // Each bar gets the container height; its yMin and yMax values are already in
                // pixels of that height.
                graph.setup(it, findViewById<LinearLayout>(R.id.container).height)
                findViewById<LinearLayout>(R.id.container)?.addView(graph)
            }
        } else {
            findViewById<ImageView>(R.id.emptyChart)?.visibility = View.VISIBLE
        }
    }

    private fun updateGraph() {

        // A fresh list is built and assigned to the field only at the end, so redrawChart never
        // sees half-scaled entries.
        val graphData: ArrayList<WorkoutChartGraphData> = ArrayList()

        if (steps.isNotEmpty()) {
            createGraphData(graphData, this.steps, 1, false)
        }

        val totalX = graphData.sumOf { it.x.toDouble() }.toFloat()
        // The tallest value among all yMin and yMax values becomes full height.
        val maxY = graphData.maxByOrNull { it.yMin }?.yMin ?: 0f
        val maxY2 = graphData.maxByOrNull { it.yMax }?.yMax ?: 0f
        val totalMaxY = max(maxY, maxY2)
        // Usable width is the container width minus one gap between each pair of bars. For
        // example, 4 bars in 400 px give 400 - 3*2 = 394.
        var totalGaps = (findViewById<LinearLayout>(R.id.container).width - ((graphData.count()-1) * gap))
        graphData.forEach {
            // Each width becomes a share of the total duration. For example, durations of 600 and
            // 300 give 0.667 and 0.333.
            it.x = if (it.x > 0f) (it.x / totalX) else 0f
            // If a bar would be narrower than one pixel, the shared multiplier grows by one gap.
            // This widens that bar and every later bar. For example, a share of 0.002 × 394 = 0.79
            // raises the multiplier to 396.
            if (it.x * totalGaps < 1) {
                totalGaps += gap
            }
            // Heights are scaled against the tallest value, then by the container height. For
            // example, yMax 200 against a maximum of 250 in a 300 px container gives 0.8 × 300 =
            // 240.
            it.yMin = if (totalMaxY > 0f) (it.yMin / totalMaxY) else 0f
            it.yMax = if (totalMaxY > 0f) (it.yMax / totalMaxY) else 0f
            it.x *= totalGaps
            it.yMin *= findViewById<LinearLayout>(R.id.container).height.toFloat()
            it.yMax *= findViewById<LinearLayout>(R.id.container).height.toFloat()
        }

        this.graphData = graphData
    }

    /**
     * Recursively flattens the step tree into graphData in display order. The whole list is run
     * repeats times. Type "step" entries, and every child of a ramp, become bars. Any other entry
     * is a group whose data children are expanded.
     */
    private fun createGraphData(graphData: ArrayList<WorkoutChartGraphData>, steps: List<WorkoutBuilderStep>, repeats: Int, parentIsRamp: Boolean) {
        for (i in 0 until repeats) {
            for (x in steps.indices) {
                if (steps[x].type == "step" || parentIsRamp) {

                    var duration = 0f
                    var speedFrom = 0f
                    var speedTo = 0f
                    var isOpen = false

                    if (steps[x].durationType == "TIME") {
                        // TIME durations are parsed from colon-separated strings into seconds.
                        duration = countTimeSeconds(steps[x].duration)
                    } else if (steps[x].durationType == "OPEN") {
                        // Open-ended steps get a fixed width of 300, which is reset to 0 further
                        // down if they have no intensity.
                        duration = 300f
                        isOpen = true
                    } else {
                        // Distance steps are converted to a time-like width as metres divided by speed,
                        // using the sport default unless a pace target supplies a speed.
                        var distanceSpeed = this.getDefaultPaceInMetersPerSecond()
                        // A pace target supplies the speed instead of the default. It uses
                        // targetHigh, then targetLow, then "0". The "0" string has no colon, so it
                        // parses to 0 seconds.
                        if ((steps[x].target?.size ?: 0) > 0) {
                            if (steps[x].target?.get(0)?.targetType == "pace") {
                                val time = if ((steps[x].target?.get(0)?.targetHigh?.isNotEmpty() == true))
                                    steps[x].target?.get(0)?.targetHigh ?: ""
                                else if (steps[x].target?.get(0)?.targetLow?.isNotEmpty() == true) {
                                    steps[x].target?.get(0)?.targetLow ?: ""
                                } else {
                                    "0"
                                }
                                val paceValue = when (workoutSport) {
                                    WorkoutBuilderTypes.SportType.Running, WorkoutBuilderTypes.SportType.Swimming -> {
                                        // Running and swimming paces are time strings turned into
                                        // minutes, so "8:00" gives 480 / 60 = 8 before conversion
                                        // to metres per second.
                                        countTimeSeconds(time) / 60
                                    }
                                    WorkoutBuilderTypes.SportType.Cycling -> {
                                        time.toFloat()
                                    }
                                    else -> 0f
                                }
                                distanceSpeed = Measurements.convertPace(paceValue, steps[x].target?.get(0)?.targetOption ?: "", Measurements.Speed.mps.name)
                            }
                        }
                        val distance = steps[x].durationDist
                        val distanceType = steps[x].distUnit ?: ""
                        // Width is metres divided by metres per second, which gives seconds. For
                        // example, 5 km at 3.3528 m/s gives about 1491. A zero speed, such as from
                        // an unhandled sport, gives a width of 0 instead of dividing.
                        duration = if (distanceSpeed > 0f) (this.getDistanceInMeters(distance, distanceType) / distanceSpeed) else 0f
                    }

                    val target = steps[x].target
                    val target0 = target?.firstOrNull()

                    // Only the first target of a step affects its height.
                    if (target != null && target0 != null) {
                        when {
                            target0.zoneBased -> {

                                val selectedZone = this.zones.find { it.index == target0.zone }

                                if (selectedZone != null) {
                                    if (target0.targetType.indexOf("pace") > -1) {
                                        speedTo = selectedZone.high
                                        // Pace zone bounds are divided by 1000 for ordinary steps
                                        // but used as stored for ramp children.
                                        if (!parentIsRamp) speedTo /= 1000
                                        speedFrom = if (parentIsRamp) selectedZone.low else (selectedZone.low / 1000)
                                    } else {
                                        speedTo = selectedZone.high
                                        speedFrom = selectedZone.low
                                    }
                                }
                            }
                            // Threshold and hr_max targets hold percentages of the athlete's
                            // stored threshold or maximum values.
                            target0.targetType.indexOf("threshold") > -1 || target0.targetType == "hr_max" -> {

                                val athleteSettings = this.settings?.settings

                                if (athleteSettings != null) {
                                    // Ramp children read high and low as stored, with "0" if null.
                                    // Other steps fall back from high to low and from low to high,
                                    // so a single value gives a flat bar.
                                    val highZoneRaw = if (parentIsRamp) target0.targetHigh ?: "0"
                                    else if (target0.targetHigh?.isNotEmpty() == true) target0.targetHigh
                                    else target0.targetLow
                                    val highZone = if (highZoneRaw.isNullOrEmpty()) "0" else highZoneRaw

                                    val highZone2 = if (parentIsRamp) target0.targetLow ?: "0"
                                    else if (target0.targetLow?.isNotEmpty() == true) target0.targetLow
                                    else highZone

                                    // Threshold targets are percentages of the athlete's threshold values
                                    val speedHigh = if (highZone.isEmpty()) 0f else highZone.toFloat()
                                    val speedLow = if (highZone2?.isNotEmpty() == true) highZone2.toFloat() else 0f

                                    if (target0.targetType.contains("pace")) {
                                        val settingThreshold = athleteSettings.speed_threshold ?: 0f
                                        if (!this.isBikeWorkout()) {
                                            // For non-cycling pace, the threshold is divided by
                                            // the percentage. For example, 300 at 105% gives 300 /
                                            // 105 × 100 / 60 ≈ 4.76 before conversion.
                                            speedTo = Measurements.convertPace(settingThreshold / speedHigh * 100 / 60, athleteSettings.speed_threshold_type ?: "", Measurements.Speed.mps.name)
                                            speedFrom = Measurements.convertPace(settingThreshold / speedLow * 100 / 60, athleteSettings.speed_threshold_type ?: "", Measurements.Speed.mps.name)
                                        } else {
                                            // For cycling, the speed is a plain percentage of the
                                            // threshold. For example, 90% of 40 gives 36 before
                                            // conversion.
                                            speedTo = Measurements.convertPace(speedHigh * settingThreshold / 100, athleteSettings.speed_threshold_type ?: "", Measurements.Speed.mps.name)
                                            speedFrom = Measurements.convertPace(speedLow * settingThreshold / 100, athleteSettings.speed_threshold_type ?: "", Measurements.Speed.mps.name)
                                        }
                                    } else if (target0.targetType.contains("power")) {
                                        val setting = athleteSettings.power_threshold ?: 0f
                                        // Power values are rounded up. For example, 95% of 250
                                        // gives 237.5, which becomes 238.
                                        speedTo = ceil(speedHigh * setting / 100.0).toFloat()
                                        speedFrom = ceil(speedLow * setting / 100.0).toFloat()
                                    } else {
                                        // Types containing "max" use the heart-rate maximum; all
                                        // other heart-rate types use the threshold.
                                        val setting = if (!target0.targetType.contains("max")) {
                                            athleteSettings.hr_threshold ?: 0f
                                        } else {
                                            athleteSettings.hr_max ?: 0f
                                        }
                                        speedTo = ceil(speedHigh * setting / 100.0).toFloat()
                                        speedFrom = ceil(speedLow * setting / 100.0).toFloat()
                                    }
                                }
                            }
                            else -> {

                                // Absolute targets use the same high and low fallback as the
                                // threshold branch.
                                val highZone = if (parentIsRamp) target0.targetHigh ?: "0"
                                else if (target0.targetHigh?.isNotEmpty() == true) target0.targetHigh
                                else target0.targetLow
                                val lowZone = if (parentIsRamp) target0.targetLow ?: "0"
                                else if (target0.targetLow?.isNotEmpty() == true) target0.targetLow
                                else highZone

                                when (target0.targetType) {
                                    "pace" -> {
                                        when (this.workoutSport) {
                                            WorkoutBuilderTypes.SportType.Running -> {
                                                speedFrom = Measurements.convertPace(countTimeSeconds(lowZone ?: "")/60, target0.targetOption, Measurements.Speed.mps.name)
                                                speedTo = Measurements.convertPace(countTimeSeconds(highZone ?: "")/60, target0.targetOption, Measurements.Speed.mps.name)
                                            }
                                            WorkoutBuilderTypes.SportType.Cycling -> {
                                                // Despite the local names, the low value feeds
                                                // speedFrom and the high value feeds speedTo.
                                                val speedTo2 = if (lowZone?.isNotEmpty() == true) lowZone.toFloat() else 0f
                                                val speedFrom2 = if (highZone?.isNotEmpty() == true) highZone.toFloat() else 0f
                                                speedFrom = Measurements.convertPace(speedTo2, target0.targetOption, Measurements.Speed.mps.name)
                                                speedTo = Measurements.convertPace(speedFrom2, target0.targetOption, Measurements.Speed.mps.name)
                                            }
                                            WorkoutBuilderTypes.SportType.Swimming -> {
                                                speedFrom = Measurements.convertPace(countTimeSeconds(lowZone ?: "")/60, target0.targetOption, Measurements.Speed.mps.name)
                                                speedTo = Measurements.convertPace(countTimeSeconds(highZone ?: "")/60, target0.targetOption, Measurements.Speed.mps.name)
                                            }
                                            else -> {

                                            }
                                        }
                                    }
                                    "open" -> {
                                        // An "open" target borrows its kind from the top-level
                                        // step list, not from the current nested list. If that
                                        // kind is pace, both ends use the sport's default speed.
                                        val targetZone = this.getTargetZone(this.steps)
                                        if (targetZone == "pace") {
                                            speedFrom = this.getDefaultPaceInMetersPerSecond()
                                            speedTo = this.getDefaultPaceInMetersPerSecond()
                                        } else {
                                            speedFrom = if (lowZone?.isNotEmpty() == true) lowZone.toFloat() else 0f
                                            speedTo = if (highZone?.isNotEmpty() == true) highZone.toFloat() else 0f
                                        }
                                    }
                                    else -> {
                                        // Any other target type is read as plain numbers, and an
                                        // empty or null value gives 0.
                                        speedTo = if (highZone?.isNotEmpty() == true) highZone.toFloat() else 0f
                                        speedFrom = if (lowZone?.isNotEmpty() == true) lowZone.toFloat() else 0f
                                    }
                                }
                            }
                        }
                    }

                    // An open-duration step with no intensity gets zero width, so an all-open,
                    // untargeted workout shows the empty chart.
                    if (isOpen && speedFrom == 0f && speedTo == 0f) {
                        duration = 0F
                    }

                    // Ramp children start at speedFrom and end at speedTo, which makes a sloped
                    // bar. Other steps use speedTo at both ends, which makes a flat bar at the
                    // upper value.
                    val graphChart = WorkoutChartGraphData(steps[x].name,duration,if (parentIsRamp) speedFrom else speedTo, speedTo, steps[x].intensity, isOpen)
                    graphData.add(graphChart)
                } else {
                    val repeatsLoop = if (steps[x].type == "ramp") steps[x].data?.toList() ?: arrayListOf() else steps[x].data?.toList() ?: arrayListOf()
                    // A ramp's children are processed once as ramp children. A repeat group's
                    // children are processed repeats times, and null repeats give 0 passes, so
                    // that group draws nothing.
                    this.createGraphData(graphData, repeatsLoop, if (steps[x].type == "ramp") 1 else steps[x].repeats ?: 0, steps[x].type == "ramp")
                }
            }
        }
    }

    private fun getDistanceInMeters(distance: Float?, distanceType: String): Float {
        // Converts the step's distance from its unit into metres through Measurements.
        return Measurements.calculateDistance(distance, distanceType, Measurements.Distance.m.name)
    }

    private fun isBikeWorkout(): Boolean {
        return this.workoutSport == WorkoutBuilderTypes.SportType.Cycling
    }

    // Default speeds in meters per second
    private fun getDefaultPaceInMetersPerSecond(): Float {
        // Sports other than the three listed return 0, which makes distance-based steps zero
        // width.
        when (this.workoutSport) {
            WorkoutBuilderTypes.SportType.Running -> {
                return 3.3528f
            }
            WorkoutBuilderTypes.SportType.Cycling -> {
                return 8.04672f
            }
            WorkoutBuilderTypes.SportType.Swimming -> {
                return 1.11111f
            }
            else -> {
                return 0f
            }
        }
    }

    private fun getTargetZone(steps: List<WorkoutBuilderStep>): String {
        // Selects steps that have at least one target whose type is not "open". It returns the
        // first target type of the first such step, or "hr" when there is none.
        val stepWithTargetOpen = steps.filter{step -> step.target?.any { t -> t.targetType != "open" } == true }
        return if (stepWithTargetOpen.isNotEmpty()) {
            stepWithTargetOpen[0].target?.get(0)?.targetType ?: ""
        } else {
            "hr"
        }
    }

    private fun countTimeSeconds(time: String?): Float {
        val splitArray = time?.split(":")
        // Strings without a colon return 0, so a bare number of seconds is not read. For example,
        // "1:30" gives 90 and "1:02:03" gives 3723. Four or more parts give 0, and a non-numeric
        // part throws NumberFormatException from toFloat.
        if (time?.isNotEmpty() == true && time.contains(":")) {
            when (splitArray?.size) {
                1 -> {
                    return splitArray[0].toFloat()
                }
                2 -> {
                    return (splitArray[0].toFloat() * 60) + splitArray[1].toFloat()
                }
                3 -> {
                    return (splitArray[0].toFloat() * 3600) + (splitArray[1].toFloat() * 60) + splitArray[2].toFloat()
                }
            }
        }

        return 0f
    }
}
