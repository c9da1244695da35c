package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar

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
    PopupBottomDialogFragment.PopupDialogFragmentListener
{
    private var mSaveWorkout: SaveWorkoutRequest? = null

    // Only a positive duration is formatted. A null, zero or negative duration shows "-".
    private fun refreshCompletedDuration() {
        val duration = mSaveWorkout?.activity?.duration
        if (duration != null && duration > 0)
            findViewById<TextView>(R.id.completedResultsDurationValue).text =
                DateUtils.getDurationString(duration)
        else
            findViewById<TextView>(R.id.completedResultsDurationValue).text = "-"
    }

    // Shows the stored pace when it is positive and otherwise falls back to a computed pace, so a
    // workout with only distance and duration still displays a pace. Any case with nothing to show
    // sets "-".
    private fun refreshCompletedPace() {
        if (mSaveWorkout != null) {
            val pace = mSaveWorkout?.activity?.pace
            val paceType = mSaveWorkout?.activity?.paceType
            if (pace != null && pace > 0)
                findViewById<TextView>(R.id.completedResultsPaceValue).text =
                    Measurements.formattedPace(pace, paceType)
            else {
                // Reached when the stored pace is null, zero or negative. The computed value goes
                // through the formatter without a pace type, and a null result from the formatter
                // means no pace could be shown.
                val calculatedPace = getCalculatedPace()
                val formattedPace = Measurements.formattedPace(calculatedPace)
                if (formattedPace != null)
                    findViewById<TextView>(R.id.completedResultsPaceValue).text = formattedPace
                else
                    findViewById<TextView>(R.id.completedResultsPaceValue).text = "-"
            }
        } else
            findViewById<TextView>(R.id.completedResultsPaceValue).text = "-"
    }

    // The distance, duration and pace rows are shown or hidden to follow the completed-results
    // switch. The flag says whether to scroll to the last view that was revealed.
    private fun refreshCompletedResultsSectionVisibility(isScrollToLastView: Boolean) {
        setVisibleViews(
            findViewById<SwitchCompat>(R.id.completedResultsSwitch).isChecked, isScrollToLastView,
            findViewById(R.id.completedResultsDistanceContainer), findViewById(R.id.completedResultsDurationContainer),
            findViewById(R.id.completedResultsPaceContainer))
    }

    // Rewrites every section of the form from mSaveWorkout, and a null workout resets the fields
    // to empty defaults. Passing true leaves the gear and routes views as they are, so a caller
    // can redraw the rest without losing those values.
    private fun refreshAllViews(refreshAllExceptGearAndRoutes: Boolean = false) {
        refreshWorkoutDate()
        refreshActivityType()
        refreshOrderOnDay()
        refreshWorkoutTime()

        // Planned Results
        refreshPlannedResultsSectionVisibility(false)
        refreshPlannedDistance()
        refreshPlannedDuration()

        // Completed Results
        refreshCompletedResultsSectionVisibility(false)
        refreshCompletedDistance()
        refreshCompletedDuration()
        refreshCompletedPace()

        // Mark As Race
        refreshMarkAsRaceSectionVisibility(false)
        refreshOverallPlace()
        refreshAgeGroupPlace()

        // How I Felt
        refreshHowIFeltViews()
        // A null workout shows an effort of zero on the slider.
        findViewById<SingleSliderBar>(R.id.perceivedEffort).setEffortValue(
            if (mSaveWorkout != null) mSaveWorkout!!.effort else 0)

        // Additional Metrics
        refreshAdditionalMetricsSectionVisibility(false)
        refreshAvgHeartRate()
        refreshMaxHeartRate()
        refreshAvgPowerRate()
        refreshMaxPowerRate()
        refreshAvgCadence()
        refreshMaxCadence()
        refreshCaloriesBurned()
        refreshElevationGain()
        refreshElevationLoss()

        // Gear And Routes
        if (!refreshAllExceptGearAndRoutes) {
            refreshGearAndRoutesSectionVisibility(false)
            refreshEquipmentValue()
            refreshRoutesValue()
        }

        // WarmUp Cool Down
        refreshWarmUpCoolDownSectionVisibility(false)
        refreshWarmUpDistance()
        refreshWarmUpDuration()
        refreshWarmUpEquipment()
        refreshCoolDownDistance()
        refreshCoolDownDuration()
        refreshCoolDownEquipment()

        // Weather
        refreshWeatherSectionVisibility(false)
        // With no workout every weather box is cleared. Otherwise a null flag counts as unchecked.
        if (mSaveWorkout == null) {
            findViewById<CheckBox>(R.id.weatherSunny).isChecked = false
            findViewById<CheckBox>(R.id.weatherPartlyCloudy).isChecked = false
            findViewById<CheckBox>(R.id.weatherCloudy).isChecked = false
            findViewById<CheckBox>(R.id.weatherLightRain).isChecked = false
            findViewById<CheckBox>(R.id.weatherHeavyRain).isChecked = false
            findViewById<CheckBox>(R.id.weatherWindy).isChecked = false
            findViewById<CheckBox>(R.id.weatherSnow).isChecked = false
        } else {
            findViewById<CheckBox>(R.id.weatherSunny).isChecked = mSaveWorkout?.weatherSunny ?: false
            // The "partly cloudy" box is bound to the weatherPartlySunny field.
            findViewById<CheckBox>(R.id.weatherPartlyCloudy).isChecked =
                mSaveWorkout?.weatherPartlySunny ?: false
            findViewById<CheckBox>(R.id.weatherCloudy).isChecked = mSaveWorkout?.weatherCloudy ?: false
            findViewById<CheckBox>(R.id.weatherLightRain).isChecked = mSaveWorkout?.weatherLightRain ?: false
            // The "heavy rain" box is bound to the weatherRain field.
            findViewById<CheckBox>(R.id.weatherHeavyRain).isChecked = mSaveWorkout?.weatherRain ?: false
            findViewById<CheckBox>(R.id.weatherWindy).isChecked = mSaveWorkout?.weatherWindy ?: false
            findViewById<CheckBox>(R.id.weatherSnow).isChecked = mSaveWorkout?.weatherSnow ?: false
        }
        refreshWeatherTemperature()
        refreshWeatherHumidity()

        // Location
        refreshLocationSectionVisibility(false)
        refreshLocationCountry()
        refreshLocationState()
    }

    // Redraws heart-rate zones 1 to 10 in order.
    private fun refreshHeartZoneContainer() {
        refreshHeartRateZone01()
        refreshHeartRateZone02()
        refreshHeartRateZone03()
        refreshHeartRateZone04()
        refreshHeartRateZone05()
        refreshHeartRateZone06()
        refreshHeartRateZone07()
        refreshHeartRateZone08()
        refreshHeartRateZone09()
        refreshHeartRateZone10()
    }

    // Redraws power zones 1 to 10 in order.
    private fun refreshPowerZoneContainer() {
        refreshPowerZone01()
        refreshPowerZone02()
        refreshPowerZone03()
        refreshPowerZone04()
        refreshPowerZone05()
        refreshPowerZone06()
        refreshPowerZone07()
        refreshPowerZone08()
        refreshPowerZone09()
        refreshPowerZone10()
    }

}
