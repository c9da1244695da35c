package com.bradetia.FinalSurge.UI.activities.Workouts

import android.os.Handler
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.WorkoutLibraryRepository
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar

/**
 * This screen is the callback target for every dialog it opens, so the pickers, list dialogs and
 * value editors report back here instead of through separate listeners.
 */
class AddWorkoutActivity : KotlinBaseActivity(),
    EditComplexValueFragment.OnEditComplexValueInteractionListener,
    SingleSliderBar.OnBarChangeListener,
    DialogListFragment.OnActivityTypeInteractionListener,
    DialogListFragment.OnEquipmentInteractionListener,
    DialogListFragment.OnRouteInteractionListener,
    DialogListFragment.OnSavedLocationInteractionListener,
    DatePickerDialogFragment.OnDateSelectedListener,
    SelectCountryOrStateFragment.LivePlaceFragmentListener,
    TextWatcher,
    SelectLibraryFragment.SelectWorkoutLibraryListener,
    PopupBottomDialogFragment.PopupDialogFragmentListener {

    /**
     * When this stays null, the delayed block below skips all three repository refreshes, so
     * library lists and athlete builder settings are not reloaded for this screen.
     */
    private var mCurrentScopeKey: String? = null

    private val libraryRep = WorkoutLibraryRepository()
    private val baseRep = BaseDataRepository()

    private fun onAppStart() {

        // The left toolbar slot shows the cancel action and the right slot shows the add action.
        toggleToolbarAction(findViewById(R.id.toolbar_actions_left), findViewById(R.id.toolbar_action_cancel))
        toggleToolbarAction(findViewById(R.id.toolbar_actions_right), findViewById(R.id.toolbar_action_add))
        // The subtitle is cleared so only the main toolbar title shows on this screen.
        findViewById<TextView>(R.id.toolbar_sub_title)?.text = null
        // The activity is the shared TextWatcher for all seven text fields, so its callbacks run
        // for edits in any of them.
        findViewById<EditText>(R.id.workoutNameValue).addTextChangedListener(this)
        findViewById<EditText>(R.id.workoutDescriptionValue).addTextChangedListener(this)
        findViewById<EditText>(R.id.postWorkoutNotesValue).addTextChangedListener(this)
        findViewById<EditText>(R.id.locationNameValue).addTextChangedListener(this)
        findViewById<EditText>(R.id.locationCityValue).addTextChangedListener(this)
        findViewById<EditText>(R.id.locationAddressValue).addTextChangedListener(this)
        findViewById<EditText>(R.id.locationZipCodeValue).addTextChangedListener(this)
        // Moving the perceived effort slider reports back through this activity's
        // OnBarChangeListener methods.
        findViewById<SingleSliderBar>(R.id.perceivedEffort).setBarChangeListener(this)

        // Sections are configured before data updates start and before taps are wired, so later
        // steps work on views that are already set up.
        configureAllSections()
        startUpdatingData()
        initTaps()

        // Cancel goes through closeAction rather than finishing directly, so any close handling
        // defined there runs first.
        findViewById<ImageView>(R.id.toolbar_action_cancel).setOnClickListener {
            closeAction()
        }
        // Each section header gets its own click handler, and the rows inside it get their own
        // handlers too.
        findViewById<LinearLayout>(R.id.additionalMetricsSection).setOnClickListener {
            onAdditionalMetricsSectionClick()
        }
        findViewById<LinearLayout>(R.id.avgHeartRateContainer).setOnClickListener {
            onAvgHeartRateClick()
        }
        findViewById<LinearLayout>(R.id.maxHeartRateContainer).setOnClickListener {
            onMaxHeartRateClick()
        }
        findViewById<LinearLayout>(R.id.avgPowerRateContainer).setOnClickListener {
            onAvgPowerRateClick()
        }
        findViewById<LinearLayout>(R.id.maxPowerRateContainer).setOnClickListener {
            onMaxPowerRateClick()
        }
        findViewById<LinearLayout>(R.id.avgCadenceContainer).setOnClickListener {
            onAvgCadenceClick()
        }
        findViewById<LinearLayout>(R.id.maxCadenceContainer).setOnClickListener {
            onMaxCadenceClick()
        }
        findViewById<LinearLayout>(R.id.caloriesBurnedContainer).setOnClickListener {
            onCaloriesBurnedClick()
        }
        findViewById<LinearLayout>(R.id.elevationGainContainer).setOnClickListener {
            onElevationGainClick()
        }
        findViewById<LinearLayout>(R.id.elevationLossContainer).setOnClickListener {
            onElevationLossClick()
        }
        findViewById<LinearLayout>(R.id.gearRoutesSection).setOnClickListener {
            onGearAndRoutesSectionClick()
        }
        findViewById<LinearLayout>(R.id.shoesContainer).setOnClickListener {
            onShoesContainerClick()
        }
        findViewById<LinearLayout>(R.id.routesContainer).setOnClickListener {
            onRoutesContainerClick()
        }
        findViewById<LinearLayout>(R.id.warmUpSection).setOnClickListener {
            onWarmUpCoolDownSectionClick()
        }
        findViewById<LinearLayout>(R.id.warmUpDistanceContainer).setOnClickListener {
            onWarmUpDistanceContainerClick()
        }
        findViewById<LinearLayout>(R.id.warmUpDurationContainer).setOnClickListener {
            onWarmUpDurationClick()
        }
        findViewById<LinearLayout>(R.id.warmUpEquipmentContainer).setOnClickListener {
            onWarmUpEquipmentClick()
        }
        findViewById<LinearLayout>(R.id.coolDownDistanceContainer).setOnClickListener {
            onCoolDownDistanceContainerClick()
        }
        findViewById<LinearLayout>(R.id.coolDownDurationContainer).setOnClickListener {
            onCoolDownDurationClick()
        }
        findViewById<LinearLayout>(R.id.coolDownEquipmentContainer).setOnClickListener {
            onCoolDownEquipmentClick()
        }
        findViewById<LinearLayout>(R.id.heartRateZoneSection).setOnClickListener {
            onHeartRateZoneSectionClick()
        }
        // Each of the ten heart rate zone rows has its own handler, so every zone can be selected
        // separately.
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer01).setOnClickListener {
            onHearRateZoneContainer01Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer02).setOnClickListener {
            onHearRateZoneContainer02Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer03).setOnClickListener {
            onHearRateZoneContainer03Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer04).setOnClickListener {
            onHearRateZoneContainer04Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer05).setOnClickListener {
            onHearRateZoneContainer05Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer06).setOnClickListener {
            onHearRateZoneContainer06Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer07).setOnClickListener {
            onHearRateZoneContainer07Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer08).setOnClickListener {
            onHearRateZoneContainer08Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer09).setOnClickListener {
            onHearRateZoneContainer09Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer10).setOnClickListener {
            onHearRateZoneContainer10Click()
        }
        findViewById<LinearLayout>(R.id.powerZoneSection).setOnClickListener {
            onPowerZoneSectionClick()
        }
        // The ten power zone rows follow the same one-handler-per-row pattern as the heart rate
        // zones.
        findViewById<RelativeLayout>(R.id.powerZoneContainer01).setOnClickListener {
            onPowerZoneContainer01Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer02).setOnClickListener {
            onPowerZoneContainer02Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer03).setOnClickListener {
            onPowerZoneContainer03Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer04).setOnClickListener {
            onPowerZoneContainer04Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer05).setOnClickListener {
            onPowerZoneContainer05Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer06).setOnClickListener {
            onPowerZoneContainer06Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer07).setOnClickListener {
            onPowerZoneContainer07Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer08).setOnClickListener {
            onPowerZoneContainer08Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer09).setOnClickListener {
            onPowerZoneContainer09Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer10).setOnClickListener {
            onPowerZoneContainer10Click()
        }
        findViewById<LinearLayout>(R.id.weatherSection).setOnClickListener {
            onWeatherSectionClick()
        }
        // The weather checkboxes use click listeners rather than checked-change listeners, so the
        // handlers run only on user taps and not when the state is set in code.
        findViewById<CheckBox>(R.id.weatherSunny).setOnClickListener {
            onWeatherSunnyClick()
        }
        findViewById<CheckBox>(R.id.weatherPartlyCloudy).setOnClickListener {
            onWeatherPartlyCloudyClick()
        }
        findViewById<CheckBox>(R.id.weatherCloudy).setOnClickListener {
            onWeatherCloudyClick()
        }
        findViewById<CheckBox>(R.id.weatherLightRain).setOnClickListener {
            onWeatherLightRainClick()
        }
        findViewById<CheckBox>(R.id.weatherHeavyRain).setOnClickListener {
            onWeatherHeavyRainClick()
        }
        findViewById<CheckBox>(R.id.weatherWindy).setOnClickListener {
            onWeatherWindyClick()
        }
        findViewById<CheckBox>(R.id.weatherSnow).setOnClickListener {
            onWeatherSnowClick()
        }
        findViewById<LinearLayout>(R.id.temperatureContainer).setOnClickListener {
            onTemperatureContainerClick()
        }
        findViewById<LinearLayout>(R.id.humidityContainer).setOnClickListener {
            onHumidityContainerClick()
        }
        findViewById<LinearLayout>(R.id.workoutLocationSection).setOnClickListener {
            onWorkoutLocationClick()
        }
        findViewById<LinearLayout>(R.id.savedLocationContainer).setOnClickListener {
            onSavedLocationsClick()
        }
        findViewById<LinearLayout>(R.id.locationCountryContainer).setOnClickListener {
            onLocationCountryClick()
        }
        findViewById<LinearLayout>(R.id.locationStateContainer).setOnClickListener {
            onLocationStateClick()
        }
        findViewById<LinearLayout>(R.id.locationSaveForFutureContainer).setOnClickListener {
            onLocationSaveForFutureClick()
        }
        // Notes are not locked for coach-assigned workouts, so tapping this row always opens the
        // keyboard.
        findViewById<LinearLayout>(R.id.postWorkoutNotesContainer).setOnClickListener {
            showKeyboard(findViewById(R.id.postWorkoutNotesValue))
        }
        findViewById<LinearLayout>(R.id.workout_name_container).setOnClickListener {
            // Coach-assigned workouts keep their name fixed here, so tapping the row does not open
            // the keyboard.
            if (isCoachAssignedWorkout()) return@setOnClickListener
            showKeyboard(findViewById(R.id.workoutNameValue))
        }
        findViewById<LinearLayout>(R.id.workout_description_container).setOnClickListener {
            // Same rule as the name row: a coach-assigned description is not opened for editing
            // from its container.
            if (isCoachAssignedWorkout()) return@setOnClickListener
            showKeyboard(findViewById(R.id.workoutDescriptionValue))
        }

        // With horizontal scrolling turned off and no line limit, a long name wraps onto more
        // lines rather than scrolling sideways in one line.
        findViewById<EditText>(R.id.workoutNameValue).setHorizontallyScrolling(false)
        findViewById<EditText>(R.id.workoutNameValue).maxLines = Integer.MAX_VALUE
        findViewById<EditText>(R.id.workoutNameValue).onChange {
            // An empty field hides the counter and clears its text, so a stale number never shows
            // when the field is made visible again.
            if (it.isEmpty()) {
                findViewById<TextView>(R.id.workoutNameCounter).visibility = View.GONE
                findViewById<TextView>(R.id.workoutNameCounter).text = ""
            } else {
                findViewById<TextView>(R.id.workoutNameCounter).visibility = View.VISIBLE
                // The counter shows how many characters are left. For example, if the limit were
                // 100 and 30 characters were typed, it would show 70.
                findViewById<TextView>(R.id.workoutNameCounter).text = (Constants.WORKOUT_NAME_LENGHT - it.length).toString()
            }
        }
        findViewById<EditText>(R.id.workoutDescriptionValue).onChange {
            if (it.isEmpty()) {
                findViewById<TextView>(R.id.workoutDescriptionCounter).visibility = View.GONE
                findViewById<TextView>(R.id.workoutDescriptionCounter).text = ""
            } else {
                findViewById<TextView>(R.id.workoutDescriptionCounter).visibility = View.VISIBLE
                // Works the same way as the name counter, but counts against the description
                // limit.
                findViewById<TextView>(R.id.workoutDescriptionCounter).text = (Constants.WORKOUT_DESCRIPTION_LENGHT - it.length).toString()
            }
        }

        // Load the remaining data shortly after the screen has been set up
        Handler().postDelayed({
            // Pain points are loaded only when coach mode is off.
            if (!isCoachModeActive()) {
                initPainPointsList()
            }

            // The same scope key goes to all three repositories, so library lists, library
            // workouts and builder settings are all fetched for the same scope.
            mCurrentScopeKey?.let { scopeForSpecifiedKey ->
                libraryRep.updateWorkoutLibraryList(scopeForSpecifiedKey)
                libraryRep.updateWorkoutLibraryWorkoutList(scopeForSpecifiedKey)
                baseRep.updateAthleteBuilderSettings(scopeForSpecifiedKey)
            }

            // Listeners are attached after the refreshes above have been started, inside the same
            // delayed run.
            initListeners()
        }, 200)
    }

}
