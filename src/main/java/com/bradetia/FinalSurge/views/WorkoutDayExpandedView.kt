/*
 * Fills an expanded workout-day card from a Workout and the first Activity in its list, showing
 * only the parts that have data. The constructor inflates a fixed layout into this view and sets
 * its static labels once. After that, each setupData call walks the sections from top to bottom:
 * text, location with a geocoded static map, planned versus completed, felt and effort, averaged
 * metrics, running dynamics, route map, laps and notes. Several dividers are shown or hidden by
 * reading the visibility already set on earlier sections, so the order of the sections inside
 * setupData matters. The only state held between calls is the Geocoder; everything else is read
 * back from the inflated views on each call.
 */
package com.bradetia.FinalSurge.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.location.Geocoder
import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mapbox.api.staticmap.v1.MapboxStaticMap
import com.mapbox.api.staticmap.v1.models.StaticMarkerAnnotation
import com.mapbox.geojson.Point
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Browser.BrowserActivity
import com.bradetia.FinalSurge.UI.adapters.WorkoutDayAdapter
import com.bradetia.FinalSurge.extensions.loadImageCenterCrop
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.Lap
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.Measurements.Distance
import com.bradetia.FinalSurge.util.Measurements.Other
import com.bradetia.FinalSurge.util.Measurements.Pace
import com.bradetia.FinalSurge.util.Measurements.Time

import de.hdodenhof.circleimageview.CircleImageView

import io.realm.RealmList

import kotlin.math.roundToInt

class WorkoutDayExpandedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Created once from the construction context and reused by every setupData call to look up
     * addresses. It is nullable and always called through ?., so if it were null the lookup would
     * yield null and the map image would simply stay hidden.
     */
    private var geocoder: Geocoder? = Geocoder(context)

    init {
        // attachToRoot is true, so the inflated children become direct descendants of this view;
        // every findViewById in this class depends on that. The labels below are set only here, at
        // construction, and are never refreshed by setupData.
        LayoutInflater.from(context).inflate(R.layout.item_day_expanded_view, this, true)
        findViewById<TextView>(R.id.workout_loc_label).text = localized("msg_workout_location")
        findViewById<TextView>(R.id.planned_label).text = localized("msg_planned")
        findViewById<TextView>(R.id.completed_label).text = localized("msg_completed")
        findViewById<TextView>(R.id.distance_label).text = localized("msg_distance")
        findViewById<TextView>(R.id.duration_label).text = localized("msg_duration")
        findViewById<TextView>(R.id.pace_label).text = localized("msg_pace")
        findViewById<TextView>(R.id.felt_label).text = localized("msg_how_felt")
        findViewById<TextView>(R.id.effort_label).text = localized("msg_perceived_effort")
        findViewById<TextView>(R.id.avg_hr_label).text = localized("msg_avg_hr")
        findViewById<TextView>(R.id.max_hr_label).text = localized("msg_max_hr")
        findViewById<TextView>(R.id.avg_power_label).text = localized("msg_avg_power")
        findViewById<TextView>(R.id.max_power_label).text = localized("msg_max_power")
        findViewById<TextView>(R.id.weighted_label).text = localized("msg_weighted_power")
        findViewById<TextView>(R.id.power30_label).text = localized("msg_avg_power30")
        findViewById<TextView>(R.id.intensity_label).text = localized("msg_intensity")
        findViewById<TextView>(R.id.variability_label).text = localized("msg_power_variability")
        findViewById<TextView>(R.id.avg_cadence_label).text = localized("msg_avg_cadence")
        findViewById<TextView>(R.id.max_cadence_label).text = localized("msg_max_cadence")
        findViewById<TextView>(R.id.gain_label).text = localized("msg_elevation_gain")
        findViewById<TextView>(R.id.loss_label).text = localized("msg_elevation_loss")
        findViewById<TextView>(R.id.calories_label).text = localized("msg_calories_burned")
        findViewById<TextView>(R.id.rd_label).text = localized("msg_running_dynamics")
        findViewById<TextView>(R.id.avg_osc_label).text = localized("msg_avg_oscillation")
        findViewById<TextView>(R.id.avg_stride_label).text = localized("msg_avg_stride_length")
        findViewById<TextView>(R.id.avg_ratio_label).text = localized("msg_avg_vertical_ratio")
        findViewById<TextView>(R.id.avg_ground_label).text = localized("msg_avg_ground_time")
        findViewById<TextView>(R.id.avg_balance_left_label).text = localized("msg_avg_ground_balance")
        findViewById<TextView>(R.id.avg_balance_right_label).text = localized("msg_max_ground_balance")
        findViewById<TextView>(R.id.form_power_label).text = localized("msg_form_power")
        findViewById<TextView>(R.id.leg_spring_label).text = localized("msg_leg_spring")
        findViewById<TextView>(R.id.notes_label).text = localized("msg_post_workout_notes")
    }

    /**
     * A link span that keeps the click behaviour and the link colour applied by URLSpan but draws
     * no underline. removeUnderlines swaps it in for plain URLSpans.
     */
    class URLSpanNoUnderline(p_Url: String) : URLSpan(p_Url) {
        override fun updateDrawState(p_DrawState: TextPaint) {
            // super must run first, because URLSpan's own drawing step turns underlining on; the
            // next line then switches it off.
            super.updateDrawState(p_DrawState)
            p_DrawState.isUnderlineText = false
        }
    }

    /**
     * Replaces each URLSpan in the given text with a URLSpanNoUnderline that has the same URL and
     * covers the same start and end. The text is changed in place, so the TextView that owns it
     * shows the result without another setText.
     */
    private fun removeUnderlines(p_Text: Spannable) {
        // getSpans returns an array taken before the loop starts, so the replacement spans added
        // inside the loop are not visited again. Text with no links gives an empty array and
        // nothing changes.
        for (span in p_Text.getSpans(0, p_Text.length, URLSpan::class.java)) {
            val start = p_Text.getSpanStart(span)
            val end = p_Text.getSpanEnd(span)
            p_Text.removeSpan(span)
            val urlSpanNoUnderline = URLSpanNoUnderline(span.url)
            // The new span reuses the old start and end offsets, so the link covers exactly the
            // same characters as before.
            p_Text.setSpan(urlSpanNoUnderline, start, end, 0)
        }
    }

    /**
     * Adds CENTER_VERTICAL to a TextView's RelativeLayout params, so that a lone "-" placeholder
     * sits in the middle of its cell. Any failure, such as a ClassCastException when the parent is
     * not a RelativeLayout, is caught and ignored, and the view keeps its current params. The rule
     * is never removed anywhere in this class, so once it is added it stays on that TextView
     * through later calls.
     */
    private fun setTextViewCenterVertical(textView: TextView) {
        try {
            val params = textView.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            textView.layoutParams = params
        } catch (e: Exception) {}
    }

    /**
     * Binds one workout into every section. Each section gets an explicit VISIBLE or GONE on each
     * call, and the lap list is cleared first, so calling it again with another workout overwrites
     * the earlier state rather than adding to it. isImperial picks imperial or metric units for
     * the completed pace, the elevation values and the laps. mListener may be null; a tap on the
     * map then does nothing.
     */
    @SuppressLint("SetTextI18n")
    fun setupData(
        item: Workout,
        mListener: WorkoutDayAdapter.ViewListener?,
        isImperial: Boolean
    ) {

        // Captured here so the map click listener set further down reports this workout's key.
        val key = item.key

        val modelActivity: Activity?
        val activities: RealmList<Activity>? = item.activities
        // Only the first activity is used. With a null or empty list, modelActivity stays null,
        // and that hides the planned versus completed, metrics, running dynamics and laps sections
        // below.
        if (activities != null && activities.isNotEmpty()) {
            modelActivity = activities[0]
        } else {
            modelActivity = null
        }

        // The whole text block is hidden only when both name and description are null. An empty
        // string still counts as present and shows an empty line.
        if (item.name == null && item.description == null) {
            findViewById<RelativeLayout>(R.id.preview_text_info).visibility = GONE
        } else {
            findViewById<RelativeLayout>(R.id.preview_text_info).visibility = VISIBLE
            if (item.name == null) {
                findViewById<TextView>(R.id.preview_name).visibility = GONE
            } else {
                findViewById<TextView>(R.id.preview_name).visibility = VISIBLE
                findViewById<TextView>(R.id.preview_name).text = item.name
            }
            if (item.description == null) {
                findViewById<TextView>(R.id.preview_description).visibility = GONE
                // The text is cleared as well as hidden, so a description from an earlier bind
                // cannot linger in the view.
                findViewById<TextView>(R.id.preview_description).text = ""
            } else {
                findViewById<TextView>(R.id.preview_description).visibility = VISIBLE
                // The SPANNABLE buffer type makes the TextView store a Spannable. That is what
                // lets the cast on the next line succeed, and it lets removeUnderlines edit the
                // shown text in place.
                findViewById<TextView>(R.id.preview_description).setText(
                    item.description, TextView.BufferType.SPANNABLE
                )
                removeUnderlines(findViewById<TextView>(R.id.preview_description).text as Spannable)
            }
        }

        // The location block is driven by item.hasLocation(). Inside it, the name and the address
        // are each shown or hidden on their own, so either one can appear alone.
        if (item.hasLocation()) {
            findViewById<LinearLayout>(R.id.preview_location).visibility = VISIBLE
            if (item.locationName != null) {
                findViewById<TextView>(R.id.location_name).text = item.locationName
                findViewById<TextView>(R.id.location_name).visibility = VISIBLE
            } else {
                findViewById<TextView>(R.id.location_name).visibility = GONE
            }

            // !== is a reference comparison, but against null it behaves the same as !=.
            val fullAddress = item.locationFullAddress()
            if (fullAddress !== null) {
                findViewById<TextView>(R.id.location_address).visibility = VISIBLE
                findViewById<TextView>(R.id.location_address).text = fullAddress

                // The map is hidden before the lookup, so it stays hidden when the geocoder
                // returns nothing, gives an address without coordinates, or throws. Only the fully
                // successful path below sets it back to VISIBLE.
                findViewById<ImageView>(R.id.locationMapImage)?.visibility = GONE
                try {
                    // Geocoding
                    val address = geocoder?.getFromLocationName(fullAddress, 1)
                    // The ?: 0 turns a null result list into a count of zero, so a null result
                    // skips the map the same way an empty one does.
                    if ((address?.size ?: 0) > 0) {
                        if (address?.get(0)?.hasLatitude() == true && address?.get(0)
                                ?.hasLongitude() == true
                        ) {
                            // Point.fromLngLat takes longitude first, then latitude. The !! calls
                            // cannot fail here because both hasLatitude and hasLongitude were just
                            // checked.
                            val point = Point.fromLngLat(
                                address?.get(0)?.longitude!!, address?.get(0)?.latitude!!
                            )
                            val staticMarker = StaticMarkerAnnotation.builder().color("F84D4D")
                                .name("pin-l").lnglat(point).build()
                            // Builds a Mapbox Static Images request centred on the geocoded point,
                            // with the single marker above, at the fixed size and zoom set here.
                            // The access token is read from a string resource and becomes part of
                            // the generated URL.
                            val staticImage = MapboxStaticMap.builder()
                                .accessToken(context.getString(R.string.mapbox_access_token))
                                .styleId("streets-v10").cameraPoint(point)
                                .cameraZoom(13.99).staticMarkerAnnotations(listOf(staticMarker))
                                .width(800).height(400).build()
                            val image = findViewById<ImageView>(R.id.locationMapImage)
                            image?.let {
                                it.visibility = VISIBLE
                                // the marker color has to be joined to the pin name with '+'
                                it.loadImageCenterCrop(
                                    staticImage.url().toString().replace("pin-l-", "pin-l+"),
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in the lookup or the URL build is logged and the map is hidden
                    // again. The name and address text set above stay on screen.
                    Log.e("location", "Search error: $e")
                    findViewById<ImageView>(R.id.locationMapImage)?.visibility = GONE
                }

            } else {
                findViewById<TextView>(R.id.location_address).visibility = GONE
            }

        } else {
            findViewById<LinearLayout>(R.id.preview_location).visibility = GONE
        }

        // The planned versus completed block needs an activity whose plannedCompletedDataExists()
        // is true. Inside it, each of the six cells falls back independently to a centred "-" with
        // an empty unit label.
        if (modelActivity != null && modelActivity.plannedCompletedDataExists()) {
            findViewById<LinearLayout>(R.id.preview_versus_info).visibility =
                VISIBLE // planned vs completed

            if (modelActivity.plannedAmount == null) {
                findViewById<TextView>(R.id.planned_distance).text = "-"
                findViewById<TextView>(R.id.planned_distance_metric).text = ""
                setTextViewCenterVertical(findViewById<TextView>(R.id.planned_distance))
            } else {
                // "%.2f" formats with the default locale and two decimals, so 5.0 becomes "5.00",
                // or "5,00" in locales that use a comma. The unit label comes from looking up
                // plannedAmountType by name in Distance.
                findViewById<TextView>(R.id.planned_distance).text =
                    String.format("%.2f", modelActivity.plannedAmount)
                val distanceType = Distance.nameOf(modelActivity.plannedAmountType)
                findViewById<TextView>(R.id.planned_distance_metric).text = distanceType.description
            }

            if (modelActivity.plannedDuration == null) {
                findViewById<TextView>(R.id.planned_duration).text = "-"
                findViewById<TextView>(R.id.planned_duration_metric).text = ""
                setTextViewCenterVertical(findViewById<TextView>(R.id.planned_duration))
            } else {
                val timeDict = if (modelActivity.plannedDuration != null) {
                    // toInt() drops any fraction, so 1800.9 becomes 1800. DateUtils returns a map
                    // whose "time" entry is the display text and whose "type" entry is looked up
                    // in Time to get the unit label.
                    DateUtils.getTimeStringWithType(modelActivity.plannedDuration!!.toInt())
                } else null
                findViewById<TextView>(R.id.planned_duration).text = timeDict?.get("time")
                findViewById<TextView>(R.id.planned_duration_metric).text =
                    Time.nameOf(timeDict?.get("type")).description
            }

            // The pace cell falls back to "-" when the pace text is null or empty. Otherwise it
            // shows the stored display text as is, with the unit from Pace.rawValueOf. Planned
            // distance and duration use nameOf instead.
            if (modelActivity.plannedPaceDisplay == null || modelActivity.plannedPaceDisplay?.isEmpty()!!) {
                findViewById<TextView>(R.id.planned_pace).text = "-"
                findViewById<TextView>(R.id.planned_pace_metric).text = ""
                setTextViewCenterVertical(findViewById<TextView>(R.id.planned_pace))
            } else {
                findViewById<TextView>(R.id.planned_pace).text = modelActivity.plannedPaceDisplay
                val paceType = Pace.rawValueOf(modelActivity.plannedPaceDisplayType)
                findViewById<TextView>(R.id.planned_pace_metric).text = paceType.description
            }

            if (modelActivity.amount == null) {
                findViewById<TextView>(R.id.completed_distance).text = "-"
                findViewById<TextView>(R.id.completed_distance_metric).text = ""
                setTextViewCenterVertical(findViewById<TextView>(R.id.completed_distance))
            } else {
                findViewById<TextView>(R.id.completed_distance).text =
                    String.format("%.2f", modelActivity.amount)
                val distanceType = Distance.nameOf(modelActivity.amountType)
                findViewById<TextView>(R.id.completed_distance_metric).text =
                    distanceType.description
            }

            if (modelActivity.duration == null) {
                findViewById<TextView>(R.id.completed_duration).text = "-"
                findViewById<TextView>(R.id.completed_duration_metric).text = ""
                setTextViewCenterVertical(findViewById<TextView>(R.id.completed_duration))
            } else {
                val timeDict = if (modelActivity.duration != null) {
                    DateUtils.getTimeStringWithType(modelActivity.duration!!.toInt())
                } else null
                findViewById<TextView>(R.id.completed_duration).text = timeDict?.get("time")
                findViewById<TextView>(R.id.completed_duration_metric).text =
                    Time.nameOf(timeDict?.get("type")).description
            }

            if (modelActivity.paceDisplay == null || modelActivity.paceDisplay?.isEmpty()!!) {
                findViewById<TextView>(R.id.completed_pace).text = "-"
                findViewById<TextView>(R.id.completed_pace_metric).text = ""
                setTextViewCenterVertical(findViewById<TextView>(R.id.completed_pace))
            } else {
                // Only paceDisplay decides whether the cell is filled. The value shown comes from
                // item.workoutPaceConverted(isImperial). If that returns null, both texts are set
                // to null, which a TextView shows as empty.
                val workoutPace = item.workoutPaceConverted(isImperial)
                findViewById<TextView>(R.id.completed_pace).text = workoutPace?.amount
                findViewById<TextView>(R.id.completed_pace_metric).text = workoutPace?.amountType
            }

        } else {
            findViewById<LinearLayout>(R.id.preview_versus_info).visibility = GONE
        }

        // The mark block (felt and effort) is hidden only when both values are null.
        if (item.felt == null && item.effort == null) {
            findViewById<LinearLayout>(R.id.preview_mark_info).visibility = GONE

        } else {
            findViewById<LinearLayout>(R.id.preview_mark_info).visibility = VISIBLE // mark

            // This divider reads the visibility already set for the text, location and versus
            // sections. It is hidden when none of them is shown, so it only appears when something
            // sits above it. Moving this block ahead of those sections would make it read stale
            // values.
            if (findViewById<RelativeLayout>(R.id.preview_text_info).visibility == GONE && findViewById<LinearLayout>(
                    R.id.preview_location
                ).visibility == GONE && findViewById<LinearLayout>(R.id.preview_versus_info).visibility == GONE
            ) {
                findViewById<View>(R.id.preview_mark_info_divider).visibility = GONE
            } else {
                findViewById<View>(R.id.preview_mark_info_divider).visibility = VISIBLE
            }

            // With no felt value, the icon's background is filled with the first effortColors
            // entry and its stroke is removed. The cast requires that background to be a
            // GradientDrawable.
            if (item.felt == null) {
                val felt = 0
                val felts =
                    resources.getIntArray(R.array.effortColors)
                val feltColor = felts[felt]
                val background =
                    findViewById<ImageView>(R.id.feel_icon).background as GradientDrawable
                background.setColor(feltColor)
                background.setStroke(0, 0)
                findViewById<TextView>(R.id.feel_text).text = "-"

            } else {
                val feltIcons = resources.obtainTypedArray(R.array.feltIcons)
                // felt counts from 1, so felt 3 reads index 2 of both feltIcons and feltText. A
                // value of 0, or one larger than either array, throws an index error.
                // getResourceId falls back to 0 when the entry has no resource.
                val feltIcon = feltIcons.getResourceId(item.felt!! - 1, 0)
                findViewById<ImageView>(R.id.feel_icon).setImageResource(feltIcon)
                val feltTextes = resources.getStringArray(R.array.feltText)
                val feltText = feltTextes[item.felt!! - 1]
                findViewById<TextView>(R.id.feel_text).text =
                    localized(feltText)
            }

            // Null and 0 take the same path. Both show the "none" text, a "0" mark and the first
            // colour in effortColors.
            if (item.effort == null || item.effort == 0) {
                val effort = 0
                val efforts = resources.getIntArray(R.array.effortColors)
                val effortColor = efforts[effort]

                findViewById<CircleImageView>(R.id.effort_background).setColorFilter(
                    effortColor, PorterDuff.Mode.SRC_IN
                )
                findViewById<TextView>(R.id.effort_text).text = localized("msg_none")
                findViewById<TextView>(R.id.effort_mark).text = "0"
                findViewById<TextView>(R.id.effort_mark).setTextColor(
                    Helpers.getColor(
                        context, R.color.white
                    )
                )
            } else {
                val efforts = resources.getIntArray(R.array.effortColors)
                // Index 0 of effortColors is used by the "none" case above, so an effort of n uses
                // colour n while its text uses index n - 1. For example, effort 4 reads colour [4]
                // and text [3].
                val effortColor = efforts[item.effort!!]

                findViewById<CircleImageView>(R.id.effort_background).setColorFilter(
                    effortColor, PorterDuff.Mode.SRC_IN
                )
                val effortTexts = resources.getStringArray(R.array.effortText)
                val effortText = effortTexts[item.effort!! - 1]
                findViewById<TextView>(R.id.effort_text).text =
                    localized(effortText)
                findViewById<TextView>(R.id.effort_mark).text = item.effort.toString()
                findViewById<TextView>(R.id.effort_mark).setTextColor(
                    Helpers.getColor(
                        context, R.color.white
                    )
                )
            }
        }

        // The averaged-metrics block requires metricsDataExists(). Each row inside it is hidden
        // only when all of its values are null; a row with just one value shows a centred "-" in
        // the other cell.
        if (modelActivity != null && modelActivity.metricsDataExists()) {

            run {
                findViewById<LinearLayout>(R.id.preview_avg_info).visibility = VISIBLE

            }

            // The same rule as the mark divider: hidden only when the text, location, versus and
            // mark sections are all hidden. These visibilities must already be set when this runs.
            if (findViewById<RelativeLayout>(R.id.preview_text_info).visibility == GONE && findViewById<LinearLayout>(
                    R.id.preview_location
                ).visibility == GONE && findViewById<LinearLayout>(R.id.preview_versus_info).visibility == GONE && findViewById<LinearLayout>(
                    R.id.preview_mark_info
                ).visibility == GONE
            ) {
                findViewById<View>(R.id.preview_avg_info_divider).visibility =
                    GONE
            } else {
                findViewById<View>(R.id.preview_avg_info_divider).visibility =
                    VISIBLE
            }

            // HR
            if (modelActivity.hrAvg == null && modelActivity.hrMax == null) {
                findViewById<LinearLayout>(R.id.metrics_row_hr).visibility = GONE // hr

            } else {
                findViewById<LinearLayout>(R.id.metrics_row_hr).visibility = VISIBLE
                findViewById<View>(R.id.preview_avg_info_divider).visibility =
                    VISIBLE
                if (modelActivity.hrAvg == null) {
                    findViewById<TextView>(R.id.hr_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.hr_amount))
                } else {
                    findViewById<TextView>(R.id.hr_amount).text =
                        modelActivity.hrAvg.toString()
                    findViewById<TextView>(R.id.hr_metric).text =
                        Other.heartRate.description
                }

                if (modelActivity.hrMax == null) {
                    findViewById<TextView>(R.id.hr_max_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.hr_max_amount))
                } else {
                    findViewById<TextView>(R.id.hr_max_amount).text =
                        modelActivity.hrMax.toString()
                    findViewById<TextView>(R.id.hr_max_metric).text =
                        Other.heartRate.description
                }
            }

            // POWER
            if (modelActivity.powerAvg == null && modelActivity.powerMax == null) {
                findViewById<LinearLayout>(R.id.metrics_row_power).visibility = GONE // power

            } else {
                findViewById<LinearLayout>(R.id.metrics_row_power).visibility = VISIBLE

                if (modelActivity.powerAvg == null) {
                    findViewById<TextView>(R.id.power_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_amount))
                } else {
                    findViewById<TextView>(R.id.power_amount).text =
                        modelActivity.powerAvg.toString()
                    findViewById<TextView>(R.id.power_metric).text =
                        Other.power.description
                }

                if (modelActivity.powerMax == null) {
                    findViewById<TextView>(R.id.power_max_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_max_amount))
                } else {
                    findViewById<TextView>(R.id.power_max_amount).text =
                        modelActivity.powerMax.toString()
                    findViewById<TextView>(R.id.power_max_metric).text =
                        Other.power.description
                }
            }

            // WEIGHTED
            if (modelActivity.weightedPower == null && modelActivity.meanmaxPower30 == null) {
                findViewById<LinearLayout>(R.id.metrics_row_weighted).visibility = GONE

            } else {
                findViewById<LinearLayout>(R.id.metrics_row_weighted).visibility = VISIBLE

                if (modelActivity.weightedPower == null) {
                    findViewById<TextView>(R.id.power_weighted_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_weighted_amount))
                } else {
                    findViewById<TextView>(R.id.power_weighted_amount).text =
                        modelActivity.weightedPower.toString()
                    findViewById<TextView>(R.id.power_weighted_metric).text =
                        Other.power.description
                }

                if (modelActivity.meanmaxPower30 == null) {
                    findViewById<TextView>(R.id.power_30_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_30_amount))
                } else {
                    findViewById<TextView>(R.id.power_30_amount).text =
                        modelActivity.meanmaxPower30.toString()
                    findViewById<TextView>(R.id.power_30_metric).text =
                        Other.power.description
                }
            }

            // INTENSITY
            if (modelActivity.intensity == null && modelActivity.variability == null) {
                findViewById<LinearLayout>(R.id.metrics_row_intensity).visibility =
                    GONE
            } else {
                findViewById<LinearLayout>(R.id.metrics_row_intensity).visibility = VISIBLE

                if (modelActivity.intensity == null) {
                    findViewById<TextView>(R.id.intensity_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.intensity_amount))
                } else {
                    findViewById<TextView>(R.id.intensity_amount).text =
                        modelActivity.intensity.toString()
                    // Intensity and variability are shown without a unit, so their unit labels are
                    // cleared.
                    findViewById<TextView>(R.id.intensity_metric).text = ""
                }

                if (modelActivity.variability == null) {
                    findViewById<TextView>(R.id.power_variability_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_variability_amount))
                } else {
                    findViewById<TextView>(R.id.power_variability_amount).text =
                        modelActivity.variability.toString()
                    findViewById<TextView>(R.id.power_variability_metric).text = ""
                }
            }

            // CADENCE
            if (!modelActivity.isBikeActivity) {
                if (modelActivity.cadenceAvg == null && modelActivity.cadenceMax == null) {
                    findViewById<LinearLayout>(R.id.metrics_row_cadence).visibility = GONE

                } else {
                    findViewById<LinearLayout>(R.id.metrics_row_cadence).visibility = VISIBLE

                    if (modelActivity.cadenceAvg == null) {
                        findViewById<TextView>(R.id.cadence_amount).text = "-"
                        setTextViewCenterVertical(findViewById<TextView>(R.id.cadence_amount))
                    } else {
                        findViewById<TextView>(R.id.cadence_amount).text =
                            modelActivity.cadenceAvg.toString()
                        findViewById<TextView>(R.id.cadence_metric).text =
                            Other.cadence.description
                    }

                    if (modelActivity.cadenceMax == null) {
                        findViewById<TextView>(R.id.cadence_max_amount).text = "-"
                        setTextViewCenterVertical(findViewById<TextView>(R.id.cadence_max_amount))
                    } else {
                        findViewById<TextView>(R.id.cadence_max_amount).text =
                            modelActivity.cadenceMax.toString()
                        findViewById<TextView>(R.id.cadence_max_metric).text =
                            Other.cadence.description
                    }
                }
            } else {
                if (modelActivity.rpmAvg == null && modelActivity.rpmMax == null) {
                    findViewById<LinearLayout>(R.id.metrics_row_cadence).visibility = GONE

                } else {
                    findViewById<LinearLayout>(R.id.metrics_row_cadence).visibility = VISIBLE

                    if (modelActivity.rpmAvg == null) {
                        findViewById<TextView>(R.id.cadence_amount).text = "-"
                        setTextViewCenterVertical(findViewById<TextView>(R.id.cadence_amount))
                    } else {
                        findViewById<TextView>(R.id.cadence_amount).text =
                            modelActivity.rpmAvg.toString()
                        findViewById<TextView>(R.id.cadence_metric).text =
                            Other.rpm.description
                    }

                    if (modelActivity.rpmMax == null) {
                        findViewById<TextView>(R.id.cadence_max_amount).text = "-"
                        setTextViewCenterVertical(findViewById<TextView>(R.id.cadence_max_amount))
                    } else {
                        findViewById<TextView>(R.id.cadence_max_amount).text =
                            modelActivity.rpmMax.toString()
                        findViewById<TextView>(R.id.cadence_max_metric).text =
                            Other.rpm.description
                    }
                }
            }

            // These helpers take a metric flag, which is the inverse of isImperial. The unit label
            // picked just below (metres or feet) follows the same flag, so value and unit agree.
            val elevationGainString =
                modelActivity.elevationGainString(!isImperial)
            val elevationLossString =
                modelActivity.elevationLossString(!isImperial)
            var elevationMetric: String
            elevationMetric = if (!isImperial) {
                Distance.m.description
            } else {
                Distance.ft.description
            }

            // A null string means that value is missing. The row is hidden only when both gain and
            // loss are missing.
            if (elevationGainString == null && elevationLossString == null) {
                findViewById<LinearLayout>(R.id.metrics_row_elevation).visibility =
                    GONE

            } else {
                findViewById<LinearLayout>(R.id.metrics_row_elevation).visibility = VISIBLE

                if (elevationGainString == null) {
                    findViewById<TextView>(R.id.elevation_gain_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.elevation_gain_amount))
                } else {
                    findViewById<TextView>(R.id.elevation_gain_amount).text =
                        elevationGainString
                    findViewById<TextView>(R.id.elevation_gain_metric).text = elevationMetric
                }

                if (elevationLossString == null) {
                    findViewById<TextView>(R.id.elevation_loss_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.elevation_loss_amount))
                } else {
                    findViewById<TextView>(R.id.elevation_loss_amount).text =
                        elevationLossString
                    findViewById<TextView>(R.id.elevation_loss_metric).text = elevationMetric
                }
            }


            // CALORIES
            if (modelActivity.calories == null) {
                // Calories is a single-value row, so a null value hides the whole row instead of
                // showing a dash.
                findViewById<LinearLayout>(R.id.metrics_row_calories).visibility =
                    GONE

            } else {
                findViewById<LinearLayout>(R.id.metrics_row_calories).visibility =
                    VISIBLE

                findViewById<TextView>(R.id.calories_amount).text = modelActivity.calories.toString()
                findViewById<TextView>(R.id.calories_metric).text = Other.cal.description
            }

        } else {
            findViewById<LinearLayout>(R.id.preview_avg_info).visibility = GONE
        }

        // The running dynamics block requires runningDynamicDataExist(). Its rows follow the same
        // pattern: hidden when all of their values are null, a centred "-" for a single missing
        // value.
        if (modelActivity != null && modelActivity.runningDynamicDataExist()) {
            findViewById<LinearLayout>(R.id.preview_running_dynamic_data).visibility =
                VISIBLE

            // verticalOscillationAvg & strideLengthAvg
            if (modelActivity.verticalOscillationAvg == null && modelActivity.strideLengthAvg == null) {
                findViewById<LinearLayout>(R.id.metrics_row_avg_vertical_oscillation_and_stride_length).visibility =
                    GONE

            } else {
                findViewById<LinearLayout>(R.id.metrics_row_avg_vertical_oscillation_and_stride_length).visibility =
                    VISIBLE

                if (modelActivity.verticalOscillationAvg == null) {
                    findViewById<TextView>(R.id.avg_vertical_oscillation_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.avg_vertical_oscillation_amount))
                } else {
                    // The value goes through Measurements.calculateDistance with the mm and cm
                    // unit names, then is rounded to two decimals by scaling by 100, rounding and
                    // dividing back. If the call returns 8.746, then ×100 gives 874.6, which
                    // rounds to 875, and /100 gives 8.75. roundToInt throws on NaN.
                    findViewById<TextView>(R.id.avg_vertical_oscillation_amount).text =
                        ((Measurements.calculateDistance(
                            modelActivity.verticalOscillationAvg,
                            Distance.mm.name,
                            Distance.cm.name
                        ) * 100.0)
                            .roundToInt() / 100.0).toString()
                    findViewById<TextView>(R.id.avg_vertical_oscillation_metric).text =
                        Distance.cm.description
                }

                if (modelActivity.strideLengthAvg == null) {
                    findViewById<TextView>(R.id.stride_length_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.stride_length_amount))
                } else {
                    // The same two-decimal rounding, with the m unit name as the target. A result
                    // of 1.234 gives 123.4, which rounds to 123, so 1.23 is shown.
                    findViewById<TextView>(R.id.stride_length_amount).text =
                        ((Measurements.calculateDistance(
                            modelActivity.strideLengthAvg,
                            Distance.mm.name,
                            Distance.m.name
                        ) * 100.0)
                            .roundToInt() / 100.0).toString()
                    findViewById<TextView>(R.id.stride_length_metric).text = Distance.m.description
                }
            }
            // verticalRationAvg & groundContactTimeAvg
            if (modelActivity.verticalRationAvg == null && modelActivity.groundContactTimeAvg == null) {
                findViewById<LinearLayout>(R.id.metrics_row_vertical_ration_and_avg_ground_contact_time).visibility =
                    GONE

            } else {
                findViewById<LinearLayout>(R.id.metrics_row_vertical_ration_and_avg_ground_contact_time).visibility =
                    VISIBLE

                if (modelActivity.verticalRationAvg == null) {
                    findViewById<TextView>(R.id.vertical_ration_avg_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.vertical_ration_avg_amount))
                } else {
                    // One-decimal rounding: 8.26 becomes 82.6, rounds to 83, and 8.3 is shown with
                    // the percent sign as its unit.
                    findViewById<TextView>(R.id.vertical_ration_avg_amount).text =
                        ((modelActivity.verticalRationAvg!! * 10.0)
                            .roundToInt()/10.0).toString()
                    findViewById<TextView>(R.id.vertical_ration_avg_metric).text =
                        Other.percent.value
                }

                if (modelActivity.groundContactTimeAvg == null) {
                    findViewById<TextView>(R.id.ground_contact_time_avg_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.ground_contact_time_avg_amount))
                } else {
                    // Rounded to a whole number. roundToInt rounds halves upward, so 245.5 shows
                    // as 246.
                    findViewById<TextView>(R.id.ground_contact_time_avg_amount).text =
                        (modelActivity.groundContactTimeAvg!!.roundToInt()).toString()
                    findViewById<TextView>(R.id.ground_contact_time_avg_metric).text =
                        Time.ms.description
                }
            }
            // groundContactBalanceAvg
            if (modelActivity.groundContactBalanceAvg == null) {
                findViewById<LinearLayout>(R.id.metrics_row_ground_contact_balance).visibility =
                    GONE

            } else {
                findViewById<LinearLayout>(R.id.metrics_row_ground_contact_balance).visibility =
                    VISIBLE

                // The left value is the stored balance rounded to one decimal; 49.76 shows as
                // 49.8.
                findViewById<TextView>(R.id.ground_contact_balance_avg_amount_left).text =
                    ((modelActivity.groundContactBalanceAvg!! * 10.0)
                        .roundToInt()/10.0).toString()
                findViewById<TextView>(R.id.ground_contact_balance_avg_metric_left).text =
                    Other.percent.value
                // The right value is 100 minus the already rounded left value, so 49.76 gives
                // roughly 50.2 and the two sides add up to 100 apart from double rounding.
                findViewById<TextView>(R.id.ground_contact_balance_avg_amount_right).text =
                    (100.0 - (modelActivity.groundContactBalanceAvg!!*10.0)
                        .roundToInt()/10.0).toString()

                findViewById<TextView>(R.id.ground_contact_balance_avg_metric_right).text =
                    Other.percent.value
            }
            // formPower & legSpring
            if (modelActivity.formPower == null && modelActivity.legSpring == null) {
                findViewById<LinearLayout>(R.id.metrics_row_form_power_and_length_spring).visibility =
                    GONE

            } else {
                findViewById<LinearLayout>(R.id.metrics_row_form_power_and_length_spring).visibility =
                    VISIBLE

                if (modelActivity.formPower == null) {
                    findViewById<TextView>(R.id.form_power_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.form_power_amount))
                } else {
                    // Form power and leg spring are both rounded to one decimal the same way, for
                    // example 71.46 → 714.6 → 715 → 71.5.
                    findViewById<TextView>(R.id.form_power_amount).text =
                        ((modelActivity.formPower!!* 10.0)
                            .roundToInt()/10.0).toString()
                    findViewById<TextView>(R.id.form_power_metric).text = Other.power.description
                }

                if (modelActivity.legSpring == null) {
                    findViewById<TextView>(R.id.leg_spring_amount).text = "-"
                    setTextViewCenterVertical(findViewById<TextView>(R.id.leg_spring_amount))
                } else {
                    findViewById<TextView>(R.id.leg_spring_amount).text =
                        ((modelActivity.legSpring!!* 10.0)
                            .roundToInt()/10.0).toString()
                    findViewById<TextView>(R.id.leg_spring_metric).text = Other.knm.description
                }
            }

            // The info button opens the in-app browser screen with the "msg_running_dynamics"
            // title key and a fixed page. The listener is set again on each bind, replacing the
            // earlier one.
            findViewById<LinearLayout>(R.id.button_info_running_metrics).setOnClickListener {
                BrowserActivity.launchBrowserScreen(
                    this.context,
                    "msg_running_dynamics",
                    "https://log.training-app.example/app/runningdynamics",
                    )
            }
        } else {
            findViewById<LinearLayout>(R.id.preview_running_dynamic_data).visibility =
                GONE
        }

        // The route map is shown only when mapURL is non-null.
        if (item.mapURL == null) {
            findViewById<ImageView>(R.id.workout_map).visibility = GONE

        } else {
            findViewById<ImageView>(R.id.workout_map).visibility = VISIBLE

            // Glide loads the image asynchronously and scales it with fitCenter, so the whole map
            // fits inside the view without cropping.
            Glide.with(context).load(item.mapURL)
                .apply(RequestOptions().fitCenter())
                .into((findViewById<ImageView>(R.id.workout_map)))

            // The click passes the key captured at the start of setupData. With a null listener
            // the click does nothing.
            findViewById<ImageView>(R.id.workout_map).setOnClickListener {
                mListener?.onMapClick(key)
            }
        }

        // Lap rows from an earlier bind are removed before anything else, so rows never pile up
        // and stay cleared even when the laps section ends up hidden.
        findViewById<LinearLayout>(R.id.laps_list).removeAllViews()
        if (modelActivity != null && modelActivity.laps != null) {
            if (modelActivity.laps == null || (modelActivity.laps!!.size == 0)) {
                findViewById<LinearLayout>(R.id.preview_laps_info).visibility = GONE
            } else {
                findViewById<LinearLayout>(R.id.preview_laps_info).visibility = VISIBLE

                // The laps divider depends on the workout_map visibility set just above, so the
                // map block must run first.
                if (findViewById<ImageView>(R.id.workout_map).visibility == VISIBLE) {
                    findViewById<View>(R.id.preview_laps_info_divider).visibility = GONE
                } else {
                    findViewById<View>(R.id.preview_laps_info_divider).visibility = VISIBLE
                }

                findViewById<TextView>(R.id.lap_number).text = localized("msg_lap")

                // The distance column header shows the unit of the first lap only, and assumes the
                // other laps use the same unit. The list is non-empty here, so get(0) exists.
                val lap: Lap? = modelActivity.laps?.get(0)
                val lastDistanceType = lap?.amountType
                findViewById<TextView>(R.id.lap_distance).text = localized(
                    "msg_dist"
                ) + " (" + Distance.nameOf(lastDistanceType).description + ")"
                findViewById<TextView>(R.id.lap_time).text = localized("msg_time")
                findViewById<TextView>(R.id.lap_pace).text = localized("msg_pace")

                // The header's HR and power columns are left blank when the activity has no
                // overall average for them.
                if (modelActivity.hrAvg == null) {
                    findViewById<TextView>(R.id.lap_hr).text = ""
                } else {
                    findViewById<TextView>(R.id.lap_hr).text = localized("msg_avg_hr")
                }
                if (modelActivity.powerAvg == null) {
                    findViewById<TextView>(R.id.lap_power).text = ""
                } else {
                    findViewById<TextView>(R.id.lap_power).text = localized("msg_avg_pwr")
                }

                // Each lap gets its own WorkoutLapsView, built in pace mode with the activity and
                // the metric flag (the inverse of isImperial), and is added in list order.
                for (i in 0 until modelActivity.laps!!.size) {
                    val lapView: WorkoutLapsView =
                        WorkoutLapsView(
                            context,
                            modelActivity.laps?.get(i),
                            WorkoutLapsView.TYPE_PACE,
                            modelActivity,
                            !isImperial
                        )


                    // Odd indices, meaning the second, fourth and later rows, get a light
                    // background to make stripes. Even rows keep the default.
                    if (i % 2 != 0) {
                        lapView.setBackgroundColor(Color.parseColor("#F9F9F9"))
                    }

                    findViewById<LinearLayout>(R.id.laps_list).addView(lapView)
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.preview_laps_info).visibility = GONE
        }


        // Null or empty notes hide the notes block.
        if (item.postWorkoutNotes == null || item.postWorkoutNotes!!.isEmpty()) {
            findViewById<LinearLayout>(R.id.preview_notes).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.preview_notes).visibility = VISIBLE

            // The notes divider is hidden only when the text, location, mark, metrics and laps
            // sections are all hidden. Each of those visibilities is set earlier in this method.
            if (findViewById<RelativeLayout>(R.id.preview_text_info).visibility == GONE && findViewById<LinearLayout>(
                    R.id.preview_location
                ).visibility == GONE && findViewById<LinearLayout>(R.id.preview_mark_info).visibility == GONE && findViewById<LinearLayout>(
                    R.id.preview_avg_info
                ).visibility == GONE && findViewById<LinearLayout>(R.id.preview_laps_info).visibility == GONE
            ) {
                findViewById<View>(R.id.preview_notes_divider).visibility = GONE
            } else {
                findViewById<View>(R.id.preview_notes_divider).visibility = VISIBLE
            }
            findViewById<TextView>(R.id.workout_notes).text = item.postWorkoutNotes
        }
    }
}
