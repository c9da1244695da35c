package com.bradetia.FinalSurge.UI.activities.Workouts

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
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
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import android.text.TextWatcher

class AddWorkoutActivity : KotlinBaseActivity(), SelectCountryOrStateFragment.LivePlaceFragmentListener, TextWatcher,
    SelectLibraryFragment.SelectWorkoutLibraryListener, PopupBottomDialogFragment.PopupDialogFragmentListener,
    DatePickerDialogFragment.OnDateSelectedListener,
    DialogListFragment.OnActivityTypeInteractionListener, DialogListFragment.OnRouteInteractionListener,
    DialogListFragment.OnEquipmentInteractionListener,
    EditComplexValueFragment.OnEditComplexValueInteractionListener, SingleSliderBar.OnBarChangeListener,
    DialogListFragment.OnSavedLocationInteractionListener {

    private var mSaveWorkout: SaveWorkoutRequest? = null

    /**
     * Shows the age group place, or "-" when the request or the value is null. Unlike the heart
     * rate, power and cadence fields, it is written without a unit.
     */
    private fun refreshAgeGroupPlace() {
        val agPlace = mSaveWorkout?.raceAgeGroup
        if (agPlace != null) {
            val formattedNumber = agPlace.toString()
            findViewById<TextView>(R.id.ageGroupPlaceValue)!!.setText(formattedNumber)
        } else {
            findViewById<TextView>(R.id.ageGroupPlaceValue)!!.setText("-")
        }
    }

    /**
     * Rebuilds the radio selection from felt. Clearing first guarantees that a stale selection
     * disappears when felt matches none of the five Feeling values.
     */
    private fun refreshHowIFeltViews() {
        val saveWorkout = mSaveWorkout ?: return
        // A missing value is treated as 0
        val feltInt = saveWorkout.felt ?: 0

        val feltC = Measurements.Feeling.Great.value
        val feltG = Measurements.Feeling.Good.value
        val feltN = Measurements.Feeling.Normal.value
        val feltP = Measurements.Feeling.Poor.value
        val feltT = Measurements.Feeling.Terrible.value

        findViewById<RadioGroup>(R.id.feltContainer)!!.clearCheck()
        // A felt of 0, or a value outside the Feeling set, leaves no button checked. This relies
        // on no Feeling constant being 0.
        when (feltInt) {
            feltC -> findViewById<RadioButton>(R.id.feltGreat)!!.isChecked = true
            feltG -> findViewById<RadioButton>(R.id.feltGood)!!.isChecked = true
            feltN -> findViewById<RadioButton>(R.id.feltNormal)!!.isChecked = true
            feltP -> findViewById<RadioButton>(R.id.feltPoor)!!.isChecked = true
            feltT -> findViewById<RadioButton>(R.id.feltTerrible)!!.isChecked = true
        }
    }

    /**
     * Click handler for the felt radio buttons. A tag of true marks the button that was checked
     * before this click, so that clicking it a second time clears the group and sets felt to null.
     * This deselect behavior is something a plain RadioGroup does not provide.
     */
    fun onFeelingClick(v: View) {
        val b = v as CompoundButton
        // The clicked button is always checked when it arrives here. A radio button cannot be
        // unchecked by clicking it, which is why the tag is used to detect a repeat click.
        if (b.isChecked) {
            // A tagged button that is clicked again gets unchecked
            if (b.tag == null) {
                b.tag = true
            } else {
                // clearCheck unchecks every button, so none of the following blocks assigns felt.
                // Each of them then resets its button's tag to null, which means the next click on
                // any button starts fresh.
                findViewById<RadioGroup>(R.id.feltContainer)!!.clearCheck()
                mSaveWorkout?.felt = null
            }
        }

        when {
            // Every button is walked through in turn. The checked one writes its value to felt,
            // and every unchecked one loses its tag, so at most one button keeps the "previously
            // selected" mark. These lines use mSaveWorkout!!, so they throw if the request is
            // missing, unlike the null-safe clear above.
            findViewById<RadioButton>(R.id.feltGreat)!!.isChecked -> mSaveWorkout!!.felt = Measurements.Feeling.Great.value
            else -> findViewById<RadioButton>(R.id.feltGreat)!!.tag = null
        }

        when {
            findViewById<RadioButton>(R.id.feltGood)!!.isChecked -> mSaveWorkout!!.felt = Measurements.Feeling.Good.value
            else -> findViewById<RadioButton>(R.id.feltGood)!!.tag = null
        }

        when {
            findViewById<RadioButton>(R.id.feltNormal)!!.isChecked -> mSaveWorkout!!.felt = Measurements.Feeling.Normal.value
            else -> findViewById<RadioButton>(R.id.feltNormal)!!.tag = null
        }

        when {
            findViewById<RadioButton>(R.id.feltPoor)!!.isChecked -> mSaveWorkout!!.felt = Measurements.Feeling.Poor.value
            else -> findViewById<RadioButton>(R.id.feltPoor)!!.tag = null
        }

        when {
            findViewById<RadioButton>(R.id.feltTerrible)!!.isChecked -> mSaveWorkout!!.felt = Measurements.Feeling.Terrible.value
            else -> findViewById<RadioButton>(R.id.feltTerrible)!!.tag = null
        }
    }

    /**
     * All nine optional metric rows follow the one additionalMetricsSwitch. The isScrollToLast
     * argument is passed straight to setVisibleViews.
     */
    private fun refreshAdditionalMetricsSectionVisibility(isScrollToLast: Boolean) {
        setVisibleViews(
            findViewById<SwitchCompat>(R.id.additionalMetricsSwitch)!!.isChecked, isScrollToLast,
            findViewById<LinearLayout>(R.id.avgHeartRateContainer),
            findViewById<LinearLayout>(R.id.maxHeartRateContainer),
            findViewById<LinearLayout>(R.id.avgPowerRateContainer),
            findViewById<LinearLayout>(R.id.maxPowerRateContainer),
            findViewById<LinearLayout>(R.id.avgCadenceContainer),
            findViewById<LinearLayout>(R.id.maxCadenceContainer),
            findViewById<LinearLayout>(R.id.caloriesBurnedContainer),
            findViewById<LinearLayout>(R.id.elevationGainContainer),
            findViewById<LinearLayout>(R.id.elevationLossContainer)
        )
    }

    /**
     * The switch is toggled before the visibility refresh, so the rows follow the new state.
     */
    private fun onAdditionalMetricsSectionClick() {
        invertChecked(findViewById<SwitchCompat>(R.id.additionalMetricsSwitch)!!)
        refreshAdditionalMetricsSectionVisibility(true)
        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SectionAdditionalMetrics.value)
    }

    /**
     * Opens the integer editor for average heart rate. The requestCode is the container id, which
     * is how the shared listener tells the returned value apart from the other metrics. A null
     * value is passed as is, and the editor's max is capped at 999.
     */
    private fun onAvgHeartRateClick() {
        val value = mSaveWorkout!!.activity?.hrAvg
        val units = Measurements.Other.heartRate.description
        EditComplexValueFragment
            .configToEditInteger(value, units)
            .setRequestCode(com.finalsurge.runtracker.R.id.avgHeartRateContainer)
            .setMaxValue(999)
            .setModalTitle("msg_avg_heart_rate".localized())
            .setListener(this)
            .show(supportFragmentManager)
    }

    /**
     * Renders a value like "150" as "150" followed by the heart rate unit, separated by a space. A
     * null request, activity or value shows "-".
     */
    private fun refreshAvgHeartRate() {
        val value = mSaveWorkout?.activity?.hrAvg
        if (value != null) {
            val units = Measurements.Other.heartRate.description
            val formattedNumber = String.format("%d %s", value, units)
            findViewById<TextView>(R.id.avgHeartRateValue)!!.text = formattedNumber
        } else {
            findViewById<TextView>(R.id.avgHeartRateValue)!!.text = "-"
        }
    }

    private fun onMaxHeartRateClick() {
        val value = mSaveWorkout!!.activity?.hrMax
        val units = Measurements.Other.heartRate.description
        EditComplexValueFragment
            .configToEditInteger(value, units)
            .setRequestCode(com.finalsurge.runtracker.R.id.maxHeartRateContainer)
            .setMaxValue(999)
            .setModalTitle("msg_max_heart_rate".localized())
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshMaxHeartRate() {
        val value = mSaveWorkout?.activity?.hrMax
        if (value != null) {
            val units = Measurements.Other.heartRate.description
            val formattedNumber = String.format("%d %s", value, units)
            findViewById<TextView>(R.id.maxHeartRateValue)!!.text = formattedNumber
        } else {
            findViewById<TextView>(R.id.maxHeartRateValue)!!.text = "-"
        }
    }

    private fun onAvgPowerRateClick() {
        val value = mSaveWorkout!!.activity?.powerAvg
        val units = Measurements.Other.power.description
        EditComplexValueFragment
            .configToEditInteger(value, units)
            .setRequestCode(com.finalsurge.runtracker.R.id.avgPowerRateContainer)
            .setMaxValue(999)
            .setModalTitle("msg_avg_power".localized().replace("\n", " "))
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshAvgPowerRate() {
        val value = mSaveWorkout?.activity?.powerAvg
        if (value != null) {
            val units = Measurements.Other.power.description
            val formattedNumber = String.format("%d %s", value, units)
            findViewById<TextView>(R.id.avgPowerRateValue)!!.text = formattedNumber
        } else {
            findViewById<TextView>(R.id.avgPowerRateValue)!!.text = "-"
        }
    }

    private fun onMaxPowerRateClick() {
        val value = mSaveWorkout!!.activity?.powerMax
        val units = Measurements.Other.power.description
        EditComplexValueFragment
            .configToEditInteger(value, units)
            .setRequestCode(com.finalsurge.runtracker.R.id.maxPowerRateContainer)
            .setMaxValue(999)
            .setModalTitle("msg_max_power".localized().replace("\n", " "))
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshMaxPowerRate() {
        val value = mSaveWorkout?.activity?.powerMax
        if (value != null) {
            val units = Measurements.Other.power.description
            val formattedNumber = String.format("%d %s", value, units)
            findViewById<TextView>(R.id.maxPowerRateValue)!!.text = formattedNumber
        } else {
            findViewById<TextView>(R.id.maxPowerRateValue)!!.text = "-"
        }
    }

    /**
     * The container id doubles as the request code for both the RPM and cadence cases. Whoever
     * handles the result has to check isBikeActivityByName again to know which field to set.
     */
    private fun onAvgCadenceClick() {
        // Bike activities edit RPM instead of cadence
        val isBike = mSaveWorkout!!.activity?.isBikeActivityByName == true
        val value = when {
            isBike -> mSaveWorkout!!.activity?.rpmAvg
            else -> mSaveWorkout!!.activity?.cadenceAvg
        }

        val units = when {
            isBike -> Measurements.Other.rpm.description
            else -> Measurements.Other.cadence.description
        }

        EditComplexValueFragment
            .configToEditInteger(value, units)
            .setRequestCode(com.finalsurge.runtracker.R.id.avgCadenceContainer)
            .setMaxValue(999)
            .setModalTitle(findViewById<TextView>(R.id.avgCadenceTitle)!!.text.toString())
            .setListener(this)
            .show(supportFragmentManager)
    }

}
