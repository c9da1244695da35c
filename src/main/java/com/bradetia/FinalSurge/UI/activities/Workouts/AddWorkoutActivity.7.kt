package com.bradetia.FinalSurge.UI.activities.Workouts

import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.text.TextWatcher
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.ActivityType
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar

/**
 * Screen for adding a new workout or editing an existing one, and the listener for every picker,
 * slider, dialog and text field it opens.
 */
class AddWorkoutActivity : KotlinBaseActivity(), EditComplexValueFragment.OnEditComplexValueInteractionListener, SingleSliderBar.OnBarChangeListener, DialogListFragment.OnActivityTypeInteractionListener, DialogListFragment.OnEquipmentInteractionListener, DialogListFragment.OnRouteInteractionListener, DialogListFragment.OnSavedLocationInteractionListener, DatePickerDialogFragment.OnDateSelectedListener, SelectCountryOrStateFragment.LivePlaceFragmentListener, TextWatcher, SelectLibraryFragment.SelectWorkoutLibraryListener, PopupBottomDialogFragment.PopupDialogFragmentListener {
    private var mActivityTypes: List<ActivityType>? = null
    private var mCurrentWorkoutKey: String? = null
    private var mWorkoutLibraryWorkoutList: List<WorkoutLibraryWorkout>? = null

    override fun updateLocaleStrings() {
        // Both cached lists are set back to null here, so any later code that reads them has to
        // handle null and load them again.
        mActivityTypes = null
        mWorkoutLibraryWorkoutList = null

        // The non-null findViewById lookups below expect every id to be in the current layout. A
        // missing view makes the following `.text` or `.hint` access throw.
        findViewById<TextView>(R.id.select_activity).text = "action_select".localized()
        findViewById<TextView>(R.id.snackbar_label).text = "error_activity_type_is_required".localized()
        findViewById<TextView>(R.id.add_from_library_label).text = "msg_add_from_library".localized()
        findViewById<TextView>(R.id.date_label).text = "msg_date".localized()
        findViewById<TextView>(R.id.activity_label).text = "msg_activity_type".localized()
        findViewById<TextView>(R.id.workout_name_label).text = "msg_workout_name".localized()
        findViewById<EditText>(R.id.workoutNameValue).hint = "prompt_enter_workout_name".localized()
        findViewById<TextView>(R.id.workout_desc_label).text = "msg_workout_description".localized()
        findViewById<EditText>(R.id.workoutDescriptionValue).hint = "prompt_enter_workout_desc".localized()
        findViewById<TextView>(R.id.workoutTimeTitle).text = "msg_time_of_day".localized()
        findViewById<TextView>(R.id.workoutOrderOnDayTitle).text = "msg_order_on_day".localized()
        findViewById<TextView>(R.id.planned_dist_label).text = "msg_planned_distance".localized()
        findViewById<TextView>(R.id.distance_label).text = "msg_distance".localized()
        findViewById<TextView>(R.id.duration_label).text = "msg_duration".localized()
        findViewById<TextView>(R.id.save_to_library_label).text = "msg_save_to_library".localized()
        findViewById<TextView>(R.id.completed_results_label).text = "msg_completed_results".localized()
        // This label reuses the same key as the planned-distance section's "msg_distance" label.
        findViewById<TextView>(R.id.completed_distance_label).text = "msg_distance".localized()
        // This label reuses the same key as the planned-duration label above.
        findViewById<TextView>(R.id.completed_duration_label).text = "msg_duration".localized()
        findViewById<TextView>(R.id.completed_pace_label).text =  "msg_pace".localized()
        findViewById<TextView>(R.id.race_label).text = "msg_mark_as_race".localized()
        findViewById<TextView>(R.id.overall_place_label).text = "msg_overall_place".localized()
        findViewById<TextView>(R.id.group_place_label).text = "msg_age_group_place".localized()
        findViewById<TextView>(R.id.felt_label).text = "msg_how_felt".localized()
        findViewById<RadioButton>(R.id.feltGreat).text = "msg_felt_great".localized()
        findViewById<RadioButton>(R.id.feltGood).text = "msg_felt_good".localized()
        findViewById<RadioButton>(R.id.feltNormal).text = "msg_felt_normal".localized()
        findViewById<RadioButton>(R.id.feltPoor).text = "msg_felt_poor".localized()
        findViewById<RadioButton>(R.id.feltTerrible).text = "msg_felt_terrible".localized()
        findViewById<TextView>(R.id.effort_title).text = "msg_perceived_effort".localized()
        findViewById<TextView>(R.id.notes_label).text = "msg_post_workout_notes".localized()
        findViewById<EditText>(R.id.postWorkoutNotesValue).hint = "prompt_enter_post_workout_notes".localized()
        findViewById<TextView>(R.id.metrics_label).text = "msg_additional_metrics".localized()
        findViewById<TextView>(R.id.avg_hr_label).text = "msg_avg_heart_rate".localized()
        findViewById<TextView>(R.id.max_hr_label).text = "msg_max_heart_rate".localized()
        // Line breaks in this translated text are replaced with spaces so the label reads as one
        // line here. The next six labels do the same.
        findViewById<TextView>(R.id.avg_power_label).text = "msg_avg_power".localized().replace("\n", " ")
        findViewById<TextView>(R.id.max_power_label).text = "msg_max_power".localized().replace("\n", " ")
        findViewById<TextView>(R.id.avgCadenceTitle).text = "msg_avg_cadence".localized().replace("\n", " ")
        findViewById<TextView>(R.id.maxCadenceTitle).text = "msg_max_cadence".localized().replace("\n", " ")
        findViewById<TextView>(R.id.calories_label).text = "msg_calories_burned".localized()
        findViewById<TextView>(R.id.elevation_gain_label).text = "msg_elevation_gain".localized().replace("\n", " ")
        findViewById<TextView>(R.id.elevation_loss_label).text = "msg_elevation_loss".localized().replace("\n", " ")
        findViewById<TextView>(R.id.gear_routes_label).text = "msg_gear_routes".localized()
        findViewById<TextView>(R.id.shoesTitleView).text = "msg_shoes".localized()
        findViewById<TextView>(R.id.routes_label).text = "msg_routes".localized()
        findViewById<TextView>(R.id.warmup_cooldown_lable).text = "msg_warmpup_cooldown".localized()
        findViewById<TextView>(R.id.wu_distance_label).text = "msg_warm_up_distance".localized()
        findViewById<TextView>(R.id.wu_duration_label).text = "msg_warm_up_duration".localized()
        findViewById<TextView>(R.id.warmUpEquipmentTitle).text = "msg_warm_up_shoe".localized()
        findViewById<TextView>(R.id.cd_distance_label).text = "msg_cool_down_distance".localized()
        findViewById<TextView>(R.id.cd_duration_label).text = "msg_cool_down_duration".localized()
        findViewById<TextView>(R.id.coolDownEquipmentTitle).text = "msg_cool_down_shoe".localized()
        findViewById<TextView>(R.id.hr_zones_label).text = "msg_hrz".localized()
        findViewById<TextView>(R.id.power_zones_label).text = "msg_pz".localized()
        findViewById<TextView>(R.id.weather_label).text = "msg_weather".localized()
        findViewById<CheckBox>(R.id.weatherSunny).text = "msg_sunny".localized()
        findViewById<CheckBox>(R.id.weatherPartlyCloudy).text = "msg_partly_cloudy".localized()
        findViewById<CheckBox>(R.id.weatherCloudy).text = "msg_cloudy".localized()
        findViewById<CheckBox>(R.id.weatherLightRain).text = "msg_light_rain".localized()
        findViewById<CheckBox>(R.id.weatherHeavyRain).text = "msg_heavy_rain".localized()
        findViewById<CheckBox>(R.id.weatherWindy).text = "msg_windy".localized()
        findViewById<CheckBox>(R.id.weatherSnow).text = "msg_snow".localized()
        findViewById<TextView>(R.id.temperature_label).text = "msg_temperature".localized()
        findViewById<TextView>(R.id.humidity_label).text = "msg_humidity".localized()
        findViewById<TextView>(R.id.location_label).text = "msg_add_location".localized()
        findViewById<TextView>(R.id.saved_loc_label).text = "msg_saved_locations".localized()
        findViewById<TextView>(R.id.savedLocationValue).text = "prompt_saved_locations".localized()
        findViewById<TextView>(R.id.loc_name_label).text = "msg_location_name".localized()
        findViewById<EditText>(R.id.locationNameValue).hint = "prompt_enter_location".localized()
        findViewById<TextView>(R.id.loc_country_label).text = "prompt_country".localized()
        findViewById<TextView>(R.id.loc_city_label).text = "prompt_city".localized()
        findViewById<EditText>(R.id.locationCityValue).hint = "prompt_enter_city".localized()
        findViewById<TextView>(R.id.loc_address_label).text = "msg_address".localized()
        findViewById<EditText>(R.id.locationAddressValue).hint = "prompt_enter_street_address".localized()
        findViewById<TextView>(R.id.loc_state_label).text = "prompt_state".localized()
        findViewById<TextView>(R.id.loca_zip_label).text = "msg_zip_code".localized()
        findViewById<EditText>(R.id.locationZipCodeValue).hint = "prompt_enter_zip".localized()
        findViewById<TextView>(R.id.loc_save_label).text = "msg_save_location_for_use".localized()
        findViewById<TextView>(R.id.pi_label).text = "msg_pain_injury_reports".localized()
        // This is set as a hint, so the prompt shows only while the field has no text.
        findViewById<TextView>(R.id.painInjuryPointsAddedText).hint = "prompt_enter_pain_reports".localized()

        // A non-null workout key means an existing workout is being edited. A null key means a new
        // one is being added.
        if (mCurrentWorkoutKey != null) {
            title = "title_edit_workout".localized()

            // set the action button text
            findViewById<TextView?>(R.id.toolbar_action_add)?.text = "action_save".localized()
        }
        else {
            title = "title_add_workout".localized()

            // set the action button text
            findViewById<TextView?>(R.id.toolbar_action_add)?.text = "action_add".localized()
        }

        // The effort label can be missing from the layout, so it is looked up as nullable.
        val perceivedEffortText = findViewById<TextView?>(R.id.perceivedEffortText)
        if (perceivedEffortText != null) {
            // The slider supplies its own title for the current value. If the slider is absent,
            // the label's text becomes null.
            perceivedEffortText.text = findViewById<SingleSliderBar?>(R.id.perceivedEffort)?.barValueTitle
        }

        // These refreshes run only after every static label above has been set.
        updatePointsView()
        refreshAllViews()
    }

}
