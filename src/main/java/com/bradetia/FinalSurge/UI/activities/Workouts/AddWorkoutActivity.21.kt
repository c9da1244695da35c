package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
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
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import kotlin.math.roundToInt

class AddWorkoutActivity : KotlinBaseActivity(), EditComplexValueFragment.OnEditComplexValueInteractionListener,
    SingleSliderBar.OnBarChangeListener, DialogListFragment.OnActivityTypeInteractionListener,
    DialogListFragment.OnEquipmentInteractionListener, DialogListFragment.OnRouteInteractionListener,
    DialogListFragment.OnSavedLocationInteractionListener, DatePickerDialogFragment.OnDateSelectedListener,
    SelectCountryOrStateFragment.LivePlaceFragmentListener,
    TextWatcher, SelectLibraryFragment.SelectWorkoutLibraryListener,
    PopupBottomDialogFragment.PopupDialogFragmentListener {

    /**
     * The click handlers dereference this with !!, so they must only run once it has been set. The
     * refresh methods do tolerate null and fall through to "-".
     */
    private var mSaveWorkout: SaveWorkoutRequest? = null

    private fun onPowerZoneContainer07Click() {
        // The stored zone time is a Double and the duration editor takes an Int, so it is rounded
        // to the nearest whole value, e.g. 89.6 becomes 90 and 89.4 becomes 89. It stays null when
        // there is no activity or no time for zone 7, and the editor then opens without a current
        // value.
        val curValue = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 7)?.toFloat()?.roundToInt()
        EditComplexValueFragment
            .configToEditDuration(curValue)
            .setModalTitle(findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle07)!!.text.toString())
            .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer07)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshPowerZone07() {
        var title: String?
        var duration: Double?
        if (mSaveWorkout != null) {
            val zList = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
            val zoneItem = zList?.getZoneName(7)
            title = zList?.getRangeDescription(7, ZoneList.ZONE_TYPE_POWER)
            // With no zone list this falls back to 1 zone, so the badge background is still chosen
            // for zone 7.
            val numZones = zList?.size ?: 1
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber07)!!.text = 7.toString()
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber07)!!.setBackgroundResource(getZoneNumberBackgroundId(numZones, 7))
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle07)!!.text = zoneItem
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneSubTitle07)!!.text = title
            duration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 7)

            // A zero or negative time counts as not entered and is shown as "-", the same as null.
            if (duration != null && duration > 0) {
                findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue07)!!.text = DateUtils.getDurationString(duration)
                // This return skips the default below, so "-" is written only when the workout is
                // missing or has no positive time.
                return
            }
        }
        // Reached when mSaveWorkout is null or the zone time is null or not above zero. In the
        // null-workout case the number, title and subtitle views keep whatever they held before.
        findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue07)!!.text = "-" //default
    }

    private fun onPowerZoneContainer08Click() {
        val curValue = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 8)?.toFloat()?.roundToInt()
        EditComplexValueFragment
            .configToEditDuration(curValue)
            .setModalTitle(findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle08)!!.text.toString())
            .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer08)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshPowerZone08() {
        var title: String?
        var duration: Double?
        if (mSaveWorkout != null) {
            val zList = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
            val zoneItem = zList?.getZoneName(8)
            title = zList?.getRangeDescription(8, ZoneList.ZONE_TYPE_POWER)
            val numZones = zList?.size ?: 1
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber08)!!.text = 8.toString()
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber08)!!.setBackgroundResource(getZoneNumberBackgroundId(numZones, 8))
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle08)!!.text = zoneItem
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneSubTitle08)!!.text = title
            duration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 8)

            if (duration != null && duration > 0) {
                findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue08)!!.text = DateUtils.getDurationString(duration)
                return
            }
        }
        findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue08)!!.text = "-" //default
    }

    private fun onPowerZoneContainer09Click() {
        val curValue = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 9)?.toFloat()?.roundToInt()
        EditComplexValueFragment
            .configToEditDuration(curValue)
            .setModalTitle(findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle09)!!.text.toString())
            .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer09)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshPowerZone09() {
        var title: String?
        var duration: Double?
        if (mSaveWorkout != null) {
            val zList = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
            val zoneItem = zList?.getZoneName(9)
            title = zList?.getRangeDescription(9, ZoneList.ZONE_TYPE_POWER)
            val numZones = zList?.size ?: 1
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber09)!!.text = 9.toString()
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber09)!!.setBackgroundResource(getZoneNumberBackgroundId(numZones, 9))
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle09)!!.text = zoneItem
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneSubTitle09)!!.text = title
            duration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 9)

            if (duration != null && duration > 0) {
                findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue09)!!.text = DateUtils.getDurationString(duration)
                return
            }
        }
        findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue09)!!.text = "-" //default
    }

    private fun onPowerZoneContainer10Click() {
        val curValue = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 10)?.toFloat()?.roundToInt()
        EditComplexValueFragment
            .configToEditDuration(curValue)
            .setModalTitle(findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle10)!!.text.toString())
            .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer10)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshPowerZone10() {
        var title: String?
        var duration: Double?
        if (mSaveWorkout != null) {
            val zList = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
            val zoneItem = zList?.getZoneName(10)
            title = zList?.getRangeDescription(10, ZoneList.ZONE_TYPE_POWER)
            val numZones = zList?.size ?: 1
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber10)!!.text = 10.toString()
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber10)!!.setBackgroundResource(getZoneNumberBackgroundId(numZones, 10))
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle10)!!.text = zoneItem
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneSubTitle10)!!.text = title
            duration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 10)

            if (duration != null && duration > 0) {
                findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue10)!!.text = DateUtils.getDurationString(duration)
                return
            }
        }
        findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue10)!!.text = "-" //default
    }

    private fun onWeatherSectionClick() {
        invertChecked(findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.weatherSwitch)!!)
        // The switch is flipped first, because the visibility refresh reads the new checked state.
        refreshWeatherSectionVisibility(true)

        // The analytics event is sent on every tap of the section, whichever way the switch ends
        // up.
        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SectionWeather.value)
    }

    /**
     * For every section whose switch is off, its values are removed from mSaveWorkout and the
     * matching views are refreshed.
     */
    private fun checkSwitchSections() {
        // Planned results are kept on a coach-assigned workout even when the planned switch is
        // off. They are cleared only for workouts that are not coach-assigned.
        if (!isCoachAssignedWorkout(false) && !findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.plannedResultsSwitch).isChecked) clearPlannedResults()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.completedResultsSwitch).isChecked) clearCompletedResult()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.markAsRaceSwitch).isChecked) clearMarkAsRace()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.additionalMetricsSwitch).isChecked) clearAdditionalMetrics()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.gearRoutesSwitch).isChecked) clearGearAndRoutes()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.warmUpCoolDownSwitch).isChecked) clearWarmUpCoolDown()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.heartRateZoneSwitch).isChecked) clearHeartRateZone()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.powerZoneSwitch).isChecked) clearPowerZone()
        // Unlike the other lookups here, the weather switch lookup is asserted non-null with !!.
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.weatherSwitch)!!.isChecked) clearWeather()
    }

    private fun clearPowerZone() {
        // Zones 1 to 10 are inclusive, which covers all ten power zone rows. Setting null removes
        // the time rather than storing zero.
        for (i in 1..10) {
            mSaveWorkout?.activity?.setZoneTime(null, ZoneList.ZONE_TYPE_POWER, i)
        }
        // The container is refreshed after the loop, so every zone row then shows "-".
        refreshPowerZoneContainer()
    }

    private fun clearHeartRateZone() {
        // This uses the same inclusive 1 to 10 range as the power zones, but for heart rate zone
        // times.
        for (i in 1..10) {
            mSaveWorkout?.activity?.setZoneTime(null, ZoneList.ZONE_TYPE_HR, i)
        }
        refreshHeartZoneContainer()
    }

    private fun clearMarkAsRace() {
        // Both race fields are nulled before the two place rows are refreshed, so the rows show
        // the cleared state.
        mSaveWorkout?.racePlaceOverall = null
        mSaveWorkout?.raceAgeGroup = null
        refreshOverallPlace()
        refreshAgeGroupPlace()
    }

    private fun clearPlannedResults() {
        // This is a no-op when there is no workout or activity, but the planned distance and
        // duration rows are still refreshed.
        mSaveWorkout?.activity?.clearPlannedResult()
        refreshPlannedDistance()
        refreshPlannedDuration()
    }

    private fun clearGearAndRoutes() {
        // Passing null for both arguments clears the equipment. The route is cleared the same way
        // before both value rows are redrawn.
        mSaveWorkout?.activity?.setEquipment(null, null)
        mSaveWorkout?.activity?.setRoute(null, null)
        refreshRoutesValue()
        refreshEquipmentValue()
    }
}
