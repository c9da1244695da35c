/*
 * A RecyclerView adapter that shows the steps of a workout builder, one row per step, all from the
 * builder_item_view layout. On each bind, ItemViewHolder.bind copies the step and the adapter's
 * settings, sport and team flag into its fields, then picks the main and cadence targets and the
 * matching sport zones. It then fills either a repeat layout (a nested WorkoutBuilderStepView per
 * child step) or a simple layout with target, cadence, name and comments. The private helpers read
 * only those fields, so bind has to set them before it calls any helper.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.append
import com.bradetia.FinalSurge.extensions.getIntIfNeeded
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.toTime
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.models.AthleteSportZone
import com.bradetia.FinalSurge.models.DurationType
import com.bradetia.FinalSurge.models.StepType
import com.bradetia.FinalSurge.models.WorkoutBuilderStep
import com.bradetia.FinalSurge.models.WorkoutBuilderTarget
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.WorkoutBuilderStepView

import java.util.Locale

import kotlinx.android.synthetic.main.builder_item_view.view.*

import org.jetbrains.anko.backgroundDrawable

/**
 * All five properties are mutable. Holders read settings, sport and isTeamWorkout from the adapter
 * each time they bind, so new values appear only in rows bound after the change.
 */
class WorkoutBuilderStepsAdapter(
    var context: Context,
    var steps: List<WorkoutBuilderStep>,
    var settings: AthleteSportSettings?,
    var sport: String,
    var isTeamWorkout: Boolean
) : RecyclerView.Adapter<WorkoutBuilderStepsAdapter.ViewHolder>() {

    /**
     * The abstract bind lets onBindViewHolder pass each step, its position and this adapter
     * without knowing the concrete holder type.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: WorkoutBuilderStep, position: Int, adapter: WorkoutBuilderStepsAdapter)
    }

    override fun getItemCount(): Int {
        return steps.count()
    }

    /**
     * viewType is ignored, so every row inflates the same layout into an ItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = parent.inflate(R.layout.builder_item_view)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The adapter itself is passed so the holder can read the current settings, sport, team
        // flag and step count (the count is used for the divider).
        viewHolder.bind(steps[position], position, this)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * step is the step whose values are displayed. For a ramp it becomes the ramp's first
         * child. rootStep below always keeps the step as it was passed in.
         */
        private lateinit var step: WorkoutBuilderStep
        private lateinit var rootStep: WorkoutBuilderStep
        private lateinit var sport: String
        private var settings: AthleteSportSettings? = null
        private var stepTarget: WorkoutBuilderTarget? = null
        private var cadence: WorkoutBuilderTarget? = null
        private var intensity: StepType? = null
        private var zones: List<AthleteSportZone> = listOf()
        private var isTeamWorkout: Boolean = false

        override fun bind(item: WorkoutBuilderStep, position: Int, adapter: WorkoutBuilderStepsAdapter) {
            itemView.tag = adapterPosition
            step = item
            settings = adapter.settings
            // rootStep is captured before any unwrapping, so getStepType and the ramp background
            // check still see the ramp itself after step is replaced by its child.
            rootStep = step
            isTeamWorkout = adapter.isTeamWorkout
            sport = adapter.sport
            // A ramp shows the durations and targets of its first child. A ramp with no children
            // keeps showing itself.
            if (step.type?.toLowerCase(Locale.ROOT) == "ramp")
                step = step.data?.firstOrNull() ?: step

            // The first non-cadence target drives the title, colors and zones. The first cadence
            // target is shown separately in cadenceLabel.
            stepTarget = step.target?.find { it.targetType != "cadence" }
            cadence = step.target?.find { it.targetType == "cadence" }
            // The zone set is the one whose target equals the main target's type. With no
            // settings, no target or no match the list is empty, and zone titles fall back to
            // "Zone Index n".
            zones = settings?.zones?.find { it.target == stepTarget?.targetType }?.zones ?: emptyList()

            // Only the last row hides its divider.
            itemView.rowDivider.visibility = if (position == adapter.steps.size - 1) View.GONE else View.VISIBLE

            // The duration label is written only when durationType names a DurationType constant,
            // compared without regard to case.
            step.durationType?.let { durationType ->
                DurationType.values().find { it.name.toLowerCase() == durationType.toLowerCase() }?.let {
                    itemView.durationLabel.text = createStepMeasurementValue() + createStepMeasurementMetric()
                    // The icon replaces the text when no value came out. An example is a TIME step
                    // with an empty duration string.
                    itemView.durationImage.visibility = if (itemView.durationLabel.text.isEmpty()) View.VISIBLE else View.GONE
                }
            }

            // A null intensity is compared as an empty string, so it matches no StepType. The row
            // colors are then left unchanged, and getStepType falls back to the sport name.
            this.intensity = StepType.values().find { it.name.toLowerCase() == (step.intensity ?: "").toLowerCase() }
            this.intensity?.let { type ->

                if (rootStep.type == "ramp") {
                    // Pick the diagonal background matching the ramp direction
                    var isDown = true
                    // Missing or non-numeric bounds default to start 0 and end 1, which never
                    // flips the direction. For running pace, low "7:30" becomes 730 and high
                    // "6:00" becomes 600. Pace outside cycling sets isDown to false, and 730 > 600
                    // flips it back to true, so the bottom-right diagonal is used.
                    stepTarget?.let {
                        // Colons are stripped so that times like "7:30" parse as numbers; the
                        // result is only used to compare start with end. A value that still is not
                        // numeric after this falls back to the default.
                        val start = it.targetLow?.replace(":", "")?.toFloatOrNull() ?: 0.0F
                        val end = it.targetHigh?.replace(":", "")?.toFloatOrNull() ?: 1F

                        if (sport != "cycling" && it.targetType == "pace")
                            isDown = false

                        if (start > end)
                            isDown = !isDown
                    }


                    // mutate() gives this row its own copy of the drawable's state. Without it,
                    // the color filter could also tint other views that loaded the same drawable
                    // resource.
                    val drawable = itemView.resources.getDrawable(
                        if (isDown)
                            R.drawable.bottom_right_diagonal_background
                        else
                            R.drawable.bottom_left_diagonal_background
                    ).mutate()

                    // SRC_ATOP paints the step type's color only over the drawable's
                    // non-transparent pixels, so the diagonal shape is kept.
                    drawable.colorFilter = PorterDuffColorFilter(
                        itemView.resources.getColor(type.backgroundColor),
                        PorterDuff.Mode.SRC_ATOP
                    )

                    itemView.typeContainer.backgroundDrawable = drawable
                } else {
                    // Non-ramp steps get a flat background in the same color.
                    itemView.typeContainer.setBackgroundColor(itemView.resources.getColor(type.backgroundColor))
                }
                // The text and icon colors come from the same StepType as the background, so they
                // stay paired with it.
                itemView.durationLabel.setTextColor(itemView.resources.getColor(type.textColor))
                itemView.durationImage.setColorFilter(itemView.resources.getColor(type.textColor))
            }

            // Any non-null repeats value, even zero, switches the row to the repeat layout. A null
            // value takes the run branch for a single step.
            step.repeats?.let { repeats ->
                itemView.repeat_container.removeAllViews()
                // The container is cleared on every bind, so a recycled holder never keeps child
                // views from an earlier group. A group with null data shows only the repeat count.
                step.data?.let { data ->
                    for (i in 0..(data.size-1)) {
                        // Views are added after repeat_container has been cleared, so a recycled
                        // holder shows only the steps of this group.
                        val builderView = WorkoutBuilderStepView(itemView.context)
                        // Each child view receives the whole child list plus its own index, along
                        // with the same settings, sport and team flag as this row.
                        builderView.build(data, settings, i, sport, isTeamWorkout)
                        itemView.repeat_container.addView(builderView)
                    }
                }

                itemView.simpleLayout.visibility = View.GONE
                itemView.advancedLayout.visibility = View.VISIBLE
                // For example, 3 repeats shows "3x".
                itemView.repeatLabel.text = "${repeats}x"
            } ?: run {
                itemView.simpleLayout.visibility = View.VISIBLE
                itemView.advancedLayout.visibility = View.GONE
                itemView.targetLabel.visibility = View.VISIBLE
                // Order matters. An open target is checked first. Team workouts skip the percent
                // and zone conversion. Percent or zone targets show values converted from athlete
                // settings. Every other target shows its raw range.
                if (stepWithoutTarget()) {
                    // For an open target, the detail shows the step type and the target label
                    // shows the localized no-target text produced by createStepTitle.
                    itemView.detailLabel.text = getStepType()
                    itemView.targetLabel.text = createStepTitle()
                } else if (isTeamWorkout) {
                    val mutableString = SpannableStringBuilder()
                    mutableString.append(itemView.context, "${createStepTitle()} ", R.color.colorPrimary, R.dimen.builder_detail)
                    mutableString.append(itemView.context, createStepTitleMetric(), R.color.regularText, R.dimen.builder_detail_metric)
                    itemView.detailLabel.text = mutableString
                    itemView.targetLabel.visibility = View.GONE
                } else if (stepIsPercentOrZone()) {
                    val mutableString = SpannableStringBuilder()
                    mutableString.append(itemView.context, "${createStepTitleForPercent()} ", R.color.colorPrimary, R.dimen.builder_detail)
                    mutableString.append(itemView.context, createStepTitleForPercentMetric(), R.color.regularText, R.dimen.builder_detail_metric)
                    itemView.detailLabel.text = mutableString
                    itemView.targetLabel.text = "${createStepTitle()} ${createStepTitleMetric()}"
                } else {
                    val mutableString = SpannableStringBuilder()
                    mutableString.append(itemView.context, "${createStepTitle()} ", R.color.colorPrimary, R.dimen.builder_detail)
                    mutableString.append(itemView.context, createStepTitleMetric(), R.color.regularText, R.dimen.builder_detail_metric)
                    itemView.detailLabel.text = mutableString
                    itemView.targetLabel.visibility = View.GONE
                }

                // The label is cleared before the cadence check, so a recycled row without a
                // cadence target shows nothing.
                itemView.cadenceLabel.text = ""
                cadence?.let {
                    val metric = when (sport) {
                        "running" -> "spm"
                        "cycling" -> "rpm"
                        else -> ""
                    }

                    // With low 170 and high 180 on a running step this builds ", 170 - 180 spm".
                    // Only one bound gives that value alone. Sports other than running and cycling
                    // get no unit.
                    var target = ""
                    it.targetLow?.let {
                        target = it
                    }
                    it.targetHigh?.let {
                        target = if (target.isNotEmpty()) "$target - $it" else it
                    }
                    if (target.isNotEmpty()) {
                        val mutableString = SpannableStringBuilder()
                        mutableString.append(itemView.context, ", $target ", R.color.colorPrimary, R.dimen.builder_detail)
                        mutableString.append(itemView.context, metric, R.color.regularText, R.dimen.builder_detail_metric)
                        itemView.cadenceLabel.text = mutableString
                    } else
                        itemView.cadenceLabel.text = ""
                }
                // The whole values block is hidden only when both the detail and the cadence text
                // are blank after trimming.
                if (itemView.detailLabel.text.trim().isEmpty() && itemView.cadenceLabel.text.trim().isEmpty()) {
                    itemView.valuesContainer.visibility = View.GONE
                } else {
                    itemView.valuesContainer.visibility = View.VISIBLE
                }

                val mutableString = SpannableStringBuilder()

                // The name gets ". " appended and is bold, then the comments follow. If both are
                // missing the trimmed text is empty and the label is hidden.
                mutableString.append(itemView.context, (if (step.name.isNullOrEmpty()) "" else "${step.name}. "), R.color.regularText, R.dimen.builder_detail_metric, Typeface.BOLD)
                mutableString.append(itemView.context, step.comments ?: "", R.color.regularText, R.dimen.builder_detail_metric)

                if (mutableString.trim().isEmpty())
                    itemView.commentLabel.visibility = View.GONE
                else {
                    itemView.commentLabel.visibility = View.VISIBLE
                    itemView.commentLabel.text = mutableString.trim()
                }
            }
        }

        /**
         * DISTANCE returns durationDist as text. For TIME, a string longer than five characters
         * that starts with "00:" loses every "00:" it contains. "00:05:00" becomes "05:00" and
         * "00:00:30" becomes "30". Any other case returns an empty string.
         */
        private fun createStepMeasurementValue(): String {
            if (step.durationType == "DISTANCE") {
                step.durationDist?.let {
                    return it.toString()
                }
            }

            if (step.durationType == "TIME") {
                step.duration?.let {
                    if (it.isNotEmpty()) {
                        if (it.length > 5 && it.startsWith("00:")) {
                            return it.replace("00:", "")
                        }

                        return it
                    }
                }
            }

            return ""

        }

        /**
         * Only a DISTANCE step with a durationDist gets a unit, and the unit goes on a second line
         * under the value in durationLabel.
         */
        private fun createStepMeasurementMetric(): String {
            if (step.durationType == "DISTANCE") {
                step.durationDist?.let {
                    return "\n${Measurements.Distance.nameOf(step.distUnit).description}"
                }
            }

            return ""
        }

        /**
         * This is true for target types containing "threshold", for exactly "hr_max", and for any
         * zone-based target. Without a main target it is false.
         */
        private fun stepIsPercentOrZone(): Boolean {
            stepTarget?.let {
                return it.targetType.contains("threshold") || it.targetType == "hr_max" || it.zoneBased
            }
            return false
        }

        private fun stepWithoutTarget(): Boolean {
            stepTarget?.let {
                return it.targetType == "open"
            }
            return false
        }

        /**
         * Zone targets show the zone description with its last parenthesized part removed. "Easy
         * (5:00 - 6:00 min/km)" splits on "(" into "Easy " and the rest, so the title is "@ Easy
         * ". A description without "(" is kept whole. Ranges give "@ low - high", "@ high", "@
         * low", or "@" followed by the no-target text. The step type is prepended for team
         * workouts and for targets that are neither percent, zone nor open.
         */
        private fun createStepTitle(): String {
            stepTarget?.let {
                if (it.targetType == "open") {
                    return "msg_no_target".localized()
                }

                if (it.zoneBased) {
                    var description = "Zone Index ${it.zone}"
                    if (zones.any()) {
                        val zone = zones.filter { zone -> zone.index == it.zone }
                        if (zone.any()) {
                            val name = zone[0].description.split("(").dropLast(1)

                            description = if (name.any()) name.joinToString(" (") else zone[0].description
                        }
                    }

                    return "@ $description"
                }

                var start = ""
                it.targetLow?.let {
                    start = it
                }
                var end = ""
                it.targetHigh?.let {
                    end = it
                }

                var target = if (end.isNotEmpty()) "@ ${if (start.isNotEmpty()) "$start - $end" else end}" else "@ ${if (start.isEmpty()) "msg_no_target".localized() else start}"

                return if (isTeamWorkout || (!stepIsPercentOrZone() && !stepWithoutTarget())) "${getStepType()} $target" else target
            }
            return ""
        }

        /**
         * Open and zone-based targets have no unit. Threshold types get the percentage unit, and
         * every other type gets its plain unit.
         */
        private fun createStepTitleMetric(): String {
            stepTarget?.let {
                if (it.targetType == "open") {
                    return ""
                }

                return if (it.zoneBased)
                    ""
                else {
                    if (!it.targetType.contains("threshold"))
                        getTargetMetric(it)
                    else
                        getPercentageTargetMetric(it)
                }
            }
            return ""
        }

        /**
         * Pace uses the target's own option as its unit, and other types use a localized
         * "builder_" key. "min/" is shortened to "/", so "min/km" shows as "/km".
         */
        private fun getTargetMetric(target: WorkoutBuilderTarget): String {
            var option = ""
            if (target.targetType == "pace") {
                option = target.targetOption ?: ""
            } else {
                option = getMetricString(target.targetType)
            }
            return option.replace("min/", "/")
        }

        /**
         * Cycling uses a "<type>_bike" key. Non-pace types prefer a non-empty targetOption. Pace
         * keeps its type.
         */
        private fun getPercentageTargetMetric(target: WorkoutBuilderTarget): String {
            var targetBase = ""

            if (isBikeWorkout()) {
                targetBase = "${target.targetType}_bike"
            } else if (!target.targetType.contains("pace")) {
                targetBase = target.targetOption?.takeIf { it.isNotEmpty() } ?: target.targetType
            } else {
                targetBase = target.targetType
            }

            return getMetricString(targetBase)
        }

        /**
         * All unit keys share the "builder_" prefix before localization.
         */
        private fun getMetricString(type: String?): String {
            return "builder_$type".localized()
        }

        private fun isBikeWorkout(): Boolean {
            return sport.toLowerCase(Locale.ROOT) == "cycling"
        }

        /**
         * The ramp label takes precedence over the child's intensity, because the check uses
         * rootStep.
         */
        private fun getStepType(): String {
            if (rootStep.type == "ramp")
                return "msg_ramp".localized()

            return intensity?.description ?: getWorkoutType()
        }

        /**
         * Sports other than cycling and swimming, including unknown ones, get the run label.
         */
        private fun getWorkoutType(): String {
            return when (sport.toLowerCase(Locale.ROOT)) {
                "running" -> "msg_activity_run".localized()
                "cycling" -> "msg_activity_bike".localized()
                "swimming" -> "msg_activity_swim".localized()
                else -> "msg_activity_run".localized()
            }
        }

        /**
         * This turns percentage targets into absolute values using the athlete's thresholds. Zone
         * targets use the limits of the matching zone instead. When neither applies it returns
         * only the step type.
         */
        private fun createStepTitleForPercent(): String {
            val defaultType = getStepType()
            stepTarget?.let { target ->

                val settings = settings?.settings
                if (target.targetType.contains("threshold") || target.targetType == "hr_max"){
                    var start = target.targetLow?.getIntIfNeeded()?.takeIf { it.isNotEmpty() }
                    var end = target.targetHigh?.getIntIfNeeded()?.takeIf { it.isNotEmpty() }
                    // A missing threshold stays 0, so every converted value becomes 0 rather than
                    // failing.
                    var threshold = 0.0f

                    var startingPoint: String? = null
                    var endingPoint: String? = null

                    if (target.targetType.contains("pace")) {
                        settings?.speed_threshold?.let {
                            threshold = it
                        }

                        // For pace outside cycling, speed_threshold 4.0 and 80% give 4.0 / 80 *
                        // 100 = 5.0, which is then formatted by toTime. Cycling, or a zero
                        // threshold, multiplies instead: 4.0 * 80 / 100 = 3.2.
                        if (!isBikeWorkout() && threshold > 0) {
                            startingPoint = start?.let { "${((threshold / it.toDouble()) * 100).toFloat().toTime().getIntIfNeeded()}" }
                            endingPoint = end?.let { "${((threshold / it.toDouble()) * 100).toFloat().toTime().getIntIfNeeded()}" }
                        } else {
                            startingPoint = start?.let { "${(threshold * it.toDouble() / 100).toString().getIntIfNeeded()}" }
                            endingPoint = end?.let { "${(threshold * it.toDouble() / 100).toString().getIntIfNeeded()}" }
                        }
                    } else if (target.targetType.contains("power")) {
                        settings?.power_threshold?.let {
                            threshold = it
                        }
                        // Power and heart rate round up. 250 W at 88% gives ceil(220.0) = 220, and
                        // 170 bpm at 85% gives ceil(144.5) = 145.
                        startingPoint = start?.let { "${Math.ceil((threshold * it.toDouble()) / 100).toString().getIntIfNeeded()}" }
                        endingPoint = end?.let { "${Math.ceil((threshold * it.toDouble()) / 100).toString().getIntIfNeeded()}" }
                    } else {
                        // Only a targetOption containing "max" uses hr_max. Every other heart-rate
                        // target uses hr_threshold.
                        if (target.targetOption?.contains("max") == true) {
                            settings?.hr_max?.let {
                                threshold = it
                            }
                        } else {
                            settings?.hr_threshold?.let {
                                threshold = it
                            }
                        }
                        startingPoint = start?.let { "${Math.ceil((threshold * it.toDouble()) / 100).toString().getIntIfNeeded()}" }
                        endingPoint = end?.let { "${Math.ceil((threshold * it.toDouble()) / 100).toString().getIntIfNeeded()}" }
                    }

                    // This joins as "start - end", or either value alone. If both are missing the
                    // result trims down to the step type.
                    var passedValue = startingPoint ?: ""
                    endingPoint?.let {
                        passedValue += if (passedValue.isNotEmpty()) " - $it" else  it
                    }

                    return "$defaultType $passedValue".trim()
                }
                else if (target.zoneBased && this.zones.any()) {
                    val zones = this.zones.filter { it.index == target.zone }
                    if (zones.any()) {
                        var startingPoint = zones[0].low.toString().getIntIfNeeded()
                        var endingPoint = zones[0].high.toString().getIntIfNeeded()
                        if (target.targetType.contains("pace")) {
                            // The pace unit is the last word of the zone description without ")",
                            // for example "min/km" from "Easy (5:00 - 6:00 min/km)". The zone
                            // limits are divided by 1000 and passed as metres per second.
                            val unit = Measurements.Pace.rawValueOf(zones.first().description.split(" ").last().replace(")", ""))
                            if (isBikeWorkout()) {
                                startingPoint = String.format("%.2f", Measurements.speedToPace(zones[0].low/1000, Measurements.Speed.mps.name, unit.value))
                                endingPoint = String.format("%.2f", Measurements.speedToPace(zones[0].high/1000, Measurements.Speed.mps.name, unit.value))
                            } else {
                                // For running, the higher speed gives the smaller pace, so the
                                // high limit becomes the start and the low limit the end. Cycling
                                // keeps the order and shows two decimals.
                                endingPoint = Measurements.speedToPace(zones[0].low/1000, Measurements.Speed.mps.name, unit.value).toTime().getIntIfNeeded()
                                startingPoint = Measurements.speedToPace(zones[0].high/1000, Measurements.Speed.mps.name, unit.value).toTime().getIntIfNeeded()
                            }
                        }

                        return "$defaultType $startingPoint - $endingPoint".trim()
                    }
                }
            }

            // This is reached when there is no target, the zone list is empty, no zone has the
            // target's index, or the target is neither a percent nor a zone type.
            return defaultType
        }

        /**
         * This supplies the unit shown after createStepTitleForPercent's values, and the two
         * functions branch the same way. Pace uses the settings' speed_threshold_type. Zone pace
         * uses the description of the unit parsed from the zone description. Power and heart rate
         * use localized keys.
         */
        private fun createStepTitleForPercentMetric(): String {
            stepTarget?.let { target ->
                val settings = settings?.settings
                if (target.targetType.contains("threshold") || target.targetType == "hr_max") {
                    return when {
                        target.targetType.contains("pace") -> {
                            settings?.speed_threshold_type ?: ""
                        }
                        target.targetType.contains("power") -> {
                            getMetricString("power")
                        }
                        else -> {
                            getMetricString("hr")
                        }
                    }.replace("min/", "/")
                } else if (target.zoneBased && this.zones.any()) {
                    val zones = this.zones.filter { it.index == target.zone }
                    if (zones.any()) {

                        if (target.targetType.contains("pace")) {
                            return Measurements.Pace.rawValueOf(zones.first().description.split(" ").last().replace(")", "")).description
                        } else {
                            return when {
                                target.targetType.contains("power") -> {
                                    getMetricString("power")
                                }
                                else -> {
                                    getMetricString("hr")
                                }
                            }.replace("min/", "/")
                        }
                    }
                }
            }
            return ""
        }
    }
}
