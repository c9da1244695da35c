package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.finalsurge.runtracker.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.WorkoutLibrary
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import io.realm.RealmResults
import java.util.Date
import kotlin.math.roundToInt

class AddWorkoutActivity :
  KotlinBaseActivity(), EditComplexValueFragment.OnEditComplexValueInteractionListener,
  SingleSliderBar.OnBarChangeListener, DialogListFragment.OnActivityTypeInteractionListener,
  DialogListFragment.OnEquipmentInteractionListener, DialogListFragment.OnRouteInteractionListener,
  DialogListFragment.OnSavedLocationInteractionListener, DatePickerDialogFragment.OnDateSelectedListener,
  SelectCountryOrStateFragment.LivePlaceFragmentListener, TextWatcher,
  SelectLibraryFragment.SelectWorkoutLibraryListener, PopupBottomDialogFragment.PopupDialogFragmentListener
{

    // Passed to the time picker so it matches the user's 12- or 24-hour display setting.
    private var mIsUserTimeFormat12Hrs: Boolean = false
    private var mMode: AddWorkoutMode? = null
    private var mSaveWorkout: SaveWorkoutRequest? = null
    private var workoutLibraryResults: RealmResults<WorkoutLibrary>? = null

    private var originalOrder = 1  // The saved/current original orer
    private var mWorkoutDayCount: Int = 1 // The total count (1-based) of the number of workouts on the given day



    // With no saved time the picker opens at the current moment, but mSaveWorkout is not updated
    // until the listener receives a value.
    private fun onWorkoutTimeClick() {

        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SetTime.value)

        val time = mSaveWorkout!!.time ?: Date()
        val d = EditComplexValueFragment
          .configToEditTime(time, mIsUserTimeFormat12Hrs)
          .setRequestCode(R.id.workout_time_container)
          .setListener(this)
          .setModalTitle(findViewById<TextView>(com.bradetia.FinalSurge.R.id.workoutTimeTitle)!!.text.toString())
        d.show(supportFragmentManager)
    }

    private fun onWorkoutOrderOnDayClick() {

        // Create a list (with a 1-based index) of workout to manage
        // The "current" workout may or may not be part of the count,
        // depending on whether the workout has been saved yet (e.g. new or not) - if it has been, the workout will be part of the count
        // So we add 1 to the count if the workout has not been saved yet.
        val i = mWorkoutDayCount + (if (mSaveWorkout!!.workoutKey == null) 1 else 0 )

        // Get the current value (if any), otherwise default to the count as the default
        val currentValue: Int = mSaveWorkout!!.order ?: i

        // Present the current value in the title string
        val currentString: String = "${currentValue}${if (originalOrder == currentValue) " (${localized("msg_current")})" else ""}"

        // Get the maximum number of workouts on this day
        val maxValue = if (i < originalOrder) originalOrder else i  // Sanity check - in case the original saved order is greater than the total count of workouts, then use the original order as the max value

        // Send the analytics event
        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SetOrder.value)

        // The list always runs 1..maxValue, so an originalOrder beyond the day's count still gets
        // a row. Example: 3 saved workouts on the day, new workout (no key), originalOrder 1 gives
        // i = 4 and entries "1 (current)", "2", "3", "4".
        val fragment = EditComplexValueFragment
          // This "list" is a 1-based index of workout numbers
          // This needs to mark the original order from the database as current
          .configToEditList(currentString, (1..maxValue).map { if (it == originalOrder) "$it (${localized("msg_current")})" else it.toString()  }.toTypedArray())
          .setRequestCode(R.id.workout_order_container)
          .setListener(this)
          .setModalTitle(findViewById<TextView>(com.bradetia.FinalSurge.R.id.workoutOrderOnDayTitle)!!.text.toString())
        fragment.show(supportFragmentManager)
    }

    // Coach-assigned workouts keep their planned values, so the editor is never opened for them.
    private fun onPlannedDistanceClick() {
        if (isCoachAssignedWorkout())
            return

        val currentValue = mSaveWorkout!!.activity?.plannedAmount?.toFloat()
        val currentType = Measurements.Distance.nameOf(mSaveWorkout!!.activity?.plannedAmountType).description
        val fragment = EditComplexValueFragment
          .configToEditDistance(currentValue, currentType)
          .setRequestCode(R.id.plannedResultsDistanceContainer)
          .setListener(this)
          .setModalTitle(localized("msg_planned_dist"))
        fragment.show(supportFragmentManager)
    }

    // Same rule as planned distance: planned values of coach-assigned workouts stay read-only.
    private fun onPlannedDurationClick() {
        if (isCoachAssignedWorkout())
            return

        val currentValue = mSaveWorkout!!.activity?.plannedDuration?.toFloat()
        // Workout pickers are based on integer minutes
        val startingDuration = currentValue?.roundToInt()

        val fragment = EditComplexValueFragment
          .configToEditDuration(startingDuration)
          .setRequestCode(R.id.plannedResultsDurationContainer)
          .setListener(this)
          .setModalTitle(localized("msg_planned_duration"))
        fragment.show(supportFragmentManager)
    }

    // The switch's visibility doubles as the enabled flag; when hidden, tapping the row does
    // nothing.
    private fun onPlannedResultsClick() {
        if (findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.plannedResultsSwitch)!!.visibility != View.VISIBLE)
            return

        invertChecked(findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.plannedResultsSwitch)!!)
        // The flag asks the section to scroll its last revealed view into sight after toggling.
        refreshPlannedResultsSectionVisibility(true)
    }

    private fun onSaveToLibraryClick() {

        val libList = ArrayList<WorkoutLibrary>()

        // With no library results loaded, nothing is shown and no analytics event is sent. The
        // Realm objects are copied out first so the modal's list is detached from the live query.
        workoutLibraryResults?.let { wl ->
            libList.addAll(wl.realm.copyFromRealm(wl))

            // A null saveToLibraryKey matches only a library whose key is also null, so no library
            // is preselected when none was chosen.
            val currentLibrary = libList.firstOrNull { it.key == mSaveWorkout?.saveToLibraryKey }

            val fragment = SelectLibraryFragment
              .configModal(currentLibrary, libList)
              .setListener(this)
            fragment.show(this.supportFragmentManager)
            sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SaveToLibrary.value)
        }

    }

    override fun onWorkoutLibrarySelect(library: WorkoutLibrary?, fragment: SelectLibraryFragment?) {
        if (library != null) {
            //if the library has no key, then the user has selected "no library"
            if (library.key.isNullOrEmpty()) {
                mSaveWorkout?.setSaveToLibrary(false)
                mSaveWorkout?.setSaveToLibraryKey(null)
                findViewById<TextView>(com.bradetia.FinalSurge.R.id.saveToLibraryValue)?.text = "-"
            } else {
                // Picking the library that is already selected acts as a toggle and clears the
                // choice, so the user can deselect by tapping the same entry again.
                if (mSaveWorkout?.saveToLibraryKey != library.key) { // the library and saved library ID are different, so let's update it
                    mSaveWorkout?.setSaveToLibrary(true)
                    mSaveWorkout?.setSaveToLibraryKey(library.key)
                    findViewById<TextView>(com.bradetia.FinalSurge.R.id.saveToLibraryValue)?.text = library.name
                } else { // is the same library so let's clear and ditch it
                    mSaveWorkout?.setSaveToLibrary(false)
                    mSaveWorkout?.setSaveToLibraryKey(null)
                    findViewById<TextView>(com.bradetia.FinalSurge.R.id.saveToLibraryValue)?.text = "-"
                }
            }
        }
        //close screen
        fragment?.dismiss()
    }

    private fun onCompletedResultsClick() {
        invertChecked(findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.completedResultsSwitch)!!)
        refreshCompletedResultsSectionVisibility(true)
    }


    // Unlike planned values, completed results stay editable for coach-assigned workouts.
    private fun onCompletedDistanceClick() {
        val currentValue = mSaveWorkout!!.activity?.amount?.toFloat()
        val currentType = Measurements.Distance.nameOf(mSaveWorkout!!.activity?.amountType).description

        val fragment = EditComplexValueFragment
          .configToEditDistance(currentValue, currentType)
          .setRequestCode(R.id.completedResultsDistanceContainer)
          .setModalTitle(localized("msg_completed_dist"))
          .setListener(this)
        fragment.show(supportFragmentManager)
    }

    // Same integer-minute rounding as the planned duration picker.
    private fun onCompletedDurationClick() {


        val currentValue = mSaveWorkout!!.activity?.duration?.toFloat()
        // Workout pickers are based on integer minutes
        val startingDuration = currentValue?.roundToInt()

        val fragment = EditComplexValueFragment
          .configToEditDuration(startingDuration)
          .setRequestCode(R.id.completedResultsDurationContainer)
          .setListener(this)
          .setModalTitle(localized("msg_completed_duration"))
        fragment.show(supportFragmentManager)
    }

    // Both activity and mSaveWorkout are asserted non-null here; opening this editor before the
    // request is built throws.
    private fun onCompletedPaceClick() {
        val activity = mSaveWorkout!!.activity!!
        val storedPace = activity.pace
        var currentValue = storedPace


        var currentType: String? = Measurements.Pace.rawValueOf(activity.paceType).description

        // If there is no stored pace, then attempt to calculate it
        if (currentValue == null || currentType == null) {
            getCalculatedPace()?.let {
                currentValue = it.amount
                currentType = it.amountType
            }
        }

        val fragment = EditComplexValueFragment
          .configToEditPace(currentValue, currentType, activity.activitySportName, false)
          .setRequestCode(R.id.completedResultsPaceContainer)
          .setModalTitle(localized("msg_completed_pace"))
          .setListener(this)
        fragment.show(supportFragmentManager)
    }

    // The switch is flipped first and then its new state is copied to the request, keeping the
    // request's race flag and the switch in step.
    private fun onMarkAsRaceSectionClick() {
        invertChecked(findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.markAsRaceSwitch)!!)
        mSaveWorkout!!.setRace(findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.markAsRaceSwitch)!!.isChecked)
        refreshMarkAsRaceSectionVisibility(true)
    }

    private fun refreshMarkAsRaceSectionVisibility(isScrollToLastView: Boolean) {
        // Team and athlete-add modes never show place fields, regardless of the race switch.
        if (mMode!!.isTeamWorkout() || mMode!!.isAddAthleteWorkout()) {
            findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.overralPlaceContainer)!!.visibility = View.GONE
            findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.ageGroupPlaceContainer)!!.visibility = View.GONE
        } else {
            val isVisible = findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.markAsRaceSwitch)!!.isChecked
            setVisibleViews(isVisible, isScrollToLastView,
              findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.overralPlaceContainer),
              findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.ageGroupPlaceContainer))
        }
    }

    // A null overall place shows "-" rather than the text "null".
    private fun refreshOverallPlace() {
        if (mSaveWorkout?.racePlaceOverall != null) {
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.overralPlaceValue)!!.text = mSaveWorkout?.racePlaceOverall.toString()
        } else {
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.overralPlaceValue)!!.text = "-"
        }
    }
    private fun onAgeGroupPlaceContainerClick() {
        val fragment = EditComplexValueFragment
          .configToEditInteger(mSaveWorkout!!.raceAgeGroup)
          .setRequestCode(R.id.ageGroupPlaceContainer)
          .setMaxValue(99999)
          .setModalTitle(localized("msg_age_group_place"))
          .setListener(this)
        fragment.show(supportFragmentManager)
    }

}
