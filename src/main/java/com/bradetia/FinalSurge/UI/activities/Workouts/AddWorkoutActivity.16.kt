package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import android.widget.LinearLayout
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
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar

class AddWorkoutActivity : KotlinBaseActivity(), EditComplexValueFragment.OnEditComplexValueInteractionListener, SingleSliderBar.OnBarChangeListener, DialogListFragment.OnActivityTypeInteractionListener, DialogListFragment.OnEquipmentInteractionListener, DialogListFragment.OnRouteInteractionListener, DialogListFragment.OnSavedLocationInteractionListener, DatePickerDialogFragment.OnDateSelectedListener, SelectCountryOrStateFragment.LivePlaceFragmentListener, TextWatcher, SelectLibraryFragment.SelectWorkoutLibraryListener, PopupBottomDialogFragment.PopupDialogFragmentListener {

    private var mSaveWorkout: SaveWorkoutRequest? = null
    private lateinit var crUser: User
    private var isOnShoesClick: Boolean? = null

    private fun refreshAvgCadence() {
        mSaveWorkout?.let { w ->

            w.activity!!.let { a ->

                if (a.isSwimActivity()) {
                    // Swim activities relabel the row as strokes but still read cadenceAvg, since
                    // only the bike check switches the source field.
                    findViewById<TextView>(R.id.avgCadenceTitle)!!.text = localized("msg_avg_strokes")
                } else {
                    findViewById<TextView>(R.id.avgCadenceTitle)!!.text = localized("msg_avg_cadence").replace("\n", " ")
                }

                val isBikeActivity = w.activity?.isBikeActivityByName() ?: false
                // Bike activities read the RPM fields and every other activity reads the cadence
                // fields, so the value and the unit label must be picked by the same
                // isBikeActivity test.
                val cadenceAvg = if (isBikeActivity) a.rpmAvg else a.cadenceAvg
                cadenceAvg?.let { v ->
                    val measUnit = if (isBikeActivity) Measurements.Other.rpm else Measurements.Other.cadence
                    findViewById<TextView>(R.id.avgCadenceValue)!!.text = "%d %s".format(v, measUnit.description)
                    // Returning from inside the nested lets skips the "-" fallback below, so the
                    // placeholder is only written when no workout, no cadence value or no activity
                    // data is present.
                    return
                }
            }
        }
        findViewById<TextView>(R.id.avgCadenceValue)!!.text = "-"
    }

    private fun onMaxCadenceClick() {
        val workout = mSaveWorkout!!

        val isBikeActivity = workout.activity?.isBikeActivityByName() ?: false
        val cadenceMax = if (isBikeActivity) workout.activity?.rpmMax else workout.activity?.cadenceMax
        val measUnit = if (isBikeActivity) Measurements.Other.rpm else Measurements.Other.cadence
        EditComplexValueFragment.configToEditInteger(
            defaultValue = cadenceMax,
            measurementDescription = measUnit.description
        )
            .setRequestCode(com.finalsurge.runtracker.R.id.maxCadenceContainer)
            .setMaxValue(999)
            .setModalTitle(findViewById<TextView>(R.id.maxCadenceTitle)!!.text.toString())
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshMaxCadence() {
        mSaveWorkout?.let { w ->

            w.activity!!.let { a ->

                if (a.isSwimActivity()) {
                    findViewById<TextView>(R.id.maxCadenceTitle)!!.text = localized("msg_max_strokes")
                } else {
                    findViewById<TextView>(R.id.maxCadenceTitle)!!.text = localized("msg_max_cadence").replace("\n", " ")
                }

                val isBikeActivity = w.activity?.isBikeActivityByName() ?: false
                val cadenceMax = if (isBikeActivity) a.rpmMax else a.cadenceMax
                cadenceMax?.let { v ->
                    val measUnit = if (isBikeActivity) Measurements.Other.rpm else Measurements.Other.cadence
                    findViewById<TextView>(R.id.maxCadenceValue)!!.text = "%d %s".format(v, measUnit.description)
                    // Early return skips the "-" placeholder set after the blocks, which is
                    // reached only when there is no workout or no max value.
                    return
                }
            }
        }
        findViewById<TextView>(R.id.maxCadenceValue)!!.text = "-"
    }

    private fun onCaloriesBurnedClick() {
        val workout = mSaveWorkout!!

        EditComplexValueFragment.configToEditInteger(
            defaultValue = workout.activity?.calories,
            measurementDescription = Measurements.Other.cal.description
        )
            .setRequestCode(com.finalsurge.runtracker.R.id.caloriesBurnedContainer)
            .setMaxValue(9999)
            .setModalTitle(localized("msg_calories_burned"))
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshCaloriesBurned() {
        mSaveWorkout?.let { w ->

            w.activity?.let { a ->

                a.calories?.let { v ->
                    findViewById<TextView>(R.id.caloriesBurnedValue)!!.text = "%d %s".format(v, Measurements.Other.cal.description)
                    return
                }
            }
        }
        findViewById<TextView>(R.id.caloriesBurnedValue)!!.text = "-"
    }

    private fun onElevationGainClick() {
        val workout = mSaveWorkout!!

        workout.activity!!.let { a ->

            val elevation = a.elevationGain
            // A stored unit wins, and only when none was saved does the user's metric preference
            // choose metres or feet.
            val measureUnitName = a.elevationGainTypeMetric ?:
            if (crUser.useMetricUnits()) {
                Measurements.Distance.m.name
            } else {
                Measurements.Distance.ft.name
            }
            val options = arrayOf(
                Measurements.Distance.ft.description,
                Measurements.Distance.m.description
            )
            EditComplexValueFragment.configToEditInteger(
                defaultValue = elevation?.toInt() ?: 0,
                measurementDescription = Measurements.Distance.nameOf(measureUnitName).description,
                options
            )
                .setRequestCode(com.finalsurge.runtracker.R.id.elevationGainContainer)
                .setModalTitle(localized("msg_elevation_gain").replace("\n", " "))
                .setListener(this)
                .show(supportFragmentManager)
        }
    }

    private fun refreshElevationGain() {
        mSaveWorkout?.let { w ->

            w.activity!!.let { a ->

                val elevation = a.elevationGain
                val measureUnitName = a.elevationGainTypeMetric
                // Unlike elevation loss, this shows the value even when no unit name is stored,
                // leaving the label to whatever nameOf returns for null.
                elevation?.let { v ->
                    findViewById<TextView>(R.id.elevationGainValue)!!.text = "%d %s".format(v.toInt(), Measurements.Distance.nameOf(measureUnitName).description)
                    return
                }
            }
        }
        findViewById<TextView>(R.id.elevationGainValue)!!.text = "-"
    }

    private fun onElevationLossClick() {
        val workout = mSaveWorkout!!

        workout.activity!!.let { a ->

            val elevation = a.elevationLoss
            val measureUnitName = a.elevationLossTypeMetric ?:
            if (crUser.useMetricUnits()) {
                Measurements.Distance.m.name
            } else {
                Measurements.Distance.ft.name
            }
            val options = arrayOf(
                Measurements.Distance.ft.description,
                Measurements.Distance.m.description
            )
            EditComplexValueFragment.configToEditInteger(
                defaultValue = elevation?.toInt() ?: 0,
                measurementDescription = Measurements.Distance.nameOf(measureUnitName).description,
                options
            )
                .setRequestCode(com.finalsurge.runtracker.R.id.elevationLossContainer)
                .setModalTitle(localized("msg_elevation_loss").replace("\n", " "))
                .setListener(this)
                .show(supportFragmentManager)
        }
    }

    private fun refreshElevationLoss() {
        mSaveWorkout?.let { w ->

            w.activity!!.let { a ->

                val elevation = a.elevationLoss
                val measureUnitName = a.elevationLossTypeMetric
                // Both the value and its unit must be set, otherwise the row shows "-".
                if (elevation != null && measureUnitName != null) {
                    findViewById<TextView>(R.id.elevationLossValue)!!.text = "%d %s".format(elevation.toInt(), Measurements.Distance.nameOf(measureUnitName).description)
                    return
                }
            }
        }
        findViewById<TextView>(R.id.elevationLossValue)!!.text = "-"
    }

    private fun refreshGearAndRoutesSectionVisibility(isScrollToLastView: Boolean) {
        mSaveWorkout?.let { w ->
            w.activity?.let { a ->
                // Clear the selected equipment when the workout has no gear or route data
                if (!w.hasGearOrRouteData()) {
                    a.setEquipment(null, null)
                }
            }
        }

        // The switch state alone decides visibility; clearing the equipment above happens
        // regardless of whether the section is shown.
        val isShowGearRoutes = this.findViewById<SwitchCompat>(R.id.gearRoutesSwitch)!!
        setVisibleViews(
            isVisible = isShowGearRoutes.isChecked,
            isScrollToLast = isScrollToLastView,
            findViewById<LinearLayout>(R.id.shoesContainer),
            findViewById<LinearLayout>(R.id.routesContainer)
        )
    }

    private fun onGearAndRoutesSectionClick() {
        // The switch is flipped before the refresh so the visibility update reads the new checked
        // state.
        invertChecked(this.findViewById<SwitchCompat>(R.id.gearRoutesSwitch)!!)
        refreshGearAndRoutesSectionVisibility(true)
        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SectionGearRoutes.value)
    }

    private fun onShoesContainerClick() {
        // The flag is set before the activity-type check, so it records which picker was last
        // requested even when the dialog is not shown.
        isOnShoesClick = true
        if (!isActivityTypeExists()) {
            return
        }

        val selectedKey = mSaveWorkout?.activity?.equipmentKey
        // toString turns a null key into the text "null", which is what the dialog receives when
        // nothing is selected yet.
        this.showEquipmentListDialog(selectedKey.toString(), findViewById<TextView>(R.id.shoesTitleView)!!.text.toString(), com.finalsurge.runtracker.R.id.shoesContainer)
    }

    private fun refreshEquipmentValue() {
        mSaveWorkout?.let { w ->

            w.activity!!.let { a ->
                if (a.isBikeActivity()) {
                    findViewById<TextView>(R.id.shoesTitleView)!!.text = localized("msg_activity_bike")
                } else {
                    findViewById<TextView>(R.id.shoesTitleView)!!.text = localized("msg_shoes")
                }
                a.equipmentName?.let { value ->
                    if (value.isNotEmpty()) {
                        findViewById<TextView>(R.id.shoesValueView)!!.text = value
                        return
                    }
                }
            }
        }
        findViewById<TextView>(R.id.shoesValueView)!!.text = "-"
    }

    private fun onRoutesContainerClick() {
        // False marks the routes picker as the last one requested, the counterpart of the shoes
        // click.
        isOnShoesClick = false
        if (!isActivityTypeExists()) {
            return
        }

        val selectedKey = mSaveWorkout?.activity?.routeKey
        // The current route text is passed as the dialog title, so it may be "-" when no route is
        // set.
        this.showRouteListDialog(selectedKey.toString(), findViewById<TextView>(R.id.routesValueView)!!.text.toString(), com.finalsurge.runtracker.R.id.routesContainer)
    }

}
