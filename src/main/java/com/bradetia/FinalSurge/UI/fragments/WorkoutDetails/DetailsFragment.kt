package com.bradetia.FinalSurge.UI.fragments.WorkoutDetails

import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mapbox.mapboxsdk.maps.MapView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutDetailsActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.adapters.PainInjuryPainPointsListAdapter
import com.bradetia.FinalSurge.UI.adapters.WorkoutAttachmentsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.models.PainPointRecord
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutAttachment
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import java.util.ArrayList

class DetailsFragment : KotlinBaseFragment(), ModalDialogFragment.ModalDialogListener {
    /**
     * Pain point records are kept in a single list that lives as long as the fragment, so callers
     * change its contents instead of assigning a new list.
     */
    private val painPointRecords: ArrayList<PainPointRecord> = ArrayList()
    private var parent: WorkoutDetailsActivity? = null
    private var geocoder: Geocoder? = null
    private var activeSection: Int = 0
    private var workout: Workout? = null
    private var activity: Activity? = null
    private var mPainPointsAdapter: PainInjuryPainPointsListAdapter? = null
    private var isPainClicked = false

    private var workoutBuilderAdapter: CacheFragmentPagerStateAdapter? = null
    private var workoutAttachmentsAdapter: WorkoutAttachmentsListAdapter? = null

    private var isAttachmentsListExpanded = false
    /**
     * The list starts empty rather than null, so code that reads it before attachments load sees
     * zero items.
     */
    private var workoutAttachments : List<WorkoutAttachment> = ArrayList()

    private var isExpanded = false
    private var scope: String? = null
    private var scopeKey: String? = null
    private var sportSettings: List<AthleteSportSettings>? = null
    /**
     * The API service is created when the fragment object is constructed, before any view or
     * context exists.
     */
    private val apiService: UserApiService = ServiceGenerator().getUserApi()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_workout_details_metrics, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared each time the fragment comes back to the foreground, so a pain tap
        // handled before the fragment went off screen no longer counts as in progress.
        isPainClicked = false
    }

    /**
     * Every label is looked up again and given its localized text, so a language change relabels
     * the screen without inflating it again. requireView throws if this runs while the fragment
     * has no view.
     */
    override fun onLocaleChange(isInit: Boolean) {
        super.onLocaleChange(isInit)
        requireView().findViewById<TextView>(R.id.workout_location_label).text = localized("msg_workout_location")
        requireView().findViewById<TextView>(R.id.planned_completed_label).text = localized("msg_planned_vs_completed")
        requireView().findViewById<TextView>(R.id.builder_label).text = localized("msg_workout_builder")
        requireView().findViewById<TextView>(R.id.distance_label).text = localized("msg_distance")
        requireView().findViewById<TextView>(R.id.duration_label).text = localized("msg_duration")
        requireView().findViewById<TextView>(R.id.pace_label).text = localized("msg_pace")
        requireView().findViewById<TextView>(R.id.race_label).text = localized("msg_race_results")
        requireView().findViewById<TextView>(R.id.overall_place_label).text = localized("msg_overall_place")
        requireView().findViewById<TextView>(R.id.group_place_label).text = localized("msg_age_group_place")
        requireView().findViewById<TextView>(R.id.felt_label).text = localized("msg_how_felt")
        requireView().findViewById<TextView>(R.id.metrics_label).text = localized("msg_metrics")
        requireView().findViewById<TextView>(R.id.avg_hr_label).text = localized("msg_avg_hr")
        requireView().findViewById<TextView>(R.id.max_hr_label).text = localized("msg_max_hr")
        requireView().findViewById<TextView>(R.id.avg_power_label).text = localized("msg_avg_power")
        requireView().findViewById<TextView>(R.id.max_power_label).text = localized("msg_max_power")
        requireView().findViewById<TextView>(R.id.weighted_label).text = localized("msg_weighted_power")
        requireView().findViewById<TextView>(R.id.power30_label).text = localized("msg_avg_power30")
        requireView().findViewById<TextView>(R.id.intensity_label).text = localized("msg_intensity")
        requireView().findViewById<TextView>(R.id.variability_label).text = localized("msg_power_variability")
        requireView().findViewById<TextView>(R.id.avg_cadence_label).text = localized("msg_avg_cadence")
        requireView().findViewById<TextView>(R.id.max_cadence_label).text = localized("msg_max_cadence")
        requireView().findViewById<TextView>(R.id.gain_label).text = localized("msg_elevation_gain")
        requireView().findViewById<TextView>(R.id.loss_label).text = localized("msg_elevation_loss")
        requireView().findViewById<TextView>(R.id.calories_label).text = localized("msg_calories_burned")
        requireView().findViewById<TextView>(R.id.rd_label).text = localized("msg_running_dynamics")
        requireView().findViewById<TextView>(R.id.avg_osc_label).text = localized("msg_avg_oscillation")
        requireView().findViewById<TextView>(R.id.avg_stride_label).text = localized("msg_avg_stride_length")
        requireView().findViewById<TextView>(R.id.avg_ratio_label).text = localized("msg_avg_vertical_ratio")
        requireView().findViewById<TextView>(R.id.avg_contact_label).text = localized("msg_avg_ground_time")
        requireView().findViewById<TextView>(R.id.ground_left_label).text = localized("msg_avg_ground_balance")
        requireView().findViewById<TextView>(R.id.ground_right_label).text = localized("msg_max_ground_balance")
        requireView().findViewById<TextView>(R.id.form_power_label).text = localized("msg_form_power")
        requireView().findViewById<TextView>(R.id.spring_label).text = localized("msg_leg_spring")
        requireView().findViewById<TextView>(R.id.notes_label).text = localized("msg_notes")
        requireView().findViewById<TextView>(R.id.weather_label).text = localized("msg_weather")
        requireView().findViewById<TextView>(R.id.temperature_label).text = localized("msg_temperature")
        requireView().findViewById<TextView>(R.id.humidity_label).text = localized("msg_humidity")
        requireView().findViewById<TextView>(R.id.gear_label).text = localized("msg_gear")
        requireView().findViewById<TextView>(R.id.routes_label).text = localized("msg_routes")
        requireView().findViewById<TextView>(R.id.wucd_label).text = localized("msg_warmpup_cooldown")
        requireView().findViewById<TextView>(R.id.warmup_title).text = localized("msg_warm_up")
        requireView().findViewById<TextView>(R.id.cooldown_title).text = localized("msg_cool_down")
        // The localized hint is wrapped in parentheses here rather than in the string, e.g. a hint
        // of "tap to view steps" shows as " (tap to view steps)" with a leading space.
        requireView().findViewById<TextView>(R.id.builder_tap_label).text = " (".plus(localized("msg_tap_to_view_steps")).plus(")")
        // These three views use a safe call, so the method still works on a layout that leaves
        // them out, while every label above must exist or the unchecked assignment throws.
        requireView().findViewById<TextView>(R.id.garminSyncText)?.text = localized("msg_synced_to_garmin")
        requireView().findViewById<TextView>(R.id.attachmentsLabel)?.text = localized("msg_videos_attachments")
        requireView().findViewById<TextView>(R.id.attachmentsTapToView)?.text = " (".plus(localized("msg_tap_to_view")).plus(")")
        // The empty-data view gets its title and description through the same localization, so it
        // follows the language change too.
        setupEmptyDataView(localized("msg_workout_details"), localized("msg_no_data_found_desc"))
    }

    //----------------------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView needs its lifecycle calls forwarded by the host, so onCreate gets the saved
        // state here, after the layout is inflated. The safe call skips this when the inflated
        // layout has no location_map view.
        requireView().findViewById<MapView>(R.id.location_map)?.onCreate(savedInstanceState)
    }

    //----------------------------------------------------------------------------------------
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The geocoder is assigned before super.onActivityCreated and updateDetails, so anything
        // reached from those calls that reads the geocoder finds it set. Geocoder(context) takes
        // the fragment's current context, which is nullable in a Fragment.
        geocoder = Geocoder(context)
        super.onActivityCreated(savedInstanceState)
        updateDetails()
    }

}
