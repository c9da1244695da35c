package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.NotificationBase
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar

class AddWorkoutActivity : KotlinBaseActivity(), EditComplexValueFragment.OnEditComplexValueInteractionListener, SingleSliderBar.OnBarChangeListener, DialogListFragment.OnActivityTypeInteractionListener, DialogListFragment.OnEquipmentInteractionListener, DialogListFragment.OnRouteInteractionListener, DialogListFragment.OnSavedLocationInteractionListener, DatePickerDialogFragment.OnDateSelectedListener, SelectCountryOrStateFragment.LivePlaceFragmentListener, TextWatcher, SelectLibraryFragment.SelectWorkoutLibraryListener, PopupBottomDialogFragment.PopupDialogFragmentListener {
    private var mSaveWorkout: SaveWorkoutRequest? = null
    private var mNotification: NotificationBase? = null
    private var mMode: AddWorkoutMode? = null


    /**
     * Rebinds every section of the form from mSaveWorkout and mMode, so it can run again after the
     * workout changes. Passing true leaves the gear-and-routes switch as the user set it. Team
     * workouts and new athlete workouts hide and collapse every results section, because those
     * sections hold data only the athlete records. mMode must be set before this runs, or the !!
     * reads throw.
     */
    private fun configureAllSections(refreshAllExceptGearAndRoutes: Boolean) {
        val saveWorkout = mSaveWorkout

        // The subtitle source goes by priority: a notification's user name first, then the
        // selected athlete, then the selected team, then the workout name. Any other mode hides
        // the subtitle.
        if (mNotification != null) {
            mNotification?.userName.also {
                findViewById<TextView>(R.id.toolbar_sub_title)?.text = it
            }
        } else if (mMode!!.isAddAthleteWorkout || mMode!!.isEditAthleteWorkout) {
            AppConfig.selectedCoachAthlete.userFullName.also {
                findViewById<TextView>(R.id.toolbar_sub_title)?.text = it
            }
        } else if (mMode!!.isAddTeamWorkout || mMode!!.isEditTeamWorkout) {
            AppConfig.selectedCoachTeam.teamCalendarName.also {
                findViewById<TextView>(R.id.toolbar_sub_title)?.text = it
            }
        } else if (mMode!!.isEditOwnWorkout) {
            findViewById<TextView>(R.id.toolbar_sub_title)?.text = if (saveWorkout != null) saveWorkout.name else ""
        } else {
            findViewById<TextView>(R.id.toolbar_sub_title)?.visibility = View.GONE
        }

        // Runs after the branch above and overrides it: outside coach mode, and with no
        // notification, the subtitle is always hidden, even when a mode branch just filled it in.
        if (!AppConfig.isCoachModeActive && mNotification == null) {
            findViewById<TextView>(R.id.toolbar_sub_title)?.visibility = View.GONE
        }

        // Picking a workout from the library only applies when adding. Edit modes hide the option
        // so an existing workout is not replaced.
        findViewById<RelativeLayout>(R.id.workoutAddFromLibraryContainer).visibility = if (mMode!!.isEditWorkout) View.GONE else View.VISIBLE

        // REQUIREMENT: if edit own coach assigned workout user shouldn't be able to edit workout name/description
        findViewById<EditText>(R.id.workoutNameValue).isEnabled = !isCoachAssignedWorkout(false)
        findViewById<EditText>(R.id.workoutDescriptionValue).isEnabled = !isCoachAssignedWorkout(false)

        if (saveWorkout != null) {
            findViewById<EditText>(R.id.workoutNameValue).setText(saveWorkout.name)
            findViewById<EditText>(R.id.workoutDescriptionValue).setText(saveWorkout.description)

            // REQUIREMENT: if edit own coach assigned workout user shouldn't be able to edit workout name/description
            if (!isCoachModeActive()) {
                // An athlete editing a coach-assigned workout gets fields that stay clickable but
                // cannot take focus. A tap then explains the lock with a snackbar, where a
                // disabled field would ignore it.
                if (saveWorkout.isCoachAssigned) {
                    findViewById<EditText>(R.id.workoutNameValue).isClickable = true
                    findViewById<EditText>(R.id.workoutNameValue).isFocusable = false
                    findViewById<EditText>(R.id.workoutNameValue).setOnClickListener {
                        showSnackbar(localized("error_assigned_by_coach"))
                    }

                    findViewById<EditText>(R.id.workoutDescriptionValue).isClickable = true
                    findViewById<EditText>(R.id.workoutDescriptionValue).isFocusable = false
                    findViewById<EditText>(R.id.workoutDescriptionValue).setOnClickListener {
                        showSnackbar(localized("error_assigned_by_coach"))
                    }
                }
            }
        } else {
            // Clearing with null matters because this method can run again on the same views, and
            // old text would otherwise stay.
            findViewById<EditText>(R.id.workoutNameValue).setText(null)
            findViewById<EditText>(R.id.workoutDescriptionValue).setText(null)
        }

        if (saveWorkout != null) {
            // Coaches always plan workouts, so the switch is forced on and made INVISIBLE rather
            // than GONE. INVISIBLE keeps its layout space.
            findViewById<SwitchCompat>(R.id.plannedResultsSwitch).isChecked = saveWorkout.hasPlannedData() || mMode!!.isCoachRole
            findViewById<SwitchCompat>(R.id.plannedResultsSwitch).visibility = if (mMode!!.isCoachRole) View.INVISIBLE else View.VISIBLE
        } else {
            findViewById<SwitchCompat>(R.id.plannedResultsSwitch).isChecked = false
            findViewById<SwitchCompat>(R.id.plannedResultsSwitch).visibility = View.VISIBLE
        }

        // COMPLETED SECTION:
        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<SwitchCompat>(R.id.completedResultsSwitch).isChecked = false
            findViewById<LinearLayout>(R.id.completedResultsSection).visibility = View.GONE
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.completedResultsSection), true)
        } else {
            // The completed section is on by default for every mode except team workouts and new
            // athlete workouts.
            findViewById<SwitchCompat>(R.id.completedResultsSwitch).isChecked = true
            findViewById<LinearLayout>(R.id.completedResultsSection).visibility = View.VISIBLE
        }

        // REQUIREMENT: mark as race
        val isRace = saveWorkout?.race ?: false
        findViewById<SwitchCompat>(R.id.markAsRaceSwitch).isChecked = isRace

        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<LinearLayout>(R.id.ageGroupPlaceContainer).visibility = View.GONE
            findViewById<LinearLayout>(R.id.overralPlaceContainer).visibility = View.GONE
        }

        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<LinearLayout>(R.id.howIFeltTitle).visibility = View.GONE
            findViewById<LinearLayout>(R.id.howIFeltContainer).visibility = View.GONE
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.howIFeltContainer), true)
        }

        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<RelativeLayout>(R.id.perceivedEffortTitle).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.perceivedEffortContainer).visibility = View.GONE
            setViewContainerCollapsed(findViewById<RelativeLayout>(R.id.perceivedEffortContainer), true)
        }

        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<LinearLayout>(R.id.postWorkoutNotesContainer).visibility = View.GONE
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.postWorkoutNotesContainer), true)
        }
        // Set whatever the mode is, so hidden sections still keep the saved notes. A null workout
        // clears the field.
        findViewById<EditText>(R.id.postWorkoutNotesValue).setText(saveWorkout?.postWorkoutNotes)

        // ADDITIONAL METRICS
        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<SwitchCompat>(R.id.additionalMetricsSwitch).isChecked = false
            findViewById<LinearLayout>(R.id.additionalMetricsSection).visibility = View.GONE
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.additionalMetricsSection), true)
        } else {
            findViewById<SwitchCompat>(R.id.additionalMetricsSwitch).isChecked = saveWorkout?.hasAdditionalMetricsData() ?: false
        }

        // GEAR AND ROUTES
        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<SwitchCompat>(R.id.gearRoutesSwitch).isChecked = false
            findViewById<LinearLayout>(R.id.gearRoutesSection).visibility = View.GONE
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.gearRoutesSection), true)
        } else if (!refreshAllExceptGearAndRoutes) {
            findViewById<SwitchCompat>(R.id.gearRoutesSwitch).isChecked = saveWorkout?.hasGearOrRouteData() ?: false
        }

        // WARM UP / COOL DOWN
        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<SwitchCompat>(R.id.warmUpCoolDownSwitch).isChecked = false
            findViewById<LinearLayout>(R.id.warmUpSection).visibility = View.GONE
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.warmUpSection), true)
        } else {
            findViewById<SwitchCompat>(R.id.warmUpCoolDownSwitch).isChecked = saveWorkout?.hasWarmUpCoolDownData() ?: false
        }

        // HEART RATE / POWER ZONE
        run {
            // A workout that has a calendarKey also hides the heart rate zone section, along with
            // team and new athlete workouts.
            if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout || (saveWorkout?.calendarKey != null)) {
                findViewById<SwitchCompat>(R.id.heartRateZoneSwitch).isChecked = false
                findViewById<LinearLayout>(R.id.heartRateZoneSection).visibility = View.GONE
                setViewContainerCollapsed(findViewById<LinearLayout>(R.id.heartRateZoneSection), true)
            } else {
                findViewById<SwitchCompat>(R.id.heartRateZoneSwitch).isChecked = saveWorkout?.hasHeartRateData() ?: false
            }
        }

        run {
            // Uses the same rule as heart rate: a calendarKey, a team workout or a new athlete
            // workout hides the power zone section.
            if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout || (saveWorkout?.calendarKey != null)) {
                findViewById<SwitchCompat>(R.id.powerZoneSwitch).isChecked = false
                findViewById<LinearLayout>(R.id.powerZoneSection).visibility = View.GONE
                setViewContainerCollapsed(findViewById<LinearLayout>(R.id.powerZoneSection), true)
            } else {
                findViewById<SwitchCompat>(R.id.powerZoneSwitch).isChecked = saveWorkout?.hasPowerData() ?: false
            }
        }

        // WEATHER
        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<LinearLayout>(R.id.weatherSection).visibility = View.GONE
            findViewById<SwitchCompat>(R.id.weatherSwitch).isChecked = false
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.weatherSection), true)
        } else {
            findViewById<SwitchCompat>(R.id.weatherSwitch).isChecked = saveWorkout?.hasWeatherData() ?: false
        }

        // LOCATION
        if (mMode!!.isTeamWorkout) {
            findViewById<SwitchCompat>(R.id.workoutLocationSwitch).isChecked = saveWorkout?.hasLocationData() ?: false
        } else {
            findViewById<LinearLayout>(R.id.workoutLocationSection).visibility = View.GONE
            findViewById<SwitchCompat>(R.id.workoutLocationSwitch).isChecked = false
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.workoutLocationSection), true)
        }

        // The fields are filled whenever a workout exists, even if the section is hidden. With no
        // workout they keep their earlier text, unlike the name and description fields.
        if (mSaveWorkout != null) {
            findViewById<EditText>(R.id.locationNameValue).setText(saveWorkout?.locationName)
            findViewById<EditText>(R.id.locationCityValue).setText(saveWorkout?.locationCity)
            findViewById<EditText>(R.id.locationAddressValue).setText(saveWorkout?.locationStreet)
            findViewById<EditText>(R.id.locationZipCodeValue).setText(saveWorkout?.locationZip)
        }
    }
}
