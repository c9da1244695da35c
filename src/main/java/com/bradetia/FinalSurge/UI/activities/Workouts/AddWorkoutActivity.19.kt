package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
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
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import kotlin.math.roundToInt

// Refreshes and edits the heart rate and power zone views of the workout screen.
class AddWorkoutActivity : KotlinBaseActivity(),
        EditComplexValueFragment.OnEditComplexValueInteractionListener,
        SingleSliderBar.OnBarChangeListener,
        DialogListFragment.OnActivityTypeInteractionListener, DialogListFragment.OnEquipmentInteractionListener,
        DialogListFragment.OnRouteInteractionListener, DialogListFragment.OnSavedLocationInteractionListener,
        DatePickerDialogFragment.OnDateSelectedListener, SelectCountryOrStateFragment.LivePlaceFragmentListener,
        TextWatcher, SelectLibraryFragment.SelectWorkoutLibraryListener, PopupBottomDialogFragment.PopupDialogFragmentListener {

    /**
     * Holds the workout being edited. It stays null until a workout is loaded; refresh methods
     * then show only "-", while click handlers throw.
     */
    private var mSaveWorkout: SaveWorkoutRequest? = null

    /**
     * Fills row 6 of the heart rate zones with its number, name, range and recorded time. The
     * refresh methods for rows 7 to 10 are identical except for the zone number and view ids, so a
     * change to one should be made to all five.
     */
    private fun refreshHeartRateZone06(){
        var actualZoneTime: Double? = null
        var zoneName: String? = null
        var zoneNumber = 6
        var zoneDescription: String? = null
        var zoneType: String = ZoneList.ZONE_TYPE_HR
        var actualZone: ZoneList? = null
        var actualZoneCount = 1

        // With no workout loaded, none of the labels are touched and only the value falls through
        // to "-".
        if(this.mSaveWorkout != null){
            actualZone = findActualZoneList(zoneType)
            // Name and description may be null when this zone is outside the list; the title views
            // then show empty text.
            zoneName = actualZone?.getZoneName(zoneNumber)
            zoneDescription = actualZone?.getRangeDescription(zoneNumber, zoneType)
            // With no zone list for this type, the count falls back to 1 so the background lookup
            // still gets a positive count. The same holds for zone 6 with a one-zone list.
            actualZoneCount = actualZone?.size() ?: 1

            findViewById<TextView>(R.id.heartRateZoneNumber06)!!.text = zoneNumber.toString()
            // The background depends on both the zone's position and how many zones the list has,
            // so the same zone number can be drawn differently for lists of different sizes.
            findViewById<TextView>(R.id.heartRateZoneNumber06)!!.setBackgroundResource(getZoneNumberBackgroundId(actualZoneCount, zoneNumber))
            findViewById<TextView>(R.id.heartRateZoneTitle06)!!.text = zoneName
            findViewById<TextView>(R.id.heartRateZoneSubTitle06)!!.text = zoneDescription

            // The zone time is read for the same zone type and number that the labels above show,
            // so the value and its title always refer to the same zone.
            val time = this.mSaveWorkout!!.activity?.getZoneTime(zoneType, zoneNumber)
            actualZoneTime = if(time != null){
                time.toDouble()
            }else{
                null
            }
        }

        // A missing time, or zero or negative seconds, all show "-", so an unset zone and an empty
        // zone look the same.
        if(actualZoneTime != null && actualZoneTime > 0){
            findViewById<TextView>(R.id.heartRateZoneValue06)!!.text = DateUtils.getDurationString(actualZoneTime)
        }else{
            findViewById<TextView>(R.id.heartRateZoneValue06)!!.text = "-"
        }
    }
    /**
     * Opens a duration editor for heart rate zone 7, seeded with the zone's current time. The
     * click handlers are named one above the zone they edit: this one reads zone 7 and uses the
     * zone 7 title and container.
     */
    private fun onHearRateZoneContainer07Click(){
        // This requires mSaveWorkout to be set before the container can be tapped; the !! throws
        // if it is null. A missing activity or zone time is passed on as null rather than failing.
        val zoneTime = this.mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 7)
        val dialog = EditComplexValueFragment.configToEditDuration(if(zoneTime != null){
            // The stored zone time may be fractional; it is rounded to whole units before the
            // duration editor gets it, so 90.6 becomes 91. The value is narrowed to Float first,
            // so very large values can lose precision before rounding.
            zoneTime.toDouble().toFloat().roundToInt()
        }else{
            null
        })
        // The dialog title is read from the zone title view, so the matching refresh should run
        // first, or the title may be empty or stale.
        dialog.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle07)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer07)
                .setListener(this)
                .show(supportFragmentManager)
    }
    private fun refreshHeartRateZone07(){
        var actualZoneTime: Double? = null
        var zoneName: String? = null
        var zoneNumber = 7
        var zoneDescription: String? = null
        var zoneType: String = ZoneList.ZONE_TYPE_HR
        var actualZone: ZoneList? = null
        var actualZoneCount = 1

        if(this.mSaveWorkout != null){
            actualZone = findActualZoneList(zoneType)
            zoneName = actualZone?.getZoneName(zoneNumber)
            zoneDescription = actualZone?.getRangeDescription(zoneNumber, zoneType)
            actualZoneCount = actualZone?.size() ?: 1

            findViewById<TextView>(R.id.heartRateZoneNumber07)!!.text = zoneNumber.toString()
            findViewById<TextView>(R.id.heartRateZoneNumber07)!!.setBackgroundResource(getZoneNumberBackgroundId(actualZoneCount, zoneNumber))
            findViewById<TextView>(R.id.heartRateZoneTitle07)!!.text = zoneName
            findViewById<TextView>(R.id.heartRateZoneSubTitle07)!!.text = zoneDescription

            val time = this.mSaveWorkout!!.activity?.getZoneTime(zoneType, zoneNumber)
            actualZoneTime = if(time != null){
                time.toDouble()
            }else{
                null
            }
        }

        if(actualZoneTime != null && actualZoneTime > 0){
            findViewById<TextView>(R.id.heartRateZoneValue07)!!.text = DateUtils.getDurationString(actualZoneTime)
        }else{
            findViewById<TextView>(R.id.heartRateZoneValue07)!!.text = "-"
        }
    }
    /**
     * Edits heart rate zone 8 (see the zone 7 handler for the naming offset).
     */
    private fun onHearRateZoneContainer08Click(){
        val zoneTime = this.mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 8)
        val dialog = EditComplexValueFragment.configToEditDuration(if(zoneTime != null){
            zoneTime.toDouble().toFloat().roundToInt()
        }else{
            null
        })
        dialog.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle08)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer08)
                .setListener(this)
                .show(supportFragmentManager)
    }

    private fun refreshHeartRateZone08(){
        var actualZoneTime: Double? = null
        var zoneName: String? = null
        var zoneNumber = 8
        var zoneDescription: String? = null
        var zoneType: String = ZoneList.ZONE_TYPE_HR
        var actualZone: ZoneList? = null
        var actualZoneCount = 1

        if(this.mSaveWorkout != null){
            actualZone = findActualZoneList(zoneType)
            zoneName = actualZone?.getZoneName(zoneNumber)
            zoneDescription = actualZone?.getRangeDescription(zoneNumber, zoneType)
            actualZoneCount = actualZone?.size() ?: 1

            findViewById<TextView>(R.id.heartRateZoneNumber08)!!.text = zoneNumber.toString()
            findViewById<TextView>(R.id.heartRateZoneNumber08)!!.setBackgroundResource(getZoneNumberBackgroundId(actualZoneCount, zoneNumber))
            findViewById<TextView>(R.id.heartRateZoneTitle08)!!.text = zoneName
            findViewById<TextView>(R.id.heartRateZoneSubTitle08)!!.text = zoneDescription

            val time = this.mSaveWorkout!!.activity?.getZoneTime(zoneType, zoneNumber)
            actualZoneTime = if(time != null){
                time.toDouble()
            }else{
                null
            }
        }

        if(actualZoneTime != null && actualZoneTime > 0){
            findViewById<TextView>(R.id.heartRateZoneValue08)!!.text = DateUtils.getDurationString(actualZoneTime)
        }else{
            findViewById<TextView>(R.id.heartRateZoneValue08)!!.text = "-"
        }
    }
    /**
     * Edits heart rate zone 9.
     */
    private fun onHearRateZoneContainer09Click(){
        val zoneTime = this.mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 9)
        val dialog = EditComplexValueFragment.configToEditDuration(if(zoneTime != null){
            zoneTime.toDouble().toFloat().roundToInt()
        }else{
            null
        })
        dialog.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle09)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer09)
                .setListener(this)
                .show(supportFragmentManager)
    }

    private fun refreshHeartRateZone09(){
        var actualZoneTime: Double? = null
        var zoneName: String? = null
        var zoneNumber = 9
        var zoneDescription: String? = null
        var zoneType: String = ZoneList.ZONE_TYPE_HR
        var actualZone: ZoneList? = null
        var actualZoneCount = 1

        if(this.mSaveWorkout != null){
            actualZone = findActualZoneList(zoneType)
            zoneName = actualZone?.getZoneName(zoneNumber)
            zoneDescription = actualZone?.getRangeDescription(zoneNumber, zoneType)
            actualZoneCount = actualZone?.size() ?: 1

            findViewById<TextView>(R.id.heartRateZoneNumber09)!!.text = zoneNumber.toString()
            findViewById<TextView>(R.id.heartRateZoneNumber09)!!.setBackgroundResource(getZoneNumberBackgroundId(actualZoneCount, zoneNumber))
            findViewById<TextView>(R.id.heartRateZoneTitle09)!!.text = zoneName
            findViewById<TextView>(R.id.heartRateZoneSubTitle09)!!.text = zoneDescription

            val time = this.mSaveWorkout!!.activity?.getZoneTime(zoneType, zoneNumber)
            actualZoneTime = if(time != null){
                time.toDouble()
            }else{
                null
            }
        }

        if(actualZoneTime != null && actualZoneTime > 0){
            findViewById<TextView>(R.id.heartRateZoneValue09)!!.text = DateUtils.getDurationString(actualZoneTime)
        }else{
            findViewById<TextView>(R.id.heartRateZoneValue09)!!.text = "-"
        }
    }

    /**
     * Edits heart rate zone 10.
     */
    private fun onHearRateZoneContainer10Click(){
        val zoneTime = this.mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 10)
        val dialog = EditComplexValueFragment.configToEditDuration(if(zoneTime != null){
            zoneTime.toDouble().toFloat().roundToInt()
        }else{
            null
        })
        dialog.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle10)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer10)
                .setListener(this)
                .show(supportFragmentManager)
    }
    private fun refreshHeartRateZone10(){
        var actualZoneTime: Double? = null
        var zoneName: String? = null
        var zoneNumber = 10
        var zoneDescription: String? = null
        var zoneType: String = ZoneList.ZONE_TYPE_HR
        var actualZone: ZoneList? = null
        var actualZoneCount = 1

        if(this.mSaveWorkout != null){
            actualZone = findActualZoneList(zoneType)
            zoneName = actualZone?.getZoneName(zoneNumber)
            zoneDescription = actualZone?.getRangeDescription(zoneNumber, zoneType)
            actualZoneCount = actualZone?.size() ?: 1

            findViewById<TextView>(R.id.heartRateZoneNumber10)!!.text = zoneNumber.toString()
            findViewById<TextView>(R.id.heartRateZoneNumber10)!!.setBackgroundResource(getZoneNumberBackgroundId(actualZoneCount, zoneNumber))
            findViewById<TextView>(R.id.heartRateZoneTitle10)!!.text = zoneName
            findViewById<TextView>(R.id.heartRateZoneSubTitle10)!!.text = zoneDescription

            val time = this.mSaveWorkout!!.activity?.getZoneTime(zoneType, zoneNumber)
            actualZoneTime = if(time != null){
                time.toDouble()
            }else{
                null
            }
        }

        if(actualZoneTime != null && actualZoneTime > 0){
            findViewById<TextView>(R.id.heartRateZoneValue10)!!.text = DateUtils.getDurationString(actualZoneTime)
        }else{
            findViewById<TextView>(R.id.heartRateZoneValue10)!!.text = "-"
        }
    }


    /**
     * Tapping anywhere in the power zone section flips its switch, the same as tapping the switch
     * itself.
     */
    private fun onPowerZoneSectionClick(){
        invertChecked(findViewById<SwitchCompat>(R.id.powerZoneSwitch)!!)
    }
    /**
     * Opens a duration editor for power zone 1. It works the same as the heart rate handlers but
     * uses the power zone type, so the value it edits is stored apart from heart rate zone 1.
     */
    private fun onPowerZoneContainer01Click(){
        val zoneTime = this.mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 1)
        val dialog = EditComplexValueFragment.configToEditDuration(if(zoneTime != null){
            zoneTime.toDouble().toFloat().roundToInt()
        }else{
            null
        })
        // The title is taken from the power zone 1 row, so that row should be refreshed before
        // this opens.
        dialog.setModalTitle(findViewById<TextView>(R.id.powerZoneTitle01)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer01)
                .setListener(this)
                .show(supportFragmentManager)
    }

}
