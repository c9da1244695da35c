package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import android.view.View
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
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import kotlin.math.roundToInt

class AddWorkoutActivity : KotlinBaseActivity(), EditComplexValueFragment.OnEditComplexValueInteractionListener, SingleSliderBar.OnBarChangeListener, DialogListFragment.OnActivityTypeInteractionListener, DialogListFragment.OnEquipmentInteractionListener, DialogListFragment.OnRouteInteractionListener, DialogListFragment.OnSavedLocationInteractionListener, DatePickerDialogFragment.OnDateSelectedListener, SelectCountryOrStateFragment.LivePlaceFragmentListener, TextWatcher, SelectLibraryFragment.SelectWorkoutLibraryListener, PopupBottomDialogFragment.PopupDialogFragmentListener {

    private var mSaveWorkout: SaveWorkoutRequest? = null

    private fun refreshRoutesValue() {
        // A null or empty route name falls through to the "-" placeholder below.
        mSaveWorkout?.activity?.routeName?.let { routeName ->
            if (routeName.isNotEmpty()) {
                findViewById<TextView>(R.id.routesValueView).text = routeName
                return
            }
        }

        findViewById<TextView>(R.id.routesValueView).text = "-"
    }

    private fun refreshWarmUpCoolDownSectionVisibility(isScrollToLastView: Boolean = false) {
        val isChecked = findViewById<SwitchCompat>(R.id.warmUpCoolDownSwitch).isChecked

        // All six warm-up and cool-down rows follow the single switch together. No single row is
        // shown on its own.
        setVisibleViews(
            isChecked,
            isScrollToLastView,
            findViewById<View>(R.id.warmUpDistanceContainer),
            findViewById<View>(R.id.warmUpDurationContainer),
            findViewById<View>(R.id.warmUpEquipmentContainer),

            findViewById<View>(R.id.coolDownDistanceContainer),
            findViewById<View>(R.id.coolDownDurationContainer),
            findViewById<View>(R.id.coolDownEquipmentContainer),
        )
    }

    private fun onWarmUpCoolDownSectionClick() {
        val switchView = findViewById<SwitchCompat>(R.id.warmUpCoolDownSwitch)
        // The switch is flipped by hand because the whole row is the tap target. Visibility is
        // refreshed after the flip so it reads the new checked state.
        invertChecked(switchView)
        // Passes true so the newly shown fields are scrolled into view when they appear.
        refreshWarmUpCoolDownSectionVisibility(true)

        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SectionWarmUpCoolDown.value)
    }

    private fun onWarmUpDistanceContainerClick() {
        // mSaveWorkout must already be loaded when this runs, or it throws. A missing warm-up
        // opens the editor at 0 with no unit.
        val saveWarmUp = mSaveWorkout!!.warmUp
        EditComplexValueFragment.configToEditDistance(
            distance = saveWarmUp?.amount?.toFloat() ?: 0f,
            distanceUnit = saveWarmUp?.amountType?.let { distanceType ->
                Measurements.Distance.nameOf(distanceType).description
            } ?: "",
        ).setModalTitle("msg_warm_up_distance".localized())
            .setRequestCode(com.finalsurge.runtracker.R.id.warmUpDistanceContainer)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshWarmUpDistance() {
        mSaveWorkout?.warmUp?.let { saveWarmUp ->
            if (saveWarmUp.amount != null && saveWarmUp.amountType != null) {
                // Shows two decimals with the unit's description, for example 3.10 mi. The text is
                // only shown when both amount and unit are set, otherwise the row shows "-".
                val displayValue = String.format(
                    "%.2f %s",
                    saveWarmUp.amount,
                    Measurements.Distance.nameOf(saveWarmUp.amountType!!).description
                )
                findViewById<TextView>(R.id.warmUpDistanceValue).text = displayValue
                return
            }
        }

        findViewById<TextView>(R.id.warmUpDistanceValue).text = "-"
    }

    private fun onWarmUpDurationClick() {
        // Throws if mSaveWorkout is null. A missing duration passes null to the editor.
        EditComplexValueFragment.configToEditDuration(mSaveWorkout!!.warmUp?.duration?.toInt())
            .setModalTitle("msg_warm_up_duration".localized())
            .setRequestCode(com.finalsurge.runtracker.R.id.warmUpDurationContainer)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshWarmUpDuration() {
        if (mSaveWorkout?.warmUp?.duration != null) {
            val duration = mSaveWorkout!!.warmUp!!.duration!!
            // The duration is shown through the shared formatter. A null duration leaves "-".
            val durationString = DateUtils.getDurationString(duration)
            findViewById<TextView>(R.id.warmUpDurationValue).text = durationString

            return
        }

        findViewById<TextView>(R.id.warmUpDurationValue).text = "-"
    }

    private fun onWarmUpEquipmentClick() {
        // Without a chosen activity type the equipment list cannot be built, because the title
        // depends on bike versus shoe, so the tap is ignored.
        if (!isActivityTypeExists()) return

        showEquipmentListDialog(
            mSaveWorkout?.warmUp?.equipmentKey.toString(),
            findViewById<TextView>(R.id.warmUpEquipmentTitle).text.toString(),
            com.finalsurge.runtracker.R.id.warmUpEquipmentContainer
        )
    }

    private fun refreshWarmUpEquipment() {
        if (mSaveWorkout != null) {
            val saveWarmUp = mSaveWorkout!!.warmUp

            // Throws if the workout has no activity. Callers must only refresh after an activity
            // is set, even though mSaveWorkout itself is null-checked.
            if ((mSaveWorkout!!.activity!!).isBikeActivity()) {
                findViewById<TextView>(R.id.warmUpEquipmentTitle).text =
                    "msg_warm_up_bike".localized()
            } else {
                findViewById<TextView>(R.id.warmUpEquipmentTitle).text =
                    "msg_warm_up_shoe".localized()
            }
            if (saveWarmUp != null && saveWarmUp.equipmentName != null && saveWarmUp.equipmentName!!.isNotEmpty()) {
                findViewById<TextView>(R.id.warmUpEquipmentValue).text = saveWarmUp.equipmentName
                return
            }
        }

        findViewById<TextView>(R.id.warmUpEquipmentValue).text = "-"
    }

    private fun onCoolDownDistanceContainerClick() {
        val saveWarmUp = mSaveWorkout!!.coolDown
        EditComplexValueFragment.configToEditDistance(
            distance = saveWarmUp?.amount?.toFloat() ?: 0f,
            distanceUnit = saveWarmUp?.amountType?.let { distanceType ->
                Measurements.Distance.nameOf(distanceType).description
            } ?: "",
        ).setModalTitle("msg_cool_down_distance".localized())
            .setRequestCode(com.finalsurge.runtracker.R.id.coolDownDistanceContainer)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshCoolDownDistance() {
        mSaveWorkout?.coolDown?.let { saveWarmUp ->
            if (saveWarmUp.amount != null && saveWarmUp.amountType != null) {
                // Same formatting as the warm-up distance. A row with only an amount or only a
                // unit still shows "-".
                val displayValue = String.format(
                    "%.2f %s",
                    saveWarmUp.amount,
                    Measurements.Distance.nameOf(saveWarmUp.amountType!!).description
                )
                findViewById<TextView>(R.id.coolDownDistanceValue).text = displayValue
                return
            }
        }

        findViewById<TextView>(R.id.coolDownDistanceValue).text = "-"
    }

    private fun onCoolDownDurationClick() {
        EditComplexValueFragment.configToEditDuration(mSaveWorkout!!.coolDown?.duration?.toInt())
            .setModalTitle("msg_cool_down_duration".localized())
            .setRequestCode(com.finalsurge.runtracker.R.id.coolDownDurationContainer)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshCoolDownDuration() {
        if (mSaveWorkout?.coolDown?.duration != null) {
            val duration = mSaveWorkout!!.coolDown!!.duration!!
            val durationString = DateUtils.getDurationString(duration)
            findViewById<TextView>(R.id.coolDownDurationValue).text = durationString

            return
        }

        findViewById<TextView>(R.id.coolDownDurationValue).text = "-"
    }

    private fun onCoolDownEquipmentClick() {
        if (!isActivityTypeExists()) return

        showEquipmentListDialog(
            mSaveWorkout?.coolDown?.equipmentKey.toString(),
            findViewById<TextView>(R.id.coolDownEquipmentTitle).text.toString(),
            com.finalsurge.runtracker.R.id.coolDownEquipmentContainer
        )
    }

    private fun refreshCoolDownEquipment() {
        if (mSaveWorkout != null) {
            val saveCoolDown = mSaveWorkout!!.coolDown

            // Same precondition as the warm-up title: the activity must be non-null, or this
            // throws.
            if ((mSaveWorkout!!.activity!!).isBikeActivity()) {
                findViewById<TextView>(R.id.coolDownEquipmentTitle).text =
                    "msg_cool_down_bike".localized()
            } else {
                findViewById<TextView>(R.id.coolDownEquipmentTitle).text =
                    "msg_cool_down_shoe".localized()
            }
            if (saveCoolDown != null && saveCoolDown.equipmentName != null && saveCoolDown.equipmentName!!.isNotEmpty()) {
                findViewById<TextView>(R.id.coolDownEquipmentValue).text =
                    saveCoolDown.equipmentName
                return
            }
        }

        findViewById<TextView>(R.id.coolDownEquipmentValue).text = "-"
    }

    private fun getZoneNumberBackgroundId(numOfZones: Int, atZoneIndex: Int): Int {
        val zoneColors = resources.obtainTypedArray(R.array.workoutZoneColors)
        // Clamps an out-of-range zone index to the last zone, so a caller asking for zone 7 of 5
        // gets the same color as zone 4. numOfZones must be at least 1, because the next line
        // divides by it.
        val index = atZoneIndex.coerceAtMost(numOfZones - 1)
        // Maps the clamped zone index onto the color array proportionally. For example, 5 zones,
        // 11 colors and index 4 give 4 * 10 / 5 = 8, so the fourth zone takes color slot 8. The
        // last zone never reaches the final color, because the divisor is numOfZones and not
        // numOfZones - 1.
        val progress = ((index.toFloat() * (zoneColors.length() - 1) / numOfZones).roundToInt())

        // If the array entry at that position is not a resource, 0 is returned instead of
        // throwing.
        return zoneColors.getResourceId(progress, 0)
    }

    private fun onHeartRateZoneSectionClick() {
        val switchView = findViewById<SwitchCompat>(R.id.heartRateZoneSwitch)
        // This only flips the switch. The zone rows are not refreshed here, unlike the warm-up
        // section.
        invertChecked(switchView)
    }


    private fun onHearRateZoneContainer01Click() {
        EditComplexValueFragment.configToEditDuration(
            mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 1)?.toFloat()?.roundToInt()
        )
            .setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle01).text.toString())
            .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer01)
            .setListener(this)
            .show(supportFragmentManager)
    }

}
