package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import android.widget.TextView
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
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import kotlin.math.roundToInt

class AddWorkoutActivity : KotlinBaseActivity(), EditComplexValueFragment.OnEditComplexValueInteractionListener, SingleSliderBar.OnBarChangeListener, DialogListFragment.OnActivityTypeInteractionListener, DialogListFragment.OnEquipmentInteractionListener, DialogListFragment.OnRouteInteractionListener, DialogListFragment.OnSavedLocationInteractionListener, DatePickerDialogFragment.OnDateSelectedListener, SelectCountryOrStateFragment.LivePlaceFragmentListener, TextWatcher, SelectLibraryFragment.SelectWorkoutLibraryListener, PopupBottomDialogFragment.PopupDialogFragmentListener {
    private var mSaveWorkout: SaveWorkoutRequest? = null

    // Fills the zone row; the value shows "-" when no time was spent in the zone.
    private fun refreshHeartRateZone01() {
        if (mSaveWorkout != null) {
            val zoneType = ZoneList.ZONE_TYPE_HR
            val actualList = findActualZoneList(zoneType)
            val zoneName = actualList?.getZoneName(1)
            val zoneDescription = actualList?.getRangeDescription(1, zoneType)
            // With no zone list for this type, the badge background is picked as if there were a
            // single zone, so a row still gets a valid background.
            val totalZoneCount = actualList?.size ?: 1
            findViewById<TextView>(R.id.heartRateZoneNumber01)!!.setText(1.toString())
            findViewById<TextView>(R.id.heartRateZoneNumber01)!!.setBackgroundResource(getZoneNumberBackgroundId(totalZoneCount, 1))
            findViewById<TextView>(R.id.heartRateZoneTitle01)!!.setText(zoneName)
            findViewById<TextView>(R.id.heartRateZoneSubTitle01)!!.setText(zoneDescription)
            val duration = mSaveWorkout!!.activity?.getZoneTime(zoneType, 1)
            // Zero or negative time counts as "no time in zone" and falls through to the "-"
            // placeholder, the same as a missing activity or zone entry.
            if (duration != null && duration > 0) {
                findViewById<TextView>(R.id.heartRateZoneValue01)!!.setText(DateUtils.getDurationString(duration))
                // Returning here skips the "-" fallback below; that fallback is the only line that
                // also runs when mSaveWorkout is null. In that case the number, title and subtitle
                // keep whatever they showed before.
                return
            }
        }
        findViewById<TextView>(R.id.heartRateZoneValue01)!!.setText("-")
    }

    // Opens the duration editor for the zone, prefilled with its current time in seconds.
    private fun onHearRateZoneContainer02Click() {
        // The non-null assertion means this handler must only be reachable once the workout
        // request exists, or it throws. initialTime is null when there is no activity or no time
        // recorded for the zone. Going through Float and roundToInt rounds to the nearest whole
        // second, for example 90.6 becomes 91 and 90.5 becomes 91.
        val initialTime: Int? = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 2)?.toFloat()?.roundToInt()
        val editDuration = EditComplexValueFragment.configToEditDuration(initialTime)
        // The modal title is read back from the zone's title view, so the matching refresh must
        // have run first. Otherwise the editor shows stale or empty text instead of the zone name.
        editDuration.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle02)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer02)
                .setListener(this)
                .show(supportFragmentManager)
    }

    /**
     * Same rules as zone 1. Zone index 2 is passed both to the list lookups and to getZoneTime, so
     * the row and its stored time must use the same index.
     */
    private fun refreshHeartRateZone02() {
        if (mSaveWorkout != null) {
            val zoneType = ZoneList.ZONE_TYPE_HR
            val actualList = findActualZoneList(zoneType)
            val zoneName = actualList?.getZoneName(2)
            val zoneDescription = actualList?.getRangeDescription(2, zoneType)
            val totalZoneCount = actualList?.size ?: 1
            findViewById<TextView>(R.id.heartRateZoneNumber02)!!.setText(2.toString())
            findViewById<TextView>(R.id.heartRateZoneNumber02)!!.setBackgroundResource(getZoneNumberBackgroundId(totalZoneCount, 2))
            findViewById<TextView>(R.id.heartRateZoneTitle02)!!.setText(zoneName)
            findViewById<TextView>(R.id.heartRateZoneSubTitle02)!!.setText(zoneDescription)
            val duration = mSaveWorkout!!.activity?.getZoneTime(zoneType, 2)
            if (duration != null && duration > 0) {
                findViewById<TextView>(R.id.heartRateZoneValue02)!!.setText(DateUtils.getDurationString(duration))
                return
            }
        }
        findViewById<TextView>(R.id.heartRateZoneValue02)!!.setText("-")
    }

    /**
     * Same as zone 2's handler, but it reads and edits the zone 3 time.
     */
    private fun onHearRateZoneContainer03Click() {
        val initialTime: Int? = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 3)?.toFloat()?.roundToInt()
        val editDuration = EditComplexValueFragment.configToEditDuration(initialTime)
        editDuration.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle03)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer03)
                .setListener(this)
                .show(supportFragmentManager)
    }

    /**
     * Same rules as zone 1, for zone index 3.
     */
    private fun refreshHeartRateZone03() {
        if (mSaveWorkout != null) {
            val zoneType = ZoneList.ZONE_TYPE_HR
            val actualList = findActualZoneList(zoneType)
            val zoneName = actualList?.getZoneName(3)
            val zoneDescription = actualList?.getRangeDescription(3, zoneType)
            val totalZoneCount = actualList?.size ?: 1
            findViewById<TextView>(R.id.heartRateZoneNumber03)!!.setText(3.toString())
            findViewById<TextView>(R.id.heartRateZoneNumber03)!!.setBackgroundResource(getZoneNumberBackgroundId(totalZoneCount, 3))
            findViewById<TextView>(R.id.heartRateZoneTitle03)!!.setText(zoneName)
            findViewById<TextView>(R.id.heartRateZoneSubTitle03)!!.setText(zoneDescription)
            val duration = mSaveWorkout!!.activity?.getZoneTime(zoneType, 3)
            if (duration != null && duration > 0) {
                findViewById<TextView>(R.id.heartRateZoneValue03)!!.setText(DateUtils.getDurationString(duration))
                return
            }
        }
        findViewById<TextView>(R.id.heartRateZoneValue03)!!.setText("-")
    }

    /**
     * Same as zone 2's handler, but it reads and edits the zone 4 time.
     */
    private fun onHearRateZoneContainer04Click() {
        val initialTime: Int? = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 4)?.toFloat()?.roundToInt()
        val editDuration = EditComplexValueFragment.configToEditDuration(initialTime)
        editDuration.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle04)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer04)
                .setListener(this)
                .show(supportFragmentManager)
    }

    /**
     * Same rules as zone 1, for zone index 4.
     */
    private fun refreshHeartRateZone04() {
        if (mSaveWorkout != null) {
            val zoneType = ZoneList.ZONE_TYPE_HR
            val actualList = findActualZoneList(zoneType)
            val zoneName = actualList?.getZoneName(4)
            val zoneDescription = actualList?.getRangeDescription(4, zoneType)
            val totalZoneCount = actualList?.size ?: 1
            findViewById<TextView>(R.id.heartRateZoneNumber04)!!.setText(4.toString())
            findViewById<TextView>(R.id.heartRateZoneNumber04)!!.setBackgroundResource(getZoneNumberBackgroundId(totalZoneCount, 4))
            findViewById<TextView>(R.id.heartRateZoneTitle04)!!.setText(zoneName)
            findViewById<TextView>(R.id.heartRateZoneSubTitle04)!!.setText(zoneDescription)
            val duration = mSaveWorkout!!.activity?.getZoneTime(zoneType, 4)
            if (duration != null && duration > 0) {
                findViewById<TextView>(R.id.heartRateZoneValue04)!!.setText(DateUtils.getDurationString(duration))
                return
            }
        }
        findViewById<TextView>(R.id.heartRateZoneValue04)!!.setText("-")
    }

    /**
     * Same as zone 2's handler, but it reads and edits the zone 5 time.
     */
    private fun onHearRateZoneContainer05Click() {
        val initialTime: Int? = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 5)?.toFloat()?.roundToInt()
        val editDuration = EditComplexValueFragment.configToEditDuration(initialTime)
        editDuration.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle05)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer05)
                .setListener(this)
                .show(supportFragmentManager)
    }

    /**
     * Same rules as zone 1, for zone index 5.
     */
    private fun refreshHeartRateZone05() {
        if (mSaveWorkout != null) {
            val zoneType = ZoneList.ZONE_TYPE_HR
            val actualList = findActualZoneList(zoneType)
            val zoneName = actualList?.getZoneName(5)
            val zoneDescription = actualList?.getRangeDescription(5, zoneType)
            val totalZoneCount = actualList?.size ?: 1
            findViewById<TextView>(R.id.heartRateZoneNumber05)!!.setText(5.toString())
            findViewById<TextView>(R.id.heartRateZoneNumber05)!!.setBackgroundResource(getZoneNumberBackgroundId(totalZoneCount, 5))
            findViewById<TextView>(R.id.heartRateZoneTitle05)!!.setText(zoneName)
            findViewById<TextView>(R.id.heartRateZoneSubTitle05)!!.setText(zoneDescription)
            val duration = mSaveWorkout!!.activity?.getZoneTime(zoneType, 5)
            if (duration != null && duration > 0) {
                findViewById<TextView>(R.id.heartRateZoneValue05)!!.setText(DateUtils.getDurationString(duration))
                return
            }
        }
        findViewById<TextView>(R.id.heartRateZoneValue05)!!.setText("-")
    }

    /**
     * Same as zone 2's handler, but it reads and edits the zone 6 time. Its title comes from
     * heartRateZoneTitle06, so that view must already be filled for the zone name to appear.
     */
    private fun onHearRateZoneContainer06Click() {
        val initialTime: Int? = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 6)?.toFloat()?.roundToInt()
        val editDuration = EditComplexValueFragment.configToEditDuration(initialTime)
        editDuration.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle06)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer06)
                .setListener(this)
                .show(supportFragmentManager)
    }

}
