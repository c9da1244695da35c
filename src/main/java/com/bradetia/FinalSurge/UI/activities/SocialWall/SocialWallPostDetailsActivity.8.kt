package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.activities.Browser.BrowserActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.loadImageCenterCrop
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.extensions.shortenLinks
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.TextViews.MeasureTextView
import com.bradetia.FinalSurge.views.WorkoutLapsView
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.roundToInt

/**
 * Post details screen. Fills the workout header, the planned and completed
 * figures, the feel and effort marks, the metric rows, the map and the laps
 * list of a shared workout.
 */
class SocialWallPostDetailsActivity : KotlinBaseActivity() {
    private var updatePostFromApi: Boolean = false
    private var postId: Int = -1
    private var user: User? = null

    private fun sharedWorkoutSetup(workout: Workout, mCurrentWorkoutKey: String, scopeKey: String, scope: String, post: SocialWallPost?) {
        //load the fields - workoutDetail
        findViewById<LinearLayout>(R.id.postWorkoutData).setVisibility(View.VISIBLE);
        val activity = workout.activities?.first()

        // Activity image
        val icons = resources.obtainTypedArray(R.array.workoutTypeIcons)
        // activityTypeIcon is 1-based while the typed array is 0-based, so 1 maps to index 0. The
        // !! on activityTypeIcon also throws when activities is null or empty, because activity is
        // then null; first() itself throws on an empty list.
        findViewById<ImageView>(R.id.workoutIcon).setImageDrawable(ContextCompat.getDrawable(this, icons.getResourceId(activity?.activityTypeIcon!! - 1, 0)))
        icons.recycle()

        //SubType
        val subTypeName = if (activity.activitySubTypeName!!.isEmpty()) "" else " - ${activity.activitySubTypeName}"
        findViewById<TextView>(R.id.workoutTitle).text = String.format("%s%s", activity.activityTypeName, subTypeName);

        //Activity Name
        findViewById<TextView>(R.id.screenTitle).text = activity.activityTypeName

        //Subtype Name
        if (activity.activitySubTypeName == null || activity.activitySubTypeName!!.length <= 0)
            findViewById<TextView>(R.id.workoutSubName).text = ""
        else
            findViewById<TextView>(R.id.workoutSubName).text = " - ${activity.activitySubTypeName}"

        // Activity time date
        findViewById<TextView>(R.id.screenSubTitle)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.screenSubTitle)?.text = DateUtils.formatVitalsDate(workout.workoutDate)

        findViewById<LinearLayout>(R.id.workoutDescriptionEllipsis)?.visibility = View.GONE
        // Visibility checks for null only, but text is set only when non-empty. An empty post text
        // therefore leaves the view visible with whatever text it held before.
        findViewById<MeasureTextView>(R.id.workoutDescription).visibility = if (post?.text != null) View.VISIBLE else View.GONE
        if (!post?.text.isNullOrEmpty()) {
            findViewById<MeasureTextView>(R.id.workoutDescription).text = post?.text()
            shortenLinks(findViewById<MeasureTextView>(R.id.workoutDescription), post?.text()!!)
        }

        if (!activity.plannedCompletedDataExists())
            findViewById<LinearLayout>(R.id.preview_versus_info).setVisibility(View.GONE)
        else {
            findViewById<LinearLayout>(R.id.preview_versus_info).setVisibility(View.VISIBLE)
            if (activity.plannedAmount == null) {
                findViewById<TextView>(R.id.planned_distance).setText("-")
                // A missing value shows "-", and the cell is centred vertically because it has no
                // unit label under it.
                setTextViewCenterVertical(findViewById<TextView>(R.id.planned_distance))
            } else {
                findViewById<TextView>(R.id.planned_distance).setText(String.format("%.2f", activity.plannedAmount))
                findViewById<TextView>(R.id.planned_distance_metric).setText(Measurements.Distance.nameOf(activity.plannedAmountType).getDescription())
            }

            if (activity.plannedDuration == null) {
                findViewById<TextView>(R.id.planned_duration).setText("-")
                setTextViewCenterVertical(findViewById<TextView>(R.id.planned_duration))
            } else {
                // Duration is truncated to whole units by toInt() before formatting. The map's
                // "time" and "type" keys supply the value and its unit name.
                val myTime: Map<String, String> = DateUtils.getTimeStringWithType(activity.plannedDuration!!.toInt())
                findViewById<TextView>(R.id.planned_duration).setText(myTime["time"])
                findViewById<TextView>(R.id.planned_duration_metric).setText(Measurements.Time.nameOf(myTime["type"]).getDescription())
            }

            if (activity.plannedPaceDisplay == null) {
                findViewById<TextView>(R.id.planned_pace).setText("-")
                setTextViewCenterVertical(findViewById<TextView>(R.id.planned_pace))
            } else {
                findViewById<TextView>(R.id.planned_pace).setText(activity.plannedPaceDisplay)
                findViewById<TextView>(R.id.planned_pace_metric).setText(Measurements.Pace.rawValueOf(activity.plannedPaceDisplayType).getDescription())
            }

            if (activity.amount == null) {
                findViewById<TextView>(R.id.completed_distance).setText("-")
                setTextViewCenterVertical(findViewById<TextView>(R.id.completed_distance))
            } else {
                findViewById<TextView>(R.id.completed_distance).setText(String.format("%.2f", activity.amount))
                findViewById<TextView>(R.id.completed_distance_metric).setText(Measurements.Distance.nameOf(activity.amountType).getDescription())
            }

            if (activity.duration == null) {
                findViewById<TextView>(R.id.completed_duration).setText("-")
                setTextViewCenterVertical(findViewById<TextView>(R.id.completed_duration))
            } else {
                val myTime: Map<String, String> = DateUtils.getTimeStringWithType(activity.duration!!.toInt())
                findViewById<TextView>(R.id.completed_duration).setText(myTime["time"])
                findViewById<TextView>(R.id.completed_duration_metric).setText(Measurements.Time.nameOf(myTime["type"]).getDescription())
            }

            if (activity.paceDisplay == null) {
                findViewById<TextView>(R.id.completed_pace).setText("-")
                setTextViewCenterVertical(findViewById<TextView>(R.id.completed_pace))
            } else {
                // When there is no stored user, or the user's unit setting is missing, imperial
                // units are assumed. p may be null, which leaves the pace views empty.
                val p = activity.workoutPaceConverted(userRepository.user?.useImperialUnits() ?: true)
                findViewById<TextView>(R.id.completed_pace).setText(p?.amount)
                findViewById<TextView>(R.id.completed_pace_metric).setText(p?.amountType)
            }
        }

        if (workout.felt == null && workout.effort == null)
            findViewById<LinearLayout>(R.id.preview_mark_info).setVisibility(View.GONE)
        else {
            findViewById<LinearLayout>(R.id.preview_mark_info).setVisibility(View.VISIBLE)
            if (workout.felt == null) {
                // With no felt value the icon's background shape is tinted with the "none" effort
                // colour and its stroke is removed. This cast needs the feel_icon background to be
                // a GradientDrawable.
                val t = resources.getIntArray(R.array.effortColors)[0]
                val bgShape = findViewById<ImageView>(R.id.feel_icon).background as GradientDrawable
                bgShape.setColor(t)
                bgShape.setStroke(0, 0)
                findViewById<TextView>(R.id.feel_text).setText("-")
            } else {
                val array = resources.obtainTypedArray(R.array.feltIcons)
                // felt is 1-based like the icon index, so felt 1 selects feltIcons[0] and
                // feltText[0]. A value of 0 or one past the array end throws.
                val resId = array.getResourceId(workout.felt!! - 1, 0)
                findViewById<ImageView>(R.id.feel_icon).setImageResource(resId)
                findViewById<TextView>(R.id.feel_text).setText(localized(resources.getStringArray(R.array.feltText)[workout.felt!! - 1]))
            }

            // An effort of 0 counts the same as a missing one and falls through to the "none"
            // branch.
            if (workout.effort != null && workout.effort != 0) {
                // The effortColors index is the raw effort, while effortText uses effort - 1.
                // Index 0 of effortColors is the "none" colour used below, so the array needs one
                // more entry than effortText.
                val t = resources.getIntArray(R.array.effortColors)[workout.effort!!]
                findViewById<CircleImageView>(R.id.effort_background).setColorFilter(t, PorterDuff.Mode.SRC_IN)
                findViewById<TextView>(R.id.effort_text).setText(localized(resources.getStringArray(R.array.effortText)[workout.effort!! - 1]))
                findViewById<TextView>(R.id.effort_mark).setText(workout.effort!!.toString())
                findViewById<TextView>(R.id.effort_mark).setTextColor(Helpers.getColor(this, R.color.white))
            } else {
                val t = resources.getIntArray(R.array.effortColors)[0]
                findViewById<CircleImageView>(R.id.effort_background).setColorFilter(t, PorterDuff.Mode.SRC_IN)
                findViewById<TextView>(R.id.effort_text).setText(localized("msg_none"))
                findViewById<TextView>(R.id.effort_mark).setText("0")
                findViewById<TextView>(R.id.effort_mark).setTextColor(Helpers.getColor(this, R.color.white))
            }
        }

        if (!activity.metricsDataExists())
            findViewById<LinearLayout>(R.id.preview_avg_info).setVisibility(View.GONE)
        else {
            findViewById<LinearLayout>(R.id.preview_avg_info).setVisibility(View.VISIBLE)

            //HR average and Max
            if (activity.hrAvg == null && activity.hrMax == null)
                findViewById<LinearLayout>(R.id.metrics_row_hr).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_hr).setVisibility(View.VISIBLE)
                if (activity.hrAvg == null) {
                    findViewById<TextView>(R.id.hr_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.hr_amount))
                } else {
                    findViewById<TextView>(R.id.hr_amount).setText(activity.hrAvg.toString())
                    findViewById<TextView>(R.id.hr_metric).setText(Measurements.Other.heartRate.getDescription())
                }
                if (activity.hrMax == null) {
                    findViewById<TextView>(R.id.hr_max_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.hr_max_amount))
                } else {
                    findViewById<TextView>(R.id.hr_max_amount).setText(activity.hrMax.toString())
                    findViewById<TextView>(R.id.hr_max_metric).setText(Measurements.Other.heartRate.getDescription())
                }
            }

            // Power Average and Max
            if (activity.powerAvg == null && activity.powerMax == null)
                findViewById<LinearLayout>(R.id.metrics_row_power).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_power).setVisibility(View.VISIBLE)
                if (activity.powerAvg == null) {
                    findViewById<TextView>(R.id.power_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_amount))
                } else {
                    findViewById<TextView>(R.id.power_amount).setText(activity.powerAvg.toString())
                    findViewById<TextView>(R.id.power_metric).setText(Measurements.Other.power.getDescription())
                }
                if (activity.powerMax == null) {
                    findViewById<TextView>(R.id.power_max_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_max_amount))
                } else {
                    findViewById<TextView>(R.id.power_max_amount).setText(activity.powerMax.toString())
                    findViewById<TextView>(R.id.power_max_metric).setText(Measurements.Other.power.getDescription())
                }
            }

            //Weighted and 30sec
            if (activity.weightedPower == null && activity.meanmaxPower30 == null)
                findViewById<LinearLayout>(R.id.metrics_row_weighted).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_weighted).setVisibility(View.VISIBLE)
                if (activity.weightedPower == null) {
                    findViewById<TextView>(R.id.power_weighted_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_weighted_amount))
                } else {
                    findViewById<TextView>(R.id.power_weighted_amount).setText(activity.weightedPower.toString())
                    findViewById<TextView>(R.id.power_weighted_metric).setText(Measurements.Other.power.getDescription())
                }
                if (activity.meanmaxPower30 == null) {
                    findViewById<TextView>(R.id.power_30_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_30_amount))
                } else {
                    findViewById<TextView>(R.id.power_30_amount).setText(activity.meanmaxPower30.toString())
                    findViewById<TextView>(R.id.power_30_metric).setText(Measurements.Other.power.getDescription())
                }
            }
            //Intensity and Variability
            if (activity.intensity == null && activity.variability == null)
                findViewById<LinearLayout>(R.id.metrics_row_intensity).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_intensity).setVisibility(View.VISIBLE)
                if (activity.intensity == null) {
                    findViewById<TextView>(R.id.intensity_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.intensity_amount))
                } else {
                    findViewById<TextView>(R.id.intensity_amount).setText(activity.intensity.toString())
                    findViewById<TextView>(R.id.intensity_metric).setText("")
                }
                if (activity.variability == null) {
                    findViewById<TextView>(R.id.power_variability_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_variability_amount))
                } else {
                    findViewById<TextView>(R.id.power_variability_amount).setText(activity.variability.toString())
                    findViewById<TextView>(R.id.power_variability_metric).setText("")
                }
            }
            //Cadence Avg and Cadence Max
            if (activity.cadenceAvg == null && activity.cadenceMax == null)
                findViewById<LinearLayout>(R.id.metrics_row_cadence).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_cadence).setVisibility(View.VISIBLE)
                if (activity.cadenceAvg == null) {
                    findViewById<TextView>(R.id.cadence_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.cadence_amount))
                } else {
                    findViewById<TextView>(R.id.cadence_amount).setText(activity.cadenceAvg.toString())
                    findViewById<TextView>(R.id.cadence_metric).setText(Measurements.Other.cadence.getDescription())
                }
                if (activity.cadenceMax == null) {
                    findViewById<TextView>(R.id.cadence_max_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.cadence_max_amount))
                } else {
                    findViewById<TextView>(R.id.cadence_max_amount).setText(activity.cadenceMax.toString())
                    findViewById<TextView>(R.id.cadence_max_metric).setText(Measurements.Other.cadence.getDescription())
                }
            }
            //Elevation Gain and Elevation Loss
            if (activity.elevationGainDisplay == null && activity.elevationLossDisplay == null)
                findViewById<LinearLayout>(R.id.metrics_row_elevation).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_elevation).setVisibility(View.VISIBLE)
                if (activity.elevationGainDisplay == null) {
                    findViewById<TextView>(R.id.elevation_gain_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.elevation_gain_amount))
                } else {
                    findViewById<TextView>(R.id.elevation_gain_amount).setText(activity.elevationGainDisplay)
                    findViewById<TextView>(R.id.elevation_gain_metric).setText(Measurements.Distance.nameOf(activity.elevationGainDisplayType).getDescription())
                }
                if (activity.elevationLossDisplay == null) {
                    findViewById<TextView>(R.id.elevation_loss_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.elevation_loss_amount))
                } else {
                    findViewById<TextView>(R.id.elevation_loss_amount).setText(activity.elevationLossDisplay)
                    findViewById<TextView>(R.id.elevation_loss_metric).setText(Measurements.Distance.nameOf(activity.elevationLossDisplayType).getDescription())
                }
            }

            //Calories
            if (activity.calories == null)
                findViewById<LinearLayout>(R.id.metrics_row_calories).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_calories).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.calories_amount).setText(activity.calories.toString())
                findViewById<TextView>(R.id.calories_metric).setText(Measurements.Other.cal.getDescription())
            }
        }

        //Running Dynamic Section
        if (activity.runningDynamicDataExist()) {
            findViewById<LinearLayout>(R.id.preview_running_dynamic_data).setVisibility(View.VISIBLE)

            if (activity.verticalOscillationAvg == null && activity.strideLengthAvg == null)
                findViewById<LinearLayout>(R.id.metrics_row_avg_vertical_oscillation_and_stride_length).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_avg_vertical_oscillation_and_stride_length).setVisibility(View.VISIBLE)
                if (activity.verticalOscillationAvg == null) {
                    findViewById<TextView>(R.id.avg_vertical_oscillation_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.avg_vertical_oscillation_amount))
                } else {
                    val f = Measurements.calculateDistance(activity.verticalOscillationAvg, Measurements.Distance.mm.name, Measurements.Distance.cm.name)
                    // Converts millimetres to centimetres and keeps two decimals. Example: 85 mm
                    // gives 8.5 cm.
                    findViewById<TextView>(R.id.avg_vertical_oscillation_amount).text = ((f * 100.0).roundToInt() / 100.0).toString()
                    findViewById<TextView>(R.id.avg_vertical_oscillation_metric).setText(Measurements.Distance.cm.getDescription())
                }
                if (activity.strideLengthAvg == null) {
                    findViewById<TextView>(R.id.stride_length_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.stride_length_amount))
                } else {
                    val f = Measurements.calculateDistance(activity.strideLengthAvg, Measurements.Distance.mm.name, Measurements.Distance.m.name)
                    // Millimetres to metres with two decimals. Example: 1234 mm gives 1.234 m and
                    // is shown as 1.23.
                    findViewById<TextView>(R.id.stride_length_amount).text = ((f * 100.0).roundToInt() / 100.0).toString()
                    findViewById<TextView>(R.id.stride_length_metric).setText(Measurements.Distance.m.getDescription())
                }
            }

            if (activity.groundContactTimeAvg == null && activity.verticalRationAvg == null)
                findViewById<LinearLayout>(R.id.metrics_row_vertical_ration_and_avg_ground_contact_time).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_vertical_ration_and_avg_ground_contact_time).setVisibility(View.VISIBLE)
                if (activity.verticalRationAvg == null) {
                    findViewById<TextView>(R.id.vertical_ration_avg_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.vertical_ration_avg_amount))
                } else {
                    // Keeps one decimal. Example: 7.86 becomes 78.6 after * 10, rounds to 79, and
                    // shows as 7.9.
                    findViewById<TextView>(R.id.vertical_ration_avg_amount).setText((((activity.verticalRationAvg!! * 10.0).roundToInt() / 10.0).toString()))
                    findViewById<TextView>(R.id.vertical_ration_avg_metric).setText(Measurements.Other.percent.value)
                }
                if (activity.groundContactTimeAvg == null) {
                    findViewById<TextView>(R.id.ground_contact_time_avg_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.ground_contact_time_avg_amount))
                } else {
                    findViewById<TextView>(R.id.ground_contact_time_avg_amount).setText((activity.groundContactTimeAvg!!.roundToInt().toString()))
                    findViewById<TextView>(R.id.ground_contact_time_avg_metric).setText(Measurements.Time.ms.getDescription())
                }
            }

            if (activity.groundContactBalanceAvg == null)
                findViewById<LinearLayout>(R.id.metrics_row_ground_contact_balance).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_ground_contact_balance).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.ground_contact_balance_avg_amount_left).setText(((activity.groundContactBalanceAvg!! * 10.0).roundToInt() / 10.0).toString())
                findViewById<TextView>(R.id.ground_contact_balance_avg_metric_left).setText(Measurements.Other.percent.value)
                // The right side is 100 minus the rounded left value, so the two always add up to
                // 100. Example: 49.96 rounds to 50.0 on the left and gives 50.0 on the right.
                findViewById<TextView>(R.id.ground_contact_balance_avg_amount_right).setText((100.0 - ((activity.groundContactBalanceAvg!! * 10.0).roundToInt() / 10.0)).toString())
                findViewById<TextView>(R.id.ground_contact_balance_avg_metric_right).setText(Measurements.Other.percent.value)
            }

            if (activity.formPower == null && activity.legSpring == null)
                findViewById<LinearLayout>(R.id.metrics_row_form_power_and_length_spring).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_form_power_and_length_spring).setVisibility(View.VISIBLE)
                if (activity.formPower == null) {
                    findViewById<TextView>(R.id.form_power_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.form_power_amount))
                } else {
                    findViewById<TextView>(R.id.form_power_amount).setText((((activity.formPower!! * 10.0).roundToInt() / 10.0).toString()))
                    findViewById<TextView>(R.id.form_power_metric).setText(Measurements.Other.power.getDescription())
                }
                if (activity.legSpring == null) {
                    findViewById<TextView>(R.id.leg_spring_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.leg_spring_amount))
                } else {
                    findViewById<TextView>(R.id.leg_spring_amount).setText(((activity.legSpring!! * 10.0).roundToInt() / 10.0).toString())
                    findViewById<TextView>(R.id.leg_spring_metric).setText(Measurements.Other.knm.getDescription())
                }
            }

            findViewById<LinearLayout>(R.id.button_info_running_metrics).setOnClickListener {
                BrowserActivity.launchBrowserScreen(this@SocialWallPostDetailsActivity, "msg_running_dynamics", "https://app-docs.example/app/runningdynamics")
            }
        } else findViewById<LinearLayout>(R.id.preview_running_dynamic_data).setVisibility(View.GONE)

        //Map
        if (workout.mapURL == null) findViewById<ImageView>(R.id.workoutMap).setVisibility(View.GONE)
        else {
            findViewById<ImageView>(R.id.workoutMap).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.workoutMap)?.loadImageCenterCrop(workout.mapURL!!)
            findViewById<ImageView>(R.id.workoutMap).setOnClickListener {
                startActivity(SocialWallMapPreviewActivity.intentMapPreviewActivity(this@SocialWallPostDetailsActivity, mCurrentWorkoutKey, scopeKey, scope))
            }
        }

        //Laps
        findViewById<LinearLayout>(R.id.laps_list).removeAllViews()
        if (activity.laps == null || activity.laps!!.size == 0)
            findViewById<LinearLayout>(R.id.preview_laps_info).setVisibility(View.GONE)
        else {
            findViewById<LinearLayout>(R.id.preview_laps_info).setVisibility(View.VISIBLE)

            // The divider above the laps is hidden when the map is shown. This relies on the map
            // block above having already set the map's visibility.
            if (findViewById<ImageView>(R.id.workoutMap).visibility == View.VISIBLE)
                findViewById<View>(R.id.preview_laps_info_divider).visibility = View.GONE
            else
                findViewById<View>(R.id.preview_laps_info_divider).visibility = View.VISIBLE

            findViewById<TextView>(R.id.lap_number).text = localized("msg_lap")
            // The distance header takes its unit from the first lap only, so every lap is taken to
            // share that unit.
            findViewById<TextView>(R.id.lap_distance).text = "${localized("msg_dist")} ${Measurements.Distance.nameOf(activity.laps?.get(0)?.amountType).getDescription()}"
            findViewById<TextView>(R.id.lap_time).text = localized("msg_time")
            findViewById<TextView>(R.id.lap_pace).text = localized("msg_pace")
            // Heart rate and power headers are blanked when the activity has no average, to match
            // the lap rows that have no such value.
            if (activity.hrAvg == null) findViewById<TextView>(R.id.lap_hr).text = ""
            else findViewById<TextView>(R.id.lap_hr).text = localized("msg_avg_hr")
            if (activity.powerAvg == null) findViewById<TextView>(R.id.lap_power).text = ""
            else findViewById<TextView>(R.id.lap_power).text = localized("msg_avg_pwr")
            val imperial: Boolean = userRepository.user?.useImperialUnits() ?: true
            for (i in 0 until activity.laps?.size!!) {
                //Workout Lap
                val workoutLapsRow = WorkoutLapsView(this, activity.laps?.get(i), 0, activity, !imperial)
                // Odd-numbered rows get a light background so the lap rows alternate in shade.
                if (i % 2 != 0) workoutLapsRow.setBackgroundColor(Color.parseColor("#F9F9F9"))
                findViewById<LinearLayout>(R.id.laps_list).addView(workoutLapsRow)
            }
        }

        //Show everything
        findViewById<ScrollView>(R.id.postContent)?.let {
            // The content fades in only after every section is filled, and the preload image is
            // then hidden.
            setVisibilityWithAnimation(it, View.VISIBLE)
        }
        findViewById<ImageView>(R.id.sharedWorkoutPreload)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Centres a placeholder cell vertically in its RelativeLayout. If the view's parent uses other
     * layout params, the cast fails, the error is logged, and the layout is left as it was.
     */
    private fun setTextViewCenterVertical(textView: TextView) {
        try {
            val layoutParams = textView.layoutParams as RelativeLayout.LayoutParams
            // -1 is RelativeLayout.TRUE, which turns the rule on.
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1)
            textView.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The extra keys must match the ones the screen reads on start. updatePostFromApi defaults
         * to false, so the post is not refreshed from the API unless asked.
         */
        fun startScreen(context: Context, postId: Int, wallId: Int, updatePostFromApi: Boolean = false) {
            val intent = Intent(context, SocialWallPostDetailsActivity::class.java)
            intent.putExtra("postId", postId)
            intent.putExtra("socialWallId", wallId)
            intent.putExtra("updatePostFromApi", updatePostFromApi)
            context.startActivity(intent)
        }

        /**
         * Builds the same extras as startScreen but returns the intent for the caller to launch.
         */
        fun getSocialWallPostDetailsScreenIntent(context: Context, postId: Int, wallId: Int, updatePostFromApi: Boolean = false): Intent {
            val intent = Intent(context, SocialWallPostDetailsActivity::class.java)
            intent.putExtra("postId", postId)
            intent.putExtra("socialWallId", wallId)
            intent.putExtra("updatePostFromApi", updatePostFromApi)
            return intent
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_social_wall_post_details
    }

    /**
     * The new intent is stored before setActivity runs so that the screen reloads from the latest
     * post's extras rather than the first one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        setActivity()
    }
}
