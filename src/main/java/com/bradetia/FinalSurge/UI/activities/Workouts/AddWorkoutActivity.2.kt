package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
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
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import java.util.Date

// This file shows part of the AddWorkoutActivity class: the private helpers that show, hide
// and refresh the workout's date, time, activity, order and planned and completed results.
// Members used here that are declared in other parts of the class:
//   private fun scrollToViewIfBeyond(view: View?)
//   private fun setViewContainerCollapsed(view: View?, isCollapsed: Boolean)
//   private fun setVisibleViews(isVisible: Boolean, isScrollToLast: Boolean, vararg views: View)
//   private fun findActualZoneList(zoneType: String): ZoneList?
//   private inner class AddWorkoutMode
//   companion object
class AddWorkoutActivity : KotlinBaseActivity(),
        EditComplexValueFragment.OnEditComplexValueInteractionListener,
        SingleSliderBar.OnBarChangeListener,
        DialogListFragment.OnActivityTypeInteractionListener,
        DialogListFragment.OnEquipmentInteractionListener,
        DialogListFragment.OnRouteInteractionListener,
        DialogListFragment.OnSavedLocationInteractionListener,
        DatePickerDialogFragment.OnDateSelectedListener ,
        SelectCountryOrStateFragment.LivePlaceFragmentListener,
        TextWatcher,
        SelectLibraryFragment.SelectWorkoutLibraryListener,
        PopupBottomDialogFragment.PopupDialogFragmentListener{
    private var mMode : AddWorkoutMode? = null
    private var mSaveWorkout: SaveWorkoutRequest? = null
    // Values placeholder and other refs
    private var mValuePlaceholder = "-"
    private var mIsUserTimeFormat12Hrs = false

    private fun setVisibleZones(zoneType: String, isScrollToLastView: Boolean) {
        var checked = false
        var isCollapsed = true
        var views: Array<View?>? = null
        if (zoneType.equals(ZoneList.ZONE_TYPE_HR, ignoreCase = true)) {
            views = arrayOf(
                findViewById(R.id.heartRateZoneSection),
                    findViewById(R.id.heartRateZoneContainer01),
                    findViewById(R.id.heartRateZoneContainer02),
                    findViewById(R.id.heartRateZoneContainer03),
                    findViewById(R.id.heartRateZoneContainer04),
                    findViewById(R.id.heartRateZoneContainer05),
                    findViewById(R.id.heartRateZoneContainer06),
                    findViewById(R.id.heartRateZoneContainer07),
                    findViewById(R.id.heartRateZoneContainer08),
                    findViewById(R.id.heartRateZoneContainer09),
                    findViewById(R.id.heartRateZoneContainer10))
            checked = findViewById<SwitchCompat>(R.id.heartRateZoneSwitch)!!.isChecked
        } else if (zoneType.equals(ZoneList.ZONE_TYPE_POWER, ignoreCase = true)) {
            views = arrayOf(
                findViewById(R.id.powerZoneSection),
                    findViewById(R.id.powerZoneContainer01),
                    findViewById(R.id.powerZoneContainer02),
                    findViewById(R.id.powerZoneContainer03),
                    findViewById(R.id.powerZoneContainer04),
                    findViewById(R.id.powerZoneContainer05),
                    findViewById(R.id.powerZoneContainer06),
                    findViewById(R.id.powerZoneContainer07),
                    findViewById(R.id.powerZoneContainer08),
                    findViewById(R.id.powerZoneContainer09),
                    findViewById(R.id.powerZoneContainer10))
            checked = findViewById<SwitchCompat>(R.id.powerZoneSwitch)!!.isChecked
        }
        val actualZoneList = findActualZoneList(zoneType)
        // Zones are hidden for team workouts, coach-added athlete workouts and calendar workouts
        val isZoneHidden = mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout || mSaveWorkout != null && mSaveWorkout!!.calendarKey != null
        if (actualZoneList != null && !isZoneHidden) {
            // The section header depends only on zone 1 having a name, while each container also
            // needs the switch to be on, so the header can show with every container hidden.
            views!![0]?.visibility = if (actualZoneList.getZoneName(1) != null) View.VISIBLE else View.GONE
            // Index i of the array is zone i, so containers 01 to 10 map to zone names 1 to 10.
            for (i in 1 until views.size) {
                val isNameNonNull = (actualZoneList.getZoneName(i) != null) and checked
                views[i]?.visibility = if (isNameNonNull) View.VISIBLE else View.GONE
            }
            // The scroll is posted to the main scroll view so it runs after the visibility changes
            // have been laid out; scrolling straight away would measure the old layout.
            if (isScrollToLastView && checked) {
                val lastView = views[views.size - 1]
                findViewById<ScrollView>(R.id.mainContainerView)!!.post(object : Runnable {
                    override fun run() {
                        scrollToViewIfBeyond(lastView)
                    }
                })
            }
            isCollapsed = false
        } else {
            // An unknown zone type leaves views null, so this line throws unless zoneType is the
            // heart rate or power type.
            for (view in views!!) {
                view?.visibility = View.GONE
            }
        }
        // The header collapses whenever the zones are not shown, and expands only when a zone list
        // exists and zones are not hidden, even if the switch is off.
        setViewContainerCollapsed(views[0], isCollapsed)
    }

    private fun refreshWorkoutDate() {
        var dateString = mValuePlaceholder
        if (mSaveWorkout != null) {
            // A workout without a date shows today's date, while no workout at all shows the
            // placeholder.
            dateString = DateUtils.formatVitalsDate(if (mSaveWorkout!!.date != null) mSaveWorkout!!.date!! else Date())
        }
        val workoutDateValue = findViewById<TextView>(R.id.workout_date_value)
        workoutDateValue?.text = dateString
    }

    private fun refreshWorkoutTime() {
        if (mSaveWorkout != null) {
            // The pattern follows the user's clock setting, for example 14:05 shows as "2:05 PM"
            // in 12-hour form and "14:05" in 24-hour form.
            val timePattern = if (mIsUserTimeFormat12Hrs) "h:mm a" else "HH:mm"
            if (mSaveWorkout!!.time != null) {
                findViewById<TextView>(R.id.workoutTimeValue).text = DateUtils.formatDateToString(mSaveWorkout!!.time!!, timePattern)
                return
            }
        }
        findViewById<TextView>(R.id.workoutTimeValue).text = "-"
    }

    private fun refreshActivityType() {
        if (mSaveWorkout != null) {
            val activityTypeName = if (mSaveWorkout!!.activity?.activityTypeName != null) mSaveWorkout!!.activity?.activityTypeName else null
            val activitySubtypeName = if (mSaveWorkout!!.activity?.activitySubTypeName != null) mSaveWorkout!!.activity?.activitySubTypeName else null
            // The cadence and rpm swap only runs when an activity type name is set; with no name
            // the label is not updated either and keeps whatever text it had.
            if (activityTypeName != null && !activityTypeName.isEmpty()) {
                if (activitySubtypeName != null && !activitySubtypeName.isEmpty()) {
                    val activityText = String.format("%s - %s",
                            activityTypeName, activitySubtypeName)
                    findViewById<TextView>(R.id.activityTypeValue).text = activityText
                } else {
                    findViewById<TextView>(R.id.activityTypeValue).text = activityTypeName
                }
                // Bike activities keep cadence in the rpm fields: a positive cadenceAvg or
                // cadenceMax is moved into rpmAvg or rpmMax and the cadence value is cleared, so
                // only one of each pair holds a value afterwards.
                if (mSaveWorkout != null && mSaveWorkout!!.activity != null && mSaveWorkout!!.activity!!.isBikeActivityByName) {
                    if (mSaveWorkout!!.activity?.cadenceAvg != null && mSaveWorkout!!.activity!!.cadenceAvg!! > 0) {
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            // cadenceAvg ---> to rpmAvg
                            mSaveWorkout!!.activity!!.rpmAvg = mSaveWorkout!!.activity!!.cadenceAvg
                        }
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            mSaveWorkout!!.activity!!.cadenceAvg = null
                        }
                    }
                    // Despite its name, this holds cadenceMax; the max value is only moved when it
                    // is above zero.
                    var rpmAvg = 0
                    if (mSaveWorkout!!.activity?.cadenceMax != null) {
                        rpmAvg = mSaveWorkout!!.activity!!.cadenceMax!!
                    }
                    if (rpmAvg > 0) {
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            // cadenceMax ---> to rpmMax
                            mSaveWorkout!!.activity!!.rpmMax = mSaveWorkout!!.activity?.cadenceMax
                        }
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            mSaveWorkout!!.activity!!.cadenceMax = null
                        }
                    }
                } else {
                    var rpmAvg = 0
                    if (mSaveWorkout!!.activity?.rpmAvg != null) {
                        rpmAvg = mSaveWorkout!!.activity!!.rpmAvg!!
                    }
                    if (rpmAvg > 0) {
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            // rpmAvg ---> to cadenceAvg
                            mSaveWorkout!!.activity!!.cadenceAvg = mSaveWorkout!!.activity!!.rpmAvg
                        }
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            mSaveWorkout!!.activity!!.rpmAvg = null
                        }
                    }
                    var rpmMax = 0
                    if (mSaveWorkout!!.activity?.rpmMax != null) {
                        rpmMax = mSaveWorkout!!.activity?.rpmMax!!
                    }
                    if (rpmMax > 0) {
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            // rpmMax ---> to cadenceMax
                            mSaveWorkout!!.activity!!.cadenceMax = mSaveWorkout!!.activity?.rpmMax
                        }
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            mSaveWorkout!!.activity!!.rpmMax = null
                        }
                    }
                }
            }
        } else {
            findViewById<TextView>(R.id.activityTypeValue).text = "-"
        }
    }

    private fun refreshOrderOnDay() {
        if (mSaveWorkout != null) {
            // Order 0 is treated like no order and shows "-".
            if (mSaveWorkout!!.order != null && mSaveWorkout!!.order != 0) {
                findViewById<TextView>(R.id.workoutOrderOnDayValue).text = mSaveWorkout!!.order.toString()
                return
            }
        }
        findViewById<TextView>(R.id.workoutOrderOnDayValue).text = "-"
    }

    private fun refreshPlannedDistance() {
        if (mSaveWorkout != null) {
            val distance = if (mSaveWorkout!!.activity?.plannedAmount != null) mSaveWorkout!!.activity!!.plannedAmount else null
            // The unit is looked up even when the amount type is null; the label uses whatever
            // description nameOf returns for that case.
            val measurement = Measurements.Distance.nameOf(if (mSaveWorkout!!.activity?.plannedAmountType != null) mSaveWorkout!!.activity!!.plannedAmountType else null)
            // Only a positive distance is shown, with two decimals, for example 5.0 and a
            // kilometre unit shows as "5.00" followed by its description; zero or null shows "-".
            if (distance != null && distance > 0) {
                val distanceStr = String.format("%.2f %s", distance, measurement.description)
                findViewById<TextView>(R.id.plannedResultsDistanceValue).text = distanceStr
                return
            }
        }
        findViewById<TextView>(R.id.plannedResultsDistanceValue).text = "-"
    }

    private fun refreshPlannedDuration() {
        if (mSaveWorkout != null) {
            val durationSeconds = if (mSaveWorkout!!.activity?.plannedDuration != null) mSaveWorkout?.activity!!.plannedDuration else null
            // Only a positive number of seconds is formatted; zero or null shows "-".
            if (durationSeconds != null && durationSeconds > 0) {
                val duration = DateUtils.getTimeString(durationSeconds!!)
                findViewById<TextView>(R.id.plannedResultsDurationValue).text = duration
                return
            }
        }
        findViewById<TextView>(R.id.plannedResultsDurationValue).text = "-"
    }

    private fun refreshPlannedResultsSectionVisibility(isScrollToLastView: Boolean) {
        val isPlannedResultsSwitchChecked = findViewById<SwitchCompat>(R.id.plannedResultsSwitch).isChecked
        val plannedResultsDistanceContainer = findViewById<LinearLayout>(R.id.plannedResultsDistanceContainer)!!
        val plannedResultsDurationContainer = findViewById<LinearLayout>(R.id.plannedResultsDurationContainer)!!
        val views = arrayOf(plannedResultsDistanceContainer, plannedResultsDurationContainer)
        // Both planned containers show or hide together, following the planned results switch.
        setVisibleViews(isPlannedResultsSwitchChecked, isScrollToLastView, *views)
    }

    private fun refreshCompletedDistance() {
        if (mSaveWorkout != null) {
            val distance = if (mSaveWorkout!!.activity?.amount != null) mSaveWorkout!!.activity?.amount else null
            val measurement = Measurements.Distance.nameOf(if (mSaveWorkout!!.activity?.amountType != null) mSaveWorkout!!.activity!!.amountType else null)
            // Same rule as the planned distance: only a positive amount is shown, with two
            // decimals and the unit description.
            if (distance != null && distance > 0) {
                val distanceStr = String.format("%.2f %s", distance, measurement.description)
                findViewById<TextView>(R.id.completedResultsDistanceValue).text = distanceStr
                return
            }
        }
        findViewById<TextView>(R.id.completedResultsDistanceValue).text = "-"
    }

}
