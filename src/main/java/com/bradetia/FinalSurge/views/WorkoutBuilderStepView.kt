/*
 * Fills one inflated workout builder row from a single step: its duration, intensity colours,
 * target text, cadence and comments. build is the only entry point and must run first, because
 * rootStep, step and sport are lateinit and every private helper reads them together with
 * stepTarget, cadence, zones and intensity, which build sets near its start. A step with repeats
 * hides the simple layout and nests one child view per sub-step, each built the same way. The
 * title helpers branch on the target kind: open, zone based, percent of a threshold or hr_max, or
 * a plain range. The percent and zone kinds turn values into absolute numbers using the athlete's
 * settings.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.append
import com.bradetia.FinalSurge.extensions.getIntIfNeeded
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.toTime
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.models.AthleteSportZone
import com.bradetia.FinalSurge.models.DurationType
import com.bradetia.FinalSurge.models.StepType
import com.bradetia.FinalSurge.models.WorkoutBuilderStep
import com.bradetia.FinalSurge.models.WorkoutBuilderTarget
import com.bradetia.FinalSurge.util.Measurements
import org.jetbrains.anko.backgroundDrawable
import java.util.Locale
import kotlin.math.ceil

class WorkoutBuilderStepView : LinearLayout {

    private var settings: AthleteSportSettings? = null
    /**
     * The step as passed to build, kept because step may be swapped for a ramp's first sub-step;
     * the ramp checks in build and getStepType read this field.
     */
    private lateinit var rootStep: WorkoutBuilderStep
    private lateinit var step: WorkoutBuilderStep

    /**
     * First target whose type is not cadence; null when the step has no targets or only a cadence
     * target.
     */
    private var stepTarget: WorkoutBuilderTarget? = null
    private var cadence: WorkoutBuilderTarget? = null
    /**
     * Zones from the settings entry whose target matches stepTarget's type; empty when there are
     * no settings or no entry matches.
     */
    private var zones: List<AthleteSportZone> = listOf()

    private lateinit var sport: String
    private var intensity: StepType? = null
    private var isTeamWorkout: Boolean = false

    /**
     * Each constructor inflates into this view with attachToRoot true, so the layout's views
     * become children here and the findViewById calls in build can find them.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.builder_item_view, this, true)
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.builder_item_view, this, true)
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.builder_item_view, this, true)
        orientation = VERTICAL
    }

    /**
     * Shows steps[position]; a position outside the list throws. The whole list is passed so the
     * divider can be hidden on the last row.
     */
    fun build(
        steps: List<WorkoutBuilderStep>,
        settings: AthleteSportSettings?,
        position: Int,
        sport: String,
        isTeamWorkout: Boolean
    ) {
        step = steps[position]
        this.settings = settings
        // rootStep is recorded before the ramp swap below so the original type stays readable
        // after step changes.
        rootStep = step
        this.isTeamWorkout = isTeamWorkout
        this.sport = sport

        // For a ramp step, use the first step in its data
        if (step.type.lowercase() == "ramp" && step.data?.firstOrNull() != null) {
            // From here on duration, intensity and targets come from the ramp's first sub-step,
            // while the row's label still reads as a ramp through rootStep.
            step = step.data!!.first()
        }

        stepTarget = step.target?.firstOrNull { it.targetType != "cadence" }
        cadence = step.target?.firstOrNull { it.targetType == "cadence" }
        // The zone list is picked by matching target type, so a pace target only ever looks at the
        // pace zones.
        zones =
            settings?.zones?.firstOrNull { it.target == stepTarget?.targetType }?.zones
                ?: listOf()
        // The divider is hidden only on the last row of the list passed in, which for nested rows
        // is the last sub-step of the repeat.
        findViewById<View>(R.id.rowDivider).visibility =
            if (position == steps.size - 1) View.GONE else View.VISIBLE
        // The duration type is matched to the enum names without regard to case; when nothing
        // matches, the duration label and image keep their inflated state.
        val durationType = DurationType.values()
            .firstOrNull { type -> type.name.lowercase(Locale.getDefault()) == (step.durationType ?: "").lowercase(Locale.getDefault()) }

        if (durationType != null) {
            val measurementText =
                createStepMeasurementValue() + createStepMeasurementMetric()
            findViewById<TextView>(R.id.durationLabel).text = measurementText
            // The image shows only when no text was built, for example a TIME step whose duration
            // is empty.
            findViewById<ImageView>(R.id.durationImage).visibility =
                if (measurementText.isEmpty()) View.VISIBLE else View.GONE
        }

        // Set the color and text based on step type
        intensity = StepType.values()
            .firstOrNull { intensity -> intensity.name.lowercase(Locale.getDefault()) == (step.intensity ?: "").lowercase(Locale.getDefault()) }
        if (intensity != null) {
            // A ramp gets a diagonal background tinted with the intensity colour; other steps get
            // a flat colour.
            if (rootStep.type == "ramp") {
                val stepTarget = stepTarget

                var low = 0f
                var high = 1f
                // Diagonal direction; flipped when the target goes from high to low
                var direction = sport == "cycling" || stepTarget == null || stepTarget.targetType != "pace"

                if (stepTarget != null) {
                    // Colons are stripped so that time values can be compared as numbers. For
                    // example, "5:30" becomes 530. A value that is not numeric after stripping
                    // falls back to the default.
                    low = stepTarget.targetLow?.replace(":","")?.toFloatOrNull() ?: 0f
                    high = stepTarget.targetHigh?.replace(":","")?.toFloatOrNull() ?: 1f
                    if (low > high) direction = !direction
                }

                // mutate gives this row its own drawable state, so the colour filter does not tint
                // other views that load the same resource.
                val drawable = resources.getDrawable(if(direction) R.drawable.bottom_right_diagonal_background else R.drawable.bottom_left_diagonal_background).mutate()
                // SRC_ATOP tints only the pixels the diagonal shape draws and leaves the
                // transparent part clear.
                drawable.colorFilter = PorterDuffColorFilter(resources.getColor(intensity!!.backgroundColor), PorterDuff.Mode.SRC_ATOP)

                findViewById<RelativeLayout>(R.id.typeContainer).backgroundDrawable = drawable

            } else {
                findViewById<RelativeLayout>(R.id.typeContainer)
                    .setBackgroundColor(resources.getColor(intensity!!.backgroundColor))
            }
            findViewById<TextView>(R.id.durationLabel)
                .setTextColor(resources.getColor(intensity!!.textColor))
            findViewById<ImageView>(R.id.durationImage)
                .setColorFilter(resources.getColor(intensity!!.textColor))
        }

        // A repeat step shows "Nx" and a nested row for each sub-step; sub-steps that have repeats
        // of their own nest again, so the depth follows the data.
        if (step.repeats != null) {
            // create a recursive child
            findViewById<RelativeLayout>(R.id.simpleLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.advancedLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.repeatLabel).text = "${step.repeats}x"
            step.data?.indices?.forEach { index ->
                if (step.data != null) {
                    val subview = WorkoutBuilderStepView(context)
                    // Each child gets the full sub-step list and its own index, so only the last
                    // child hides its divider.
                    subview.build(step.data!!, settings, index, sport, isTeamWorkout)
                    findViewById<LinearLayout>(R.id.repeat_container).addView(subview)
                }
            }
        } else {
            // Create the value for the step target
            findViewById<TextView>(R.id.targetLabel).visibility = View.VISIBLE

            // For an open target, the detail line shows the step type and the target label shows
            // the no-target message.
            if (stepWithoutTarget()) {
                findViewById<TextView>(R.id.detailLabel).text = getStepType()
                findViewById<TextView>(R.id.targetLabel).text = createStepTitle()
            } else if (isTeamWorkout) {
                val spanText = SpannableStringBuilder()
                spanText.append(
                    context, createStepTitle() + " ",
                    R.color.colorPrimary, R.dimen.builder_detail
                )
                spanText.append(
                    context, createStepTitleMetric(),
                    R.color.regularText, R.dimen.builder_detail_metric
                )
                findViewById<TextView>(R.id.detailLabel).text = spanText
                findViewById<TextView>(R.id.targetLabel).visibility = View.GONE
            } else if (stepIsPercentOrZone()) {
                val spanText = SpannableStringBuilder()
                spanText.append(
                    context, createStepTitleForPercent() + " ",
                    R.color.colorPrimary, R.dimen.builder_detail
                )
                spanText.append(
                    context, createStepTitleForPercentMetric(),
                    R.color.regularText, R.dimen.builder_detail_metric
                )
                findViewById<TextView>(R.id.detailLabel).text = spanText
                findViewById<TextView>(R.id.targetLabel).text =
                    createStepTitle() + " " + createStepTitleMetric()
            } else {
                val spanText = SpannableStringBuilder()
                spanText.append(
                    context, createStepTitle() + " ",
                    R.color.colorPrimary, R.dimen.builder_detail
                )
                spanText.append(
                    context, createStepTitleMetric(),
                    R.color.regularText, R.dimen.builder_detail_metric
                )
                findViewById<TextView>(R.id.detailLabel).text = spanText
                findViewById<TextView>(R.id.targetLabel).visibility = View.GONE
            }
            // set the cadence label
            cadence?.apply {
                // The sport is matched exactly here, unlike isBikeWorkout, which lowercases it
                // first.
                val cadenceMetric = when (sport) {
                    "cycling" -> {
                        "rpm"
                    }
                    "running" -> {
                        "spm"
                    }
                    else -> {
                        ""
                    }
                }
                var cadenceText = targetLow ?: ""
                targetHigh?.let {
                    cadenceText =
                        if (cadenceText.isNotEmpty()) "$cadenceText - $it" else it
                }
                if (cadenceText.isNotEmpty()) {
                    val spanText = SpannableStringBuilder()
                    spanText.append(
                        context, ", $cadenceText ",
                        R.color.colorPrimary, R.dimen.builder_detail
                    )
                    spanText.append(
                        context, cadenceMetric, R.color.regularText,
                        R.dimen.builder_detail_metric
                    )
                    findViewById<TextView>(R.id.cadenceLabel).text = spanText
                } else {
                    findViewById<TextView>(R.id.cadenceLabel).text = ""
                }
            }

            // Hide the values row if both the detail and cadence are empty
            if (findViewById<TextView>(R.id.detailLabel).text.trim().isEmpty() &&
                findViewById<TextView>(R.id.cadenceLabel).text.trim().isEmpty()
            ) {
                // The values row stays visible if either label holds any non-blank text.
                findViewById<LinearLayout>(R.id.valuesContainer).visibility = View.GONE
            }

            // The step name is drawn bold with ". " after it, followed by the comments; the label
            // is hidden when both are blank.
            val comments = SpannableStringBuilder()
            val stepName = if (step.name.isNullOrEmpty()) "" else step.name + ". "
            comments.append(
                context, stepName, R.color.regularText,
                R.dimen.builder_detail_metric, Typeface.BOLD
            )
            comments.append(
                context, step.comments ?: "", R.color.regularText,
                R.dimen.builder_detail_metric
            )

            if (comments.trim().isEmpty()) {
                findViewById<TextView>(R.id.commentLabel).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.commentLabel).text = comments.trim()
            }
        }
        // The label texts and visibilities have just changed, so a new layout pass is requested.
        requestLayout()
    }

    /**
     * DISTANCE shows durationDist; TIME shows the duration string. A leading hour part is dropped
     * when it is zero, but replace removes every "00:", so "00:05:30" becomes "05:30" and
     * "00:00:30" becomes "30".
     */
    private fun createStepMeasurementValue() =
        if (step.durationType == "DISTANCE" && step.durationDist != null) {
            step.durationDist.toString()
        } else if (step.durationType == "TIME" && step.duration != null && step.duration!!.isNotEmpty()) {
            if (step.duration!!.length > 5 && step.duration!!.startsWith("00:")) {
                step.duration!!.replace("00:", "")
            } else {
                step.duration!!
            }
        } else ""

    /**
     * Only distance steps get a unit, placed on a new line below the number.
     */
    private fun createStepMeasurementMetric() =
        if (step.durationType == "DISTANCE" && step.durationDist != null) {
            "\n" + Measurements.Distance.nameOf(step.distUnit).description
        } else ""

    /**
     * True for a target type that contains "threshold", for hr_max, or for a zone-based target;
     * these are the cases that get computed absolute values.
     */
    private fun stepIsPercentOrZone(): Boolean {
        val stepTarget = stepTarget
        return stepTarget != null && (stepTarget.targetType.contains("threshold") ||
                stepTarget.targetType == "hr_max" || stepTarget.zoneBased)
    }

    private fun stepWithoutTarget(): Boolean {
        val stepTarget = stepTarget
        return stepTarget != null && stepTarget.targetType == "open"
    }

    /**
     * Returns the "@ ..." text for the target. Zone targets show the matched zone's description
     * without its last bracketed part, and otherwise fall back to "Zone Index N".
     */
    private fun createStepTitle(): String {
        val stepTarget = stepTarget
        if (stepTarget != null) {
            if (stepTarget.targetType == "open") {
                return localized("msg_no_target")
            }

            if (stepTarget.zoneBased) {
                var stepValue = "Zone Index " + stepTarget.zone
                if (zones.isNotEmpty()) {
                    val selected = zones.filter { zone ->
                        zone.index == stepTarget.zone
                    }

                    if (selected.isNotEmpty()) {
                        // Example: "Zone 2 (4:30 /km)" splits into "Zone 2 " and "4:30 /km)";
                        // dropping the last part leaves "Zone 2 ". A description without "(" gives
                        // an empty list, so the full description is used.
                        val zoneTxt = selected.first().description.split("(").dropLast(1)
                        stepValue = if (zoneTxt.isNotEmpty())
                            zoneTxt.joinToString(" (")
                        else
                            selected.first().description
                    }
                }

                return "@ $stepValue"
            } else {
                val low = stepTarget.targetLow ?: ""
                var high = stepTarget.targetHigh ?: ""
                // Both ends give "@ low - high", one end gives "@ value", and neither gives "@"
                // with the no-target message.
                val stepValue = if (high.isNotEmpty()) {
                    val valText = if (low.isNotEmpty()) "$low - $high" else high
                    "@ $valText"
                } else {
                    val valText = if (low.isEmpty()) localized("msg_no_target") else low
                    "@ $valText"
                }
                // && binds tighter than ||, so team workouts and plain targets get the step type
                // as a prefix. Percent, zone and open targets return the bare value, because their
                // detail line shows the type separately.
                return if (isTeamWorkout || !stepIsPercentOrZone() && !stepWithoutTarget()) "${getStepType()} $stepValue" else stepValue
            }
        }
        return ""
    }

    /**
     * Open and zone targets have no metric; types containing "threshold" use the percentage metric
     * and all others use the target metric.
     */
    private fun createStepTitleMetric(): String {
        val stepTarget = stepTarget
        if (stepTarget != null) {
            if (stepTarget.targetType == "open") {
                return ""
            }
            return if (stepTarget.zoneBased) {
                ""
            } else if (!stepTarget.targetType.contains("threshold")) {
                getTargetMetric(stepTarget)
            } else getPercentageTargetMetric(stepTarget)
        }
        return ""
    }

    /**
     * Pace uses the target's option text, and other types use the localized "builder_" string for
     * the type. In both, "min/" is shortened, so "min/mi" becomes "/mi"; a null option yields an
     * empty string.
     */
    private fun getTargetMetric(target: WorkoutBuilderTarget): String {
        val metric = if (target.targetType == "pace") {
            target.targetOption
        } else {
            getMetricString(target.targetType)
        }
        return metric?.replace("min/", "/") ?: ""
    }

    /**
     * Cycling always appends "_bike" to the type. Otherwise pace-related types keep their type,
     * and the rest use targetOption when it is present or fall back to the type.
     */
    private fun getPercentageTargetMetric(target: WorkoutBuilderTarget): String {
        val goalType = if (isBikeWorkout()) target.targetType + "_bike"
        else if (target.targetType.contains("pace")) target.targetType else
            if (!target.targetOption.isNullOrEmpty()) target.targetOption ?: "" else target.targetType
        return getMetricString(goalType)
    }

    private fun getMetricString(type: String): String {
        return localized("builder_$type")
    }

    private fun isBikeWorkout(): Boolean {
        return sport.lowercase() == "cycling"
    }

    /**
     * A ramp is detected on rootStep, because step may already be its first sub-step. Otherwise
     * the intensity's description is used, then the sport's activity name.
     */
    private fun getStepType(): String {
        if (rootStep.type == "ramp") {
            return localized("msg_ramp")
        }
        return intensity?.description ?: getWorkoutType()
    }

    /**
     * Any sport other than cycling or swimming falls back to the run label.
     */
    private fun getWorkoutType(): String {
        return when (sport.lowercase()) {
            "cycling" -> localized("msg_activity_bike")
            "swimming" -> localized("msg_activity_swim")
            else -> localized("msg_activity_run")
        }
    }

    /**
     * Builds "<type> <low> - <high>" with absolute values derived from the athlete's settings.
     * When no branch produces values, it returns just the step type.
     */
    private fun createStepTitleForPercent(): String {
        val stepTarget = stepTarget
        if (stepTarget != null) {
            // Return the intensity name for percentages
            val stepType = getStepType()
            val tpSettings = this.settings?.settings

            if (stepTarget.targetType.contains("threshold") || stepTarget.targetType == "hr_max") {
                // The step target is a percent add the value to the title
                val low =
                    if (stepTarget.targetLow != null) getIntIfNeeded(stepTarget.targetLow ?: "")
                    else null
                val high =
                    if (stepTarget.targetHigh != null) getIntIfNeeded(stepTarget.targetHigh ?: "")
                    else null

                var lowCalc: String? = null
                var highCalc: String? = null
                var calculate = 0f
                if (stepTarget.targetType.contains("pace")) {
                    calculate = tpSettings?.speed_threshold ?: 0f
                    // Cycling, or a threshold of zero or less, scales linearly: 90% of 40 gives
                    // 36, and a missing threshold gives 0. Otherwise threshold / percent * 100 is
                    // shown as a time, so 300 at 120% gives 250.
                    if (isBikeWorkout() || calculate <= 0) {
                        if (low != null && low.isNotEmpty()) {
                            lowCalc = getIntIfNeeded(((low.toDouble() * calculate) / 100).toString())
                        }
                        if (high != null && high.isNotEmpty()) {
                            highCalc =
                                getIntIfNeeded(((high.toDouble() * calculate) / 100).toString())
                        }
                    } else {
                        if (low != null && low.isNotEmpty()) {
                            lowCalc = getIntIfNeeded(
                                ((calculate / low.toDouble()) * 100).toFloat().toTime(true)
                            )
                        }
                        if (high != null && high.isNotEmpty()) {
                            highCalc = getIntIfNeeded(
                                ((calculate / high.toDouble()) * 100).toFloat().toTime(true)
                            )
                        }
                    }
                } else if (stepTarget.targetType.contains("power")) {
                    // Power is rounded up: 95% of 250 gives 237.5, which ceil turns into 238.
                    calculate = tpSettings?.power_threshold ?: 0f

                    if (low != null && low.isNotEmpty()) {
                        lowCalc = getIntIfNeeded(
                            ceil((low.toDouble() * calculate) / 100).toString()
                        )
                    }
                    if (high != null && high.isNotEmpty()) {
                        highCalc = getIntIfNeeded(
                            ceil((high.toDouble() * calculate) / 100).toString()
                        )
                    }
                } else {
                    // A heart rate target whose option contains "max" scales hr_max; every other
                    // heart rate target scales hr_threshold, with a missing setting giving 0.
                    calculate = if (stepTarget.targetOption?.contains("max") == true) {
                        tpSettings?.hr_max ?: 0f
                    } else {
                        tpSettings?.hr_threshold ?: 0f
                    }
                    if (low != null && low.isNotEmpty()) {
                        lowCalc = getIntIfNeeded(
                            ceil((low.toDouble() * calculate) / 100).toString()
                        )
                    }
                    if (high != null && high.isNotEmpty()) {
                        highCalc = getIntIfNeeded(
                            ceil((high.toDouble() * calculate) / 100).toString()
                        )
                    }
                }
                // Joins the ends as "low - high", or shows whichever end exists; with neither,
                // trim leaves only the step type.
                var highLowText = lowCalc ?: ""
                highLowText = if (highCalc != null)
                    highLowText + (if (highLowText.isNotEmpty()) " - $highCalc" else highCalc)
                else highLowText

                return "$stepType $highLowText".trim()
            } else if (stepTarget.zoneBased && zones.isNotEmpty()) {
                val selected = zones.filter { zone ->
                    zone.index == stepTarget.zone
                }

                if (selected.isNotEmpty()) {
                    var lowValue = getIntIfNeeded(selected[0].low.toString())
                    var highValue = getIntIfNeeded(selected[0].high.toString())
                    if (stepTarget.targetType.contains("pace")) {
                        // The pace unit is taken from the description's last word with ")"
                        // removed.
                        val paceOpt = Measurements.Pace.rawValueOf(
                            selected.first().description.split(" ")
                                .last().replace(")", "")
                        )
                        val low = selected[0].low
                        val high = selected[0].high
                        // The zone bounds are divided by 1000 and read as metres per second.
                        // Cycling shows the converted values to two decimals without swapping the
                        // ends.
                        if (isBikeWorkout()) {
                            lowValue = String.format(
                                "%.2f",
                                Measurements.speedToPace(
                                    low / 1000,
                                    Measurements.Speed.mps.name,
                                    paceOpt.value
                                )
                            )
                            highValue = String.format(
                                "%.2f",
                                Measurements.speedToPace(
                                    high / 1000,
                                    Measurements.Speed.mps.name,
                                    paceOpt.value
                                )
                            )
                        } else {
                            // The slower zone speed gives the higher pace, so the ends swap
                            highValue = getIntIfNeeded(
                                Measurements.speedToPace(
                                    low / 1000,
                                    Measurements.Speed.mps.name, paceOpt.value
                                ).toTime()
                            )
                            lowValue = getIntIfNeeded(
                                Measurements.speedToPace(
                                    high / 1000,
                                    Measurements.Speed.mps.name, paceOpt.value
                                ).toTime()
                            )
                        }
                    }
                    return "$stepType $lowValue - $highValue".trim()
                }
            }
        }
        // Reached for an absent target, a zone target with no zones or no matching zone, and any
        // other type; the title is then just the step type.
        return getStepType()
    }

    /**
     * Returns the unit that goes after createStepTitleForPercent's numbers, so the two must cover
     * the same target kinds.
     */
    private fun createStepTitleForPercentMetric(): String {
        val stepTarget = stepTarget
        if (stepTarget != null) {
            val tpSettings = this.settings?.settings

            if (stepTarget.targetType.contains("threshold") || stepTarget.targetType == "hr_max") {
                val goalValue =
                    if (stepTarget.targetType.contains("pace")) {
                        // Pace percentages use the unit text stored in the athlete's settings, and
                        // an empty string when it is missing.
                        tpSettings?.speed_threshold_type ?: ""
                    } else {
                        if (stepTarget.targetType.contains("power")) {
                            getMetricString("power")
                        } else {
                            getMetricString("hr")
                        }
                    }
                return goalValue.replace("min/", "/")
            } else if (stepTarget.zoneBased && zones.isNotEmpty()) {
                val selected = zones.filter { zone ->
                    zone.index == stepTarget.zone
                }
                if (selected.isNotEmpty()) {
                    var highLowText: String
                    // Pace zones use the description of the unit parsed from the zone text, the
                    // same way as the title; power and heart rate use their localized strings.
                    if (stepTarget.targetType.contains("pace")) {
                        val paceOpt = Measurements.Pace.rawValueOf(
                            selected.first().description.split(" ")
                                .last().replace(")", "")
                        )
                        highLowText = paceOpt.description
                    } else {
                        highLowText = if (stepTarget.targetType.contains("power")) {
                            getMetricString("power")
                        } else {
                            getMetricString("hr")
                        }
                        highLowText = highLowText.replace("min/", "/")
                    }
                    return highLowText
                }
            }
        }
        return ""
    }
}
