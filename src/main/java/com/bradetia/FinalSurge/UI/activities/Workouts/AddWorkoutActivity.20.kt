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

/**
 * Screen for entering a workout; it serves as the listener for each modal it opens, so results
 * from those dialogs come back through the interface methods listed here.
 */
class AddWorkoutActivity : KotlinBaseActivity(), EditComplexValueFragment.OnEditComplexValueInteractionListener,
    SingleSliderBar.OnBarChangeListener, DialogListFragment.OnActivityTypeInteractionListener,
    DialogListFragment.OnEquipmentInteractionListener, DialogListFragment.OnRouteInteractionListener,
    DialogListFragment.OnSavedLocationInteractionListener, DatePickerDialogFragment.OnDateSelectedListener,
    SelectCountryOrStateFragment.LivePlaceFragmentListener, TextWatcher,
    SelectLibraryFragment.SelectWorkoutLibraryListener,
    PopupBottomDialogFragment.PopupDialogFragmentListener{

        /**
         * Request being built on this screen. While it is null the zone refresh methods leave
         * titles and numbers untouched and show "-" as the value, and the click handlers throw on
         * the !! dereference.
         */
        private var mSaveWorkout: SaveWorkoutRequest? = null

        /**
         * Fills row 1 of the power zone list. Rows 2 to 6 repeat this body with only the index and
         * view ids changed, so any change here has to be made in all six.
         */
        private fun refreshPowerZone01()
        {
            // Declared outside the if block but only read inside it.
            var mDuration: Double? = null
            // "-" is the placeholder kept when there is no request, no activity, no recorded time,
            // or a time of zero or less.
            var value = "-"
            if (mSaveWorkout != null) {
                //Get the current power zone
                val zoneList : ZoneList? = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
                //Retrieve the title
                val title : String? = zoneList?.getZoneName(1)
                //Generate the description of the range of the current zone
                val subTitle : String? = zoneList?.getRangeDescription(1, ZoneList.ZONE_TYPE_POWER)
                //Retrieve the amount of zones
                val zoneCount : Int =zoneList?.size ?: 1

                //Set the number of the zone
                val number : TextView = findViewById<TextView>(R.id.powerZoneNumber01)!!
                // The number label is fixed to the row, so it shows even when there is no zone
                // list.
                number.text = "1"
                //Set the background of the number
                number.setBackgroundResource(getZoneNumberBackgroundId(zoneCount, 1))

                //Set the title
                val vTitle = findViewById<TextView>(R.id.powerZoneTitle01)!!
                // When there is no zone list, title and subtitle become null, which clears both
                // labels.
                vTitle.text = title
                //Set the subTitle with the range of values
                val vSubTitle: TextView = findViewById<TextView>(R.id.powerZoneSubTitle01)!!
                vSubTitle.text = subTitle
                //Try to retrieve the duration of the activity
                mDuration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 1)
                //Check if the duration was registered
                if(mDuration != null && mDuration > 0) {
                    // Only positive durations are formatted. A zero time displays as "-", the same
                    // as a missing one.
                    value = DateUtils.getDurationString(mDuration)
                }
            }
            //Find the label that will show the value
            val vValue : TextView = findViewById<TextView>(R.id.powerZoneValue01)!!
            // This assignment sits outside the null check, so the value label is reset to "-" even
            // while the request is still null.
            vValue.text = value
        }

        /**
         * Opens the duration editor for power zone 2 and uses the row title already on screen as
         * the modal title. The matching refresh therefore has to have run first.
         */
        private fun onPowerZoneContainer02Click()
        {
            // Zone time is read as a Double and rounded to whole seconds for the editor, e.g. 89.6
            // becomes 90. If there is no activity or no stored time, null is passed to the editor.
            val seconds = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 2)?.toFloat()?.roundToInt()
            EditComplexValueFragment
                    .configToEditDuration(seconds)
                    .setModalTitle(findViewById<TextView>(R.id.powerZoneTitle02)!!.text.toString())
                    .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer02)
                    .setListener(this).show(supportFragmentManager)
        }

        private fun refreshPowerZone02()
        {
            // Zone 2 row; identical logic to row 1 with index 2.
            var mDuration: Double? = null
            var value = "-"
            if (mSaveWorkout != null) {
                //Get the current power zone
                val zoneList : ZoneList? = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
                //Retrieve the title
                val title : String? = zoneList?.getZoneName(2)
                //Generate the description of the range of the current zone
                val subTitle : String? = zoneList?.getRangeDescription(2, ZoneList.ZONE_TYPE_POWER)
                //Retrieve the amount of zones
                val zoneCount : Int =zoneList?.size ?: 1

                //Set the number of the zone
                val number : TextView = findViewById<TextView>(R.id.powerZoneNumber02)!!
                // If no zone list is found, zoneCount falls back to 1, so the background is chosen
                // as though a single zone exists, even for row 2.
                number.text = "2"
                //Set the background of the number
                number.setBackgroundResource(getZoneNumberBackgroundId(zoneCount, 2))

                //Set the title
                val vTitle = findViewById<TextView>(R.id.powerZoneTitle02)!!
                vTitle.text = title
                //Set the subTitle with the range of values
                val vSubTitle: TextView = findViewById<TextView>(R.id.powerZoneSubTitle02)!!
                vSubTitle.text = subTitle
                //Try to retrieve the duration of the activity
                mDuration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 2)
                //Check if the duration was registered
                if(mDuration != null && mDuration > 0) {
                    // Non-positive durations stay as "-".
                    value = DateUtils.getDurationString(mDuration)
                }
            }
            //Find the label that will show the value
            val vValue : TextView = findViewById<TextView>(R.id.powerZoneValue02)!!
            // Set outside the null check, so a null request still resets this row to "-".
            vValue.text = value
        }

        private fun onPowerZoneContainer03Click()
        {
            // Same flow as zone 2, for zone 3.
            val seconds = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 3)?.toFloat()?.roundToInt()
            EditComplexValueFragment
                    .configToEditDuration(seconds)
                    .setModalTitle(findViewById<TextView>(R.id.powerZoneTitle03)!!.text.toString())
                    .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer03)
                    .setListener(this).show(supportFragmentManager)
        }

        private fun refreshPowerZone03()
        {
            // Zone 3 row; identical logic to row 1 with index 3.
            var mDuration: Double? = null
            var value = "-"
            if (mSaveWorkout != null) {
                //Get the current power zone
                val zoneList : ZoneList? = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
                //Retrieve the title
                val title : String? = zoneList?.getZoneName(3)
                //Generate the description of the range of the current zone
                val subTitle : String? = zoneList?.getRangeDescription(3, ZoneList.ZONE_TYPE_POWER)
                //Retrieve the amount of zones
                val zoneCount : Int =zoneList?.size ?: 1

                //Set the number of the zone
                val number : TextView = findViewById<TextView>(R.id.powerZoneNumber03)!!
                number.text = "3"
                //Set the background of the number
                number.setBackgroundResource(getZoneNumberBackgroundId(zoneCount, 3))

                //Set the title
                val vTitle = findViewById<TextView>(R.id.powerZoneTitle03)!!
                vTitle.text = title
                //Set the subTitle with the range of values
                val vSubTitle: TextView = findViewById<TextView>(R.id.powerZoneSubTitle03)!!
                vSubTitle.text = subTitle
                //Try to retrieve the duration of the activity
                mDuration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 3)
                //Check if the duration was registered
                if(mDuration != null && mDuration > 0) {
                    // Non-positive durations stay as "-".
                    value = DateUtils.getDurationString(mDuration)
                }
            }
            //Find the label that will show the value
            val vValue : TextView = findViewById<TextView>(R.id.powerZoneValue03)!!
            // Set outside the null check, so a null request still resets this row to "-".
            vValue.text = value
        }

        private fun onPowerZoneContainer04Click()
        {
            // Same flow as zone 2; only the zone index 4 and the view ids differ.
            val seconds = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 4)?.toFloat()?.roundToInt()
            EditComplexValueFragment
                    .configToEditDuration(seconds)
                    .setModalTitle(findViewById<TextView>(R.id.powerZoneTitle04)!!.text.toString())
                    .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer04)
                    .setListener(this).show(supportFragmentManager)
        }

        private fun refreshPowerZone04()
        {
            // Zone 4 row; identical logic to row 1 with index 4.
            var mDuration: Double? = null
            var value = "-"
            if (mSaveWorkout != null) {
                //Get the current power zone
                val zoneList : ZoneList? = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
                //Retrieve the title
                val title : String? = zoneList?.getZoneName(4)
                //Generate the description of the range of the current zone
                val subTitle : String? = zoneList?.getRangeDescription(4, ZoneList.ZONE_TYPE_POWER)
                //Retrieve the amount of zones
                val zoneCount : Int =zoneList?.size ?: 1

                //Set the number of the zone
                val number : TextView = findViewById<TextView>(R.id.powerZoneNumber04)!!
                number.text = "4"
                //Set the background of the number
                number.setBackgroundResource(getZoneNumberBackgroundId(zoneCount, 4))

                //Set the title
                val vTitle = findViewById<TextView>(R.id.powerZoneTitle04)!!
                vTitle.text = title
                //Set the subTitle with the range of values
                val vSubTitle: TextView = findViewById<TextView>(R.id.powerZoneSubTitle04)!!
                vSubTitle.text = subTitle
                //Try to retrieve the duration of the activity
                mDuration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 4)
                //Check if the duration was registered
                if(mDuration != null && mDuration > 0) {
                    // Non-positive durations stay as "-".
                    value = DateUtils.getDurationString(mDuration)
                }
            }
            //Find the label that will show the value
            val vValue : TextView = findViewById<TextView>(R.id.powerZoneValue04)!!
            // Set outside the null check, so a null request still resets this row to "-".
            vValue.text = value
        }

        private fun onPowerZoneContainer05Click()
        {
            // Same flow as zone 2, for zone 5.
            val seconds = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 5)?.toFloat()?.roundToInt()
            EditComplexValueFragment
                    .configToEditDuration(seconds)
                    .setModalTitle(findViewById<TextView>(R.id.powerZoneTitle05)!!.text.toString())
                    .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer05)
                    .setListener(this).show(supportFragmentManager)
        }

        private fun refreshPowerZone05()
        {
            // Zone 5 row; identical logic to row 1 with index 5.
            var mDuration: Double? = null
            var value = "-"
            if (mSaveWorkout != null) {
                //Get the current power zone
                val zoneList : ZoneList? = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
                //Retrieve the title
                val title : String? = zoneList?.getZoneName(5)
                //Generate the description of the range of the current zone
                val subTitle : String? = zoneList?.getRangeDescription(5, ZoneList.ZONE_TYPE_POWER)
                //Retrieve the amount of zones
                val zoneCount : Int =zoneList?.size ?: 1

                //Set the number of the zone
                val number : TextView = findViewById<TextView>(R.id.powerZoneNumber05)!!
                number.text = "5"
                //Set the background of the number
                number.setBackgroundResource(getZoneNumberBackgroundId(zoneCount, 5))

                //Set the title
                val vTitle = findViewById<TextView>(R.id.powerZoneTitle05)!!
                vTitle.text = title
                //Set the subTitle with the range of values
                val vSubTitle: TextView = findViewById<TextView>(R.id.powerZoneSubTitle05)!!
                vSubTitle.text = subTitle
                //Try to retrieve the duration of the activity
                mDuration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 5)
                //Check if the duration was registered
                if(mDuration != null && mDuration > 0) {
                    // Non-positive durations stay as "-".
                    value = DateUtils.getDurationString(mDuration)
                }
            }
            //Find the label that will show the value
            val vValue : TextView = findViewById<TextView>(R.id.powerZoneValue05)!!
            // Set outside the null check, so a null request still resets this row to "-".
            vValue.text = value
        }

        private fun onPowerZoneContainer06Click()
        {
            // Same flow as zone 2, for zone 6.
            val seconds = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 6)?.toFloat()?.roundToInt()
            EditComplexValueFragment
                    .configToEditDuration(seconds)
                    .setModalTitle(findViewById<TextView>(R.id.powerZoneTitle06)!!.text.toString())
                    .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer06)
                    .setListener(this).show(supportFragmentManager)
        }

        private fun refreshPowerZone06()
        {
            // Zone 6 row; identical logic to row 1 with index 6.
            var mDuration: Double? = null
            var value = "-"
            if (mSaveWorkout != null) {
                //Get the current power zone
                val zoneList : ZoneList? = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
                //Retrieve the title
                val title : String? = zoneList?.getZoneName(6)
                //Generate the description of the range of the current zone
                val subTitle : String? = zoneList?.getRangeDescription(6, ZoneList.ZONE_TYPE_POWER)
                //Retrieve the amount of zones
                val zoneCount : Int =zoneList?.size ?: 1

                //Set the number of the zone
                val number : TextView = findViewById<TextView>(R.id.powerZoneNumber06)!!
                number.text = "6"
                //Set the background of the number
                number.setBackgroundResource(getZoneNumberBackgroundId(zoneCount, 6))

                //Set the title
                val vTitle = findViewById<TextView>(R.id.powerZoneTitle06)!!
                vTitle.text = title
                //Set the subTitle with the range of values
                val vSubTitle: TextView = findViewById<TextView>(R.id.powerZoneSubTitle06)!!
                vSubTitle.text = subTitle
                //Try to retrieve the duration of the activity
                mDuration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 6)
                //Check if the duration was registered
                if(mDuration != null && mDuration > 0) {
                    // Non-positive durations stay as "-".
                    value = DateUtils.getDurationString(mDuration)
                }
            }
            //Find the label that will show the value
            val vValue : TextView = findViewById<TextView>(R.id.powerZoneValue06)!!
            // Set outside the null check, so a null request still resets this row to "-".
            vValue.text = value
        }
    }
